package gov.quanodex.irs2go.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

/**
 * Implementation of Butterknife {@link Unbinder} interface which binds the activity's
 * {@link View} fields.
 */
public class YouTubeActivity_ViewBinding implements Unbinder {
    /**
     * Constructs the binder class instance with the specified activity and view.
     * @param target The activity (context).
     * @param source The view that holds the components that will be bound.
     */
    @SuppressWarnings({"unchecked", "UnusedParameters"})
    public YouTubeActivity_ViewBinding(YouTubeActivity target, View source) {
        // Binds each field by its layout id from activity_youtube, which onCreate inflates before
        // binding. The quoted strings name the field being bound.
        target.languageButton = (Button) Utils.findRequiredViewAsType(source, R.id.languageButton, "field 'languageButton'",
                Button.class);
        target.aslButton = (Button) Utils.castView(Utils.findRequiredView(
                source, R.id.aslButton, "field 'aslButton'"), R.id.aslButton,
                "field 'aslButton'", Button.class);
        target.youTubeListView = (ListView) Utils.castView(Utils.findRequiredView(
                source, R.id.youTubeListView, "field 'youTubeListView'"),
                R.id.youTubeListView, "field 'youTubeListView'", ListView.class);
        // spinner maps to R.id.progress, so renaming either the field or the id must keep this
        // pairing.
        target.spinner = (ProgressBar) Utils.castView(Utils.findRequiredView(
                source, R.id.progress, "field 'spinner'"),
                R.id.progress, "field 'spinner'", ProgressBar.class);
        // mToolbar must be bound here, because onCreate passes it to setSupportActionBar right
        // after binding.
        target.mToolbar = (Toolbar) Utils.castView(Utils.findRequiredView(
                source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {}
}
