/*
 * Assigns the three view fields IRS2GoActivity marks with @BindView, looking each one up by id in
 * the given view.
 */
package gov.quanodex.irs2go.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gov.quanodex.R;

public class IRS2GoActivity_ViewBinding implements Unbinder {
    public IRS2GoActivity_ViewBinding(IRS2GoActivity activity, View view) {
        // The findRequired lookups throw IllegalStateException naming the field when the id is not
        // in the layout, and castView throws when the view has a different type.
        activity.pbLoadingCircle = Utils.findRequiredViewAsType(view, R.id.loadingCircle, "field 'pbLoadingCircle'", ProgressBar.class);
        activity.mBottomNav = Utils.castView(Utils.findRequiredView(view, R.id.bottomBar, "field 'mBottomNav'"), R.id.bottomBar, "field 'mBottomNav'", BottomNavigationView.class);
        activity.mToolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {}
}
