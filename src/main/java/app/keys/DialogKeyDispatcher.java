/*
 * Adapts an AlertDialog to KeyEventDispatcher.Component. The component's super-dispatch step is
 * passed to the dialog's method e, and its result is returned as the handled flag.
 */
package app.keys;

import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.KeyEventDispatcher;

public final class DialogKeyDispatcher implements KeyEventDispatcher.Component {
    public final AlertDialog dialog;

    public DialogKeyDispatcher(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // androidx.core.view.KeyEventDispatcher.Component
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return this.dialog.e(keyEvent);
    }
}
