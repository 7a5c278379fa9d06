package gov.quanodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import gov.quanodex.R;
import gov.quanodex.model.VideoEntry;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the videos of the IRS YouTube channel feed in a list view.
 * English and Spanish language feeds are chosen automatically according
 * to the user's default device language setting. The ASL button switches
 * to the American Sign Language feed.
 */

public class YouTubeDrawerActivity extends BaseActivity implements OnItemClickListener
{

	/**
	 * Each feed has a fixed address. feedUrl holds whichever one is currently selected.
	 */
	private static String englishFeedUrl =
			"https://www.youtube.com/feeds/videos.xml?user=irsvideos";
	private static String spanishFeedUrl =
			"https://www.youtube.com/feeds/videos.xml?user=IRSvideosmultilingua";
	private static String aslFeedUrl =
			"https://www.youtube.com/feeds/videos.xml?user=IRSvideosASL";

	private Button languageButton;
	private Button aslButton;
	private String englishLabel;
	private String spanishLabel;
	private boolean aslSelected = false;
	private String languageCode = "en";

	/**
	 * English is the default. onCreate switches to Spanish only for an "es" device language.
	 */
	String feedUrl = englishFeedUrl;

	ProgressBar progressBar;
	ListView videoListView = null;
	/**
	 * The list is a raw ArrayList. onItemClick casts each element to VideoEntry and uses the
	 * clicked position as the index.
	 */
	ArrayList videoList;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youtube_drawer);

		setupDrawer();

		Analytics.trackScreenView("Stay Connected/Watch Us");
		Analytics.dispatch();

		languageButton = (Button) findViewById(R.id.languageButton);
		aslButton = (Button) findViewById(R.id.aslButton);
		videoListView = (ListView) findViewById(R.id.youTubeListView);
		
		englishLabel = getResources().getString(R.string.languageButtonEnglish);
		spanishLabel = getResources().getString(R.string.languageButtonSpanish);

		/**
		 * Detect locale language and set up video feed accordingly.
		 */
		Locale myLocale = Locale.getDefault();
		String userLanguage = myLocale.getLanguage();

		// getLanguage returns only the language part, so es_MX and es_ES both match. Every other
		// language keeps the English feed.
		if ((userLanguage != null) && userLanguage.equals("es"))
		{
			languageCode = "es";
			feedUrl = spanishFeedUrl;
		}

		// Each new screen starts in language mode, not ASL.
		aslSelected = false;

		// Update button labels.
		if (languageCode.equals("es")) {
			languageButton.setText(spanishLabel);
		} else {
			languageButton.setText(englishLabel);
		}

		progressBar = (ProgressBar) findViewById(R.id.progress);
		// The first fetch uses the feedUrl chosen above.
		new VideoFeedTask(this).execute(new Void[0]);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		this.setTitle(getResources().getString(R.string.activityTitleYouTube));
	}

	/**
	 * The selected button gets the blue-filled background with white text. The other button gets
	 * the white background with the other text colour. All colours are opaque ARGB values.
	 */
	private void updateToggleStyles() {

		if (aslSelected) {
			aslButton.setBackgroundResource(R.drawable.bg_bluewithbluestroke);
			aslButton.setTextColor(0xffffffff);
			languageButton.setBackgroundResource(R.drawable.bg_whitewithbluestroke);
			languageButton.setTextColor(0xff009fda);
		} else {
			aslButton.setBackgroundResource(R.drawable.bg_whitewithbluestroke);
			aslButton.setTextColor(0xff009fda);
			languageButton.setBackgroundResource(R.drawable.bg_bluewithbluestroke);
			languageButton.setTextColor(0xffffffff);
		}
	}

	public void btnLanguageListener(View v)
	{
		Analytics.trackEvent(getString(R.string.buttonEvent), "YouTube", "Default");

		// Check for the proper language feed to use. Default as fallback.
		if (languageCode.equals("es"))
		{
			// languageCode never changes after onCreate. This button returns to the startup
			// language feed and never switches between English and Spanish.
			feedUrl = spanishFeedUrl;
		} else
		{
			feedUrl = englishFeedUrl;
		}

		aslSelected = false;

		updateToggleStyles();

		// Since the Language and ASL Buttons trigger a new feed fetch, we need to
		// remove the scrolling ListView and reset the progression bar.

		progressBar.setVisibility(View.VISIBLE);
		// Clearing the adapter hides the old list while the new feed loads, so stale rows cannot
		// be tapped.
		videoListView.setAdapter(null);
		new VideoFeedTask(this).execute(new Void[0]);
	}

	public void btnASLListener(View v)
	{
		Analytics.trackEvent(getString(R.string.buttonEvent), "YouTube", "ASL");

		feedUrl = aslFeedUrl;
		aslSelected = true;

		updateToggleStyles();

		//Since the Language and ASL Buttons trigger a new feed fetch, we need to
		//remove the scrolling ListView and reset the progression bar.

		progressBar.setVisibility(View.VISIBLE);
		// This is the same reset as the language button, so the two buttons behave the same way
		// while loading.
		videoListView.setAdapter(null);
		new VideoFeedTask(this).execute(new Void[0]);
	}

	/**
	 * When user clicks a video entry in the list, retrieve that video's URL and
	 * send user to a webView for viewing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The clicked position indexes videoList directly, so the list and the adapter must keep
		// the same order.
		VideoEntry videoListEntry = (VideoEntry) videoList.get(position);
		Analytics.trackEvent(getString(R.string.buttonEvent), "Watch Video Clicked", videoListEntry.getLink().toString());

		// The video link opens in InternalBrowser under the "url" key.
		String playURL = videoListEntry.getLink().toString();
		Intent playIntent = new Intent(getApplication(), InternalBrowser.class);
		playIntent.putExtra("url", playURL);
		startActivity(playIntent);
	}

}
