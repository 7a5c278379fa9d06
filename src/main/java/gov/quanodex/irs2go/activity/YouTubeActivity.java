/*
 * Lists videos from one of three feeds, downloaded in the background, and opens a chosen video in
 * a Custom Tabs browser or in WebViewActivity when none is installed. The ASL and language buttons
 * set feedUrl and call reloadVideos, which restyles the buttons, clears the list and starts a new
 * DownloadVideosTask. Its result fills the shared videos list and the adapter. While the activity
 * lives, it binds the Custom Tabs service so that the connected client can warm up the browser and
 * create a session used when a video is opened.
 */
package gov.quanodex.irs2go.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import gov.quanodex.R;
import gov.quanodex.irs2go.adapter.YouTubeListAdapter;
import gov.quanodex.irs2go.model.VideoObj;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;
import gov.quanodex.irs2go.utils.chrome.CustomTabsHelper;
import gov.quanodex.irs2go.utils.chrome.KeepAliveService;
import gov.quanodex.irs2go.utils.chrome.ServiceConnection;
import gov.quanodex.irs2go.utils.chrome.ServiceConnectionCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class YouTubeActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener, ServiceConnectionCallback {
    @BindView(R.id.languageButton)
    Button languageButton;
    @BindView(R.id.aslButton)
    Button aslButton;
    @BindView(R.id.youTubeListView)
    ListView youTubeListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress)
    ProgressBar spinner;
    public CustomTabsSession session;
    /**
     * Set by onClientConnected and reset to null on disconnect or destroy; a null client means
     * tabs open without a session.
     */
    public CustomTabsClient client;
    /**
     * Non-null only while a bind succeeded, which is how onDestroy knows to unbind.
     */
    public ServiceConnection serviceConnection;
    public String customTabsPackage;

    /**
     * Backs the adapter and is replaced by each successful download, so onItemClick indexes the
     * latest result.
     */
    public ArrayList videos = new ArrayList();
    private DownloadVideosTask task;
    public YouTubeListAdapter adapter;

    /**
     * Chooses which button reloadVideos draws as active.
     */
    public boolean aslEnabled = false;
    /**
     * Becomes "es" only when the device locale language is Spanish, and then selects the
     * international feed.
     */
    public String language = "en";

    public AlertDialog.Builder alertBuilder;

    // Default video feed, set in onCreate from the youtubeFeedBaseURL setting
    public String feedUrl;

    public void btnASLListener(View view) {
        GATracker.trackButtonPress("YouTube", "ASL");
        feedUrl = getString(R.string.youtubeFeedBaseURL) + "?user=demochannelsign";
        aslEnabled = true;
        reloadVideos();
    }

    public void btnLanguageListener(View view) {
        GATracker.trackButtonPress("YouTube", "Default");
        if (language.equals("es")) {
            feedUrl = getString(R.string.youtubeFeedBaseURL) + "?user=demochannelintl";
        } else {
            feedUrl = getString(R.string.youtubeFeedBaseURL) + "?user=demochannel";
        }
        aslEnabled = false;
        reloadVideos();
    }

    @Override
    public final void onClientConnected(CustomTabsClient client) {
        this.client = client;

        // Warming up starts the browser process early so a later launch opens faster.
        client.warmup(0L);
    }

    @Override
    public final void onDisconnected() {
        client = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        ButterKnife.bind(this);

        alertBuilder = new AlertDialog.Builder(this);

        setSupportActionBar(mToolbar);

        // The default feed is set first; a Spanish locale then replaces it.
        feedUrl = getString(R.string.youtubeFeedBaseURL) + "?user=demochannel";

        String l = Locale.getDefault().getLanguage();

        if (l != null && l.equals("es")) {
            language = "es";
            feedUrl = getString(R.string.youtubeFeedBaseURL) + "?user=demochannelintl";
        }

        youTubeListView.setOnItemClickListener(this);

        adapter = new YouTubeListAdapter(this, R.layout.youtube_item, videos);
        youTubeListView.setAdapter(adapter);
        youTubeListView.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent, View view, int position, long id) {
                        view.setFocusable(true);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // do nothing
                    }
                });

        setTitle(getResources().getString(R.string.headerTitleYouTube));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.getNavigationIcon()
                .setColorFilter(
                        ContextCompat.getColor(getApplicationContext(), R.color.grey_50),
                        PorterDuff.Mode.SRC_ATOP);

        // Starts the first download before the Custom Tabs service is bound.
        reloadVideos();

        // Chrome Tabs
        if (client != null) {
            return;
        }

        // Uses a package already known or looks one up, storing it in the same test; with no
        // package found, nothing is bound and client stays null.
        if (!TextUtils.isEmpty(customTabsPackage)
                || (customTabsPackage = CustomTabsHelper.findCustomTabsPackage(this)) != null) {
            serviceConnection = new ServiceConnection(this);
            if (!CustomTabsClient.bindCustomTabsService(this, customTabsPackage, serviceConnection)) {
                // Clearing the reference after a failed bind keeps onDestroy from unbinding a
                // connection that was never made.
                serviceConnection = null;
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onDestroy() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);

            client = null;
            session = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Wraps the clicked position into the list's range, for example position 12 in a list of
        // 10 picks item 2.
        position = position % videos.size();

        final VideoObj selection = (VideoObj) videos.get(position);
        GATracker.trackOutboundLink("YouTube", selection.getVideoUrl().toString());

        String videoUrl = selection.getVideoUrl().toString();

        String packageName = CustomTabsHelper.findCustomTabsPackage(this);

        // Without a Custom Tabs browser, open the video in the in-app web view
        if (packageName == null) {
            // The video address is passed as the "url" extra that WebViewActivity reads.
            Intent intent = new Intent(this.getApplication(), WebViewActivity.class);
            intent.putExtra("url", videoUrl);
            this.startActivity(intent);
            return;
        }

        // Without a connected client the tab opens with no session; with one, a session is created
        // once and then reused for later clicks.
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(new NavigationCallback());
            new WeakReference<>(session);
        }

        CustomTabsIntent customTabsIntent =
                new CustomTabsIntent.Builder(session).build();

        Intent tabIntent = customTabsIntent.intent;
        // Names KeepAliveService in this app as the keep-alive extra, for the browser to bind to
        // while the tab is shown.
        tabIntent.putExtra(
                "android.support.customtabs.extra.KEEP_ALIVE",
                new Intent()
                        .setClassName(
                                getPackageName(), KeepAliveService.class.getCanonicalName()));
        customTabsIntent.launchUrl(this, Uri.parse(videoUrl));
    }

    /**
     * Each call resets the list and replaces any running download, so pressing a button several
     * times leaves only the last feed loading.
     */
    public final void reloadVideos() {
        // Show loading spinner
        spinner.setVisibility(View.VISIBLE);

        // Set the corresponding buttons to active
        if (aslEnabled) {
            aslButton.setBackgroundResource(R.drawable.bg_bluewithbluestroke);
            aslButton.setTextColor(Color.WHITE);
            languageButton.setBackgroundResource(R.drawable.bg_whitewithbluestroke);
            languageButton.setTextColor(0xFF227DAE);
        } else {
            aslButton.setBackgroundResource(R.drawable.bg_whitewithbluestroke);
            aslButton.setTextColor(0xFF227DAE);
            languageButton.setBackgroundResource(R.drawable.bg_bluewithbluestroke);
            languageButton.setTextColor(Color.WHITE);
        }

        adapter.clear();
        // A download still running for the feed chosen before is cancelled, so only this feed
        // reaches the list.
        if (task != null) {
            task.cancel(false);
        }
        task = new DownloadVideosTask();
        task.execute();
    }

    /**
     * Uses the default CustomTabsCallback behaviour, with no navigation events handled.
     */
    public static class NavigationCallback extends CustomTabsCallback {
    }

    public class DownloadVideosTask extends AsyncTask<Void, Void, ArrayList> {
        @Override
        public final void onPreExecute() {
            spinner.setVisibility(View.VISIBLE);
        }

        @Override
        public final ArrayList doInBackground(Void... args) {
            // Reads feedUrl when the background work runs, so the feed is whatever the most recent
            // button press or onCreate set.
            return VideoObj.allVideos(YouTubeActivity.this, feedUrl);
        }

        @Override
        public final void onPostExecute(ArrayList result) {
            // A null or empty result counts as a failed load: an alert is shown and the list stays
            // as reloadVideos cleared it.
            if (result == null || result.size() == 0) {
                GATracker.trackError("YouTube", "YouTube load failed");
                SetAlert.showOkAlert(alertBuilder, (getString(R.string.youtubeFeedError)));
            } else {
                // The new list replaces videos so clicks index the same items the adapter now
                // shows.
                videos = result;
                adapter.addAll(result);
                adapter.notifyDataSetChanged();
            }

            // The spinner is hidden after success and after failure alike.
            spinner.setVisibility(View.INVISIBLE);
        }
    }
}
