/*
 * Shows a dialog built from a caller-supplied builder with the given message and one "ok" button
 * that only dismisses it; settings already on the builder, such as a title, carry over.
 */
package gov.quanodex.irs2go.utils;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public abstract class SetAlert {

    public static void showOkAlert(AlertDialog.Builder builder, String message) {
        builder.setMessage(message);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
