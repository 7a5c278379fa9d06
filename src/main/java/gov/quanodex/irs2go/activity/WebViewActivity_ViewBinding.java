package gov.quanodex.irs2go.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

/**
 * Implementation of Butterknife {@link Unbinder} interface which binds the activity's
 * {@link View} fields.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Constructs the binder class instance with the specified activity and view.
     * @param target The activity (context).
     * @param source The view that holds the components that will be bound.
     */
    @SuppressWarnings({"unchecked", "UnusedParameters"})
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        // Each field is looked up by its layout id in source, which must hold all of these ids
        // from activity_webview. The quoted strings name the field being bound. Note that browser
        // maps to R.id.webView, a different name.
        target.browser = (WebView) Utils.findRequiredViewAsType(source, R.id.webView, "field 'browser'",
                WebView.class);
        target.progressBar = (ProgressBar) Utils.castView(Utils.findRequiredView(
                source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar,
                "field 'progressBar'", ProgressBar.class);
        target.webTitle = (TextView) Utils.castView(Utils.findRequiredView(
                source, R.id.webTitle, "field 'webTitle'"), R.id.webTitle,
                "field 'webTitle'", TextView.class);
        target.urlTitle = (TextView) Utils.castView(Utils.findRequiredView(
                source, R.id.urlTitle, "field 'urlTitle'"), R.id.urlTitle,
                "field 'urlTitle'", TextView.class);
    }

    @Override
    public void unbind() {}
}
