/*
 * Assigns TextActivity's two body TextViews and its toolbar from the given view by id, throwing
 * when any of them is missing or has a different type.
 */
package gov.quanodex.irs2go.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class TextActivity_ViewBinding implements Unbinder {
    public TextActivity_ViewBinding(TextActivity activity, View view) {
        activity.bodyTv1 = Utils.findRequiredViewAsType(view, R.id.bodyTv1, "field 'bodyTv1'", TextView.class);
        activity.bodyTv2 = Utils.castView(Utils.findRequiredView(view, R.id.bodyTv2, "field 'bodyTv2'"), R.id.bodyTv2, "field 'bodyTv2'", TextView.class);
        activity.mToolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    /**
     * Nothing is released on unbind; the activity keeps its view references.
     */
    @Override
    public void unbind() {}
}
