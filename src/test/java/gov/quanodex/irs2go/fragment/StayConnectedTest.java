/*
 * Robolectric tests of the Stay Connected tab. Each test opens IRS2GoActivity on the connect item
 * and clicks through buttons with click. It then checks the started intents, the fragment held in
 * currentFragment, or the text from Stub.alert. The subscription and video tests need answers from
 * Stub, which is started once for the class. The video test builds YouTubeActivity on its own and
 * reads its list adapter directly.
 */
package gov.quanodex.irs2go.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gov.quanodex.R;
import gov.quanodex.irs2go.Stub;
import gov.quanodex.irs2go.activity.IRS2GoActivity;
import gov.quanodex.irs2go.activity.WebViewActivity;
import gov.quanodex.irs2go.activity.YouTubeActivity;
import gov.quanodex.irs2go.model.VideoObj;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StayConnectedTest {
    private ActivityController<IRS2GoActivity> controller;
    private IRS2GoActivity activity;

    @BeforeClass
    public static void startStub() throws Exception {
        Stub.start();
    }

    @Before
    public void openStayConnectedTab() {
        controller = Robolectric.buildActivity(IRS2GoActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.action_connect);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // ButterKnife re-enables clicks from the main looper: run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /**
     * Returns the next started intent, or null. The contact-us and updates buttons swap fragments
     * instead of starting an activity, so callers ignore the result for those.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Without the social app's package installed, its button opens the web URL in WebViewActivity.
     * Once installPackage adds that package name, the same button sends a view intent with the app
     * URI string. onBackPressed between the fragment checks leaves the contact fragment so the
     * updates button is on screen again.
     */
    @Test
    public void buttonsReachTheirScreens() {
        assertEquals(YouTubeActivity.class.getName(), click(R.id.youTubeButton).getComponent().getClassName());

        Intent web = click(R.id.twitterButton);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(activity.getString(R.string.twitterURL), web.getStringExtra("url"));
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(twitter);
        Intent app = click(R.id.twitterButton);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.twitterID)), app.getData());

        click(R.id.contactUsButton);
        assertTrue(activity.currentFragment instanceof ContactUsFrag && activity.currentFragment.isVisible());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.updatesButton);
        assertTrue(activity.currentFragment instanceof EmailUpdatesFrag && activity.currentFragment.isVisible());
    }

    /**
     * The TTY button dials ttyTitle2 with a tel: prefix. The six call buttons must dial numbers
     * ending 1 to 6 in array order, since i + 1 builds each expected number. The action bar title
     * is checked last, while the phone numbers fragment is still showing.
     */
    @Test
    public void contactUsAndPhoneNumbersDialTheirNumbers() {
        Stub.installDialer();

        click(R.id.contactUsButton);
        assertEquals(Uri.parse("tel:" + activity.getString(R.string.ttyTitle2)), click(R.id.ttyButton).getData());
        assertEquals(activity.getString(R.string.onlineToolsURL), click(R.id.onlineToolsButton).getStringExtra("url"));
        click(R.id.phoneNumbersButton);
        assertTrue(activity.currentFragment instanceof PhoneNumbersFrag && activity.currentFragment.isVisible());
        int[] buttons = {R.id.CallButton01, R.id.CallButton02, R.id.CallButton03, R.id.CallButton04, R.id.CallButton05, R.id.CallButton06};
        for (int i = 0; i < buttons.length; i++) {
            Intent dial = click(buttons[i]);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals(Uri.parse("tel:555-010" + (i + 1)), dial.getData());
        }
        assertEquals(activity.getString(R.string.identityTheftURL), click(R.id.contactIdentityLink).getStringExtra("url"));
        assertEquals(activity.getString(R.string.activityTitlePhoneNumbers), activity.getSupportActionBar().getTitle().toString());
    }

    /**
     * An address with no valid form is refused before any call is made. nanoTime makes the address
     * different on every run. The first subscribe is expected to succeed, and the identical second
     * one gets the already-subscribed message.
     */
    @Test
    public void emailUpdatesSubscribeANewAddressOnceAndRefuseABadOne() throws Exception {
        click(R.id.updatesButton);
        EditText email = activity.findViewById(R.id.emailEdit);
        email.setText("not an address");
        click(R.id.subscribeButton);
        assertEquals(activity.getString(R.string.enter_valid_email), Stub.alert());
        assertNull(activity.clientManager.currentCall);

        String address = "tips" + System.nanoTime() + "@example.com";
        email.setText(address);
        click(R.id.subscribeButton);
        assertEquals("You are subscribed to tax tips at " + address + ".", Stub.alert());
        click(R.id.subscribeButton);
        assertEquals("The e-mail address " + address + " is already subscribed.", Stub.alert());
    }

    /**
     * The default feed should list three videos, with a thumbnail for item 1, and clicking that
     * item opens its page in WebViewActivity. The ASL button switches to a two-video feed.
     */
    @Test
    public void videoFeedsFromTheServerAreListedAndOpened() throws Exception {
        ActivityController<YouTubeActivity> videos = Robolectric.buildActivity(YouTubeActivity.class).setup();
        YouTubeActivity youTube = videos.get();
        ListView list = youTube.findViewById(R.id.youTubeListView);
        Stub.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("Paying what you owe", ((VideoObj) list.getAdapter().getItem(1)).getTitle());
        assertTrue(((VideoObj) list.getAdapter().getItem(1)).getThumbnail() != null);

        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(youTube).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/pages/video-v102", open.getStringExtra("url"));

        youTube.findViewById(R.id.aslButton).performClick();
        Stub.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Refund status in ASL", ((VideoObj) list.getAdapter().getItem(0)).getTitle());
        // Switching back before the sign-language feed arrives lists the chosen feed alone.
        youTube.findViewById(R.id.aslButton).performClick();
        // The sleep and the idle give a late sign-language answer time to land, so the count check
        // after them would catch one that replaced the chosen feed.
        youTube.findViewById(R.id.languageButton).performClick();
        Stub.await(() -> list.getAdapter().getCount() >= 3);
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Paying what you owe", ((VideoObj) list.getAdapter().getItem(1)).getTitle());

        // A feed the server does not have leaves the list empty and says so.
        youTube.feedUrl = youTube.getString(R.string.youtubeFeedBaseURL) + "?user=nobody";
        youTube.reloadVideos();
        assertEquals(youTube.getString(R.string.youtubeFeedError), Stub.alert());
        assertEquals(0, list.getAdapter().getCount());
        // The YouTubeActivity controller is torn down here because close only handles the main
        // one.
        videos.pause().stop().destroy();
    }
}
