/*
 * Hub screen for the Stay Connected section, where each button handler starts another screen. The
 * two social links log an outbound event and open in the app's InternalBrowser. The URL goes under
 * the "url" extra that InternalBrowser reads in onCreate. YouTube, email updates and contact us
 * each start their own drawer activity.
 */
package gov.quanodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.view.View;

import gov.quanodex.R;

/**
 * Main navigation/portal screen for the Stay Connected section.
 * Offers links to Twitter and Tumblr social outlets, IRS YouTube channel, email updates,
 * and contact info.
 * 
 */

public class StayConnectedDrawerActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stay_connected_drawer);

		setupDrawer();

		Analytics.trackScreenView("Stay Connected");
		Analytics.dispatch();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Set in onResume, so the title is restored whenever this screen comes back to the front.
		this.setTitle(getResources().getString(R.string.activityTitleStayConnected));
	}

	public void btnFollowListener(View v) {

		Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Social", "Twitter");

		String twitterURL = getString(R.string.twitterURL);
		Intent twitterIntent = new Intent(getApplication(), InternalBrowser.class);
		// The key must match InternalBrowser's extras.getString("url"); with any other key the
		// browser would get a null URL.
		twitterIntent.putExtra("url", twitterURL);
		startActivity(twitterIntent);
	}

	public void btnTumblrListener(View v) {
		Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Social", "Tumblr");

		String tumblrURL = getString(R.string.tumblrURL);
		Intent tumblrIntent = new Intent(getApplication(), InternalBrowser.class);
		tumblrIntent.putExtra("url", tumblrURL);
		startActivity(tumblrIntent);
	}

	public void btnYouTubeListener(View v) {
		// A null label sends the YouTube event without a label.
		Analytics.trackEvent(getString(R.string.buttonEvent), "YouTube", null);
		startActivity(new Intent(getApplication(), YouTubeDrawerActivity.class));
	}

	/**
	 * Unlike the handlers above, this one and btnContactUsListener log no event.
	 */
	public void btnUpdatesListener(View v) {
		startActivity(new Intent(getApplication(), EmailUpdatesDrawerActivity.class));
	}

	public void btnContactUsListener(View v) {
		startActivity(new Intent(getApplication(), ContactUsDrawerActivity.class));
	}
}
