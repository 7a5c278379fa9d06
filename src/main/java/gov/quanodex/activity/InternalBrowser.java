package gov.quanodex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import gov.quanodex.R;

/**
 * Thinly skinned WebView containing web content invoked from within app.
 */
public class InternalBrowser extends Activity
{

	ProgressBar progressBar;
	String url;
	TextView webTitleView;
	TextView urlTitleView;
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.internal_browser);

		Bundle extras = getIntent().getExtras();
		// Callers must put the page address under the "url" key. It is read without a null check.
		url = extras.getString("url");

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webTitleView = (TextView) findViewById(R.id.webTitle);
		urlTitleView = (TextView) findViewById(R.id.urlTitle);
		webView = (WebView) findViewById(R.id.webView1);

		WebSettings webSettings = webView.getSettings();
		// JavaScript stays on for every page in this view, including links followed from the first
		// URL.
		webSettings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this));

		webView.loadUrl(url);
	}

	/**
	 * Handles BACK key press action. Goes back in the web view history; if there
	 * is no more history the default handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// BACK moves through the page history first. Only on the first page does it fall through
		// and close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The WebView is paused together with the activity, so page processing stops while the
		// screen is hidden.
		webView.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Page processing starts again when the screen shows again.
		webView.onResume();
	}

	/**
	 * Closes the internal browser web view.
	 */
	public void closeWebView(View v)
	{
		finish();
	}

}
