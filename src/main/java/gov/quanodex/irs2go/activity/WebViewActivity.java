/*
 * Shows a single web page inside the app, with its own progress bar and a header holding the page
 * title and address. The address comes from the "url" intent extra, which must be present because
 * it is read without a check. The WebChromeClient callbacks drive the progress bar and the header
 * as the page loads. The Back key walks the WebView history before it leaves the activity.
 */
package gov.quanodex.irs2go.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gov.quanodex.R;

import org.apache.commons.lang3.StringUtils;

public class WebViewActivity extends Activity {
    @BindView(R.id.webView)
    WebView browser;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webTitle)
    TextView webTitle;

    @BindView(R.id.urlTitle)
    TextView urlTitle;
    /**
     * Holds the address to load; the title callback may later replace it with a shortened copy for
     * display.
     */
    public String url;

    /**
     * Closes the activity and returns to whatever started it.
     */
    public void closeWebView(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");

        browser.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links followed from the page inside this WebView instead of
        // handing them to another app.
        browser.setWebViewClient(new WebViewClient());
        browser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown again whenever a new load starts below 100, so it reappears
                // after an earlier page hid it.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }

                progressBar.setProgress(progress);

                // Hide the progressbar when the page is finished loading
                if (progress == 100) {
                    // At 100 the progress is set first and the bar is then hidden, so a load that
                    // reports 40 and then 100 ends with a hidden bar.
                    progressBar.setVisibility(ProgressBar.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Empty or null titles leave the header as it was.
                if (!StringUtils.isEmpty(title)) {
                    // Truncate title to 30 chars
                    if (title.length() > 30) {
                        // A 45-character title becomes its first 27 characters plus "...", which
                        // is 30 in all.
                        title = title.substring(0, 27) + "...";
                    }
                    // Truncate url to 30 chars
                    if (url.length() > 30) {
                        url = url.substring(0, 27) + "...";
                    }

                    webTitle.setText(title);
                    urlTitle.setText(url);
                }
            }
        });

        browser.loadUrl(url);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && browser.canGoBack()) {
            browser.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing pause and resume to the WebView lets it suspend and restart its own work along
        // with the activity.
        browser.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        browser.onResume();
    }
}
