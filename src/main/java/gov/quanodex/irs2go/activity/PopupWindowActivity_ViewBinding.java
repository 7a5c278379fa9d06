/*
 * Binds a PopupWindowActivity's views by id: it fills the title and body text fields from the
 * source view and makes the close button finish the activity.
 */
package gov.quanodex.irs2go.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class PopupWindowActivity_ViewBinding implements Unbinder {

    public PopupWindowActivity_ViewBinding(final PopupWindowActivity target, View source) {
        target.popupTitleTv = Utils.findRequiredViewAsType(source, R.id.popupTitleTv, "field 'popupTitleTv'", TextView.class);
        target.popupBodyTv = Utils.findRequiredViewAsType(source, R.id.popupBodyTv, "field 'popupBodyTv'", TextView.class);

        // The close button gets a debouncing listener, so rapid repeated taps are collapsed before
        // finish() runs.
        Utils.findRequiredView(source, R.id.closeButton, "method 'onClickClose'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.finish();
                    }
                });
    }

    /**
     * Unbinding is a no-op, so the bound fields and the close listener stay in place.
     */
    @Override
    public void unbind() {}
}
