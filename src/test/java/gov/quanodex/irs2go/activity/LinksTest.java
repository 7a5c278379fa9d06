/*
 * Robolectric tests that the main screen's link rows send the user to the right place. Each click
 * is made on the activity built by open, and then the main looper is drained. The next started
 * intent is then checked as one of four kinds: a WebViewActivity start with a "url" extra, a
 * chooser wrapping a view intent, a custom-tab view intent, or a dial intent. open sets the
 * controller and activity fields that click and the assertion helpers share, so a test must call
 * open before clicking. The last test drives WebViewActivity on its own, through its history and
 * its close button.
 */
package gov.quanodex.irs2go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import gov.quanodex.R;
import gov.quanodex.irs2go.Stub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * Kept so that close can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<IRS2GoActivity> controller;
    private IRS2GoActivity activity;

    /**
     * Builds and fully sets up IRS2GoActivity, then selects the given bottom bar item. The looper
     * is idled so the tab switch and its fragment work have run before any view lookup.
     */
    private IRS2GoActivity open(int tab) {
        controller = Robolectric.buildActivity(IRS2GoActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomBar)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void close() {
        // ButterKnife re-enables clicks from the main looper: run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // JUnit makes a new instance for each test, so controller is still null in
        // webViewLoadsTheLinkWalksBackAndCloses, which never calls open.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Clicks the view and drains the main looper so work posted behind the click runs. Then
     * returns the next activity start the shadow recorded, or null when nothing was started.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * url is a string resource id, not the text itself. The intent must target WebViewActivity and
     * carry the resolved string as its "url" extra.
     */
    private void assertWebView(Intent intent, int url) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(url), intent.getStringExtra("url"));
    }

    /**
     * Only the data of the wrapped EXTRA_INTENT is compared with the resolved URL; the inner
     * intent's action is not checked.
     */
    private void assertChooser(Intent intent, int url) {
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        Intent view = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(activity.getString(url)), view.getData());
    }

    /**
     * Direct pay is the only payment row expected to leave through a chooser, while the card and
     * more-options rows stay in the app. The card row's content description only has to begin with
     * its title.
     */
    @Test
    public void paymentRowsOpenDirectPayInAChooserAndTheOthersInTheWebView() {
        open(R.id.action_payments);
        assertChooser(click(R.id.directBankButton), R.string.directPayURL);
        assertWebView(click(R.id.payCardButton), R.string.payByCardUrl);
        assertWebView(click(R.id.moreOptionButton), R.string.paymentsURL);
        assertTrue(activity.findViewById(R.id.payCardButton).getContentDescription().toString()
                .startsWith(activity.getString(R.string.payCardTitle1)));
    }

    /**
     * Fakes a browser that both resolves a plain http view intent and offers a service with the
     * custom-tabs action, so the app finds a custom-tabs provider. With that in place, the card
     * row is expected to send a view intent with the keep-alive extra instead of starting
     * WebViewActivity.
     */
    @Test
    public void linksOpenAsCustomTabsWhenABrowserProvidesThem() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        pm.addServiceIfNotPresent(tabs);
        pm.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        // The custom-tabs action is declared unbindable, so the test does not depend on a working
        // connection to the fake service.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");

        open(R.id.action_payments);
        Intent tab = click(R.id.payCardButton);
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.payByCardUrl)), tab.getData());
        Intent keepAlive = tab.getParcelableExtra("android.support.customtabs.extra.KEEP_ALIVE");
        assertEquals("gov.quanodex.irs2go.utils.chrome.KeepAliveService", keepAlive.getComponent().getClassName());
    }

    /**
     * Three help rows open in WebViewActivity and the preparation-locations row goes through a
     * chooser. The EITC row's content description is its body text followed directly by its hint,
     * with no separator.
     */
    @Test
    public void freeTaxHelpRowsOpenTheirLinks() {
        open(R.id.action_taxhelp);
        assertWebView(click(R.id.freeFileLayout), R.string.freeFilePayURL);
        assertWebView(click(R.id.aarpTaxAideLayout), R.string.aarpTaxAideURL);
        assertWebView(click(R.id.eitcAssistantLayout), R.string.eitcAssistantURL);
        assertChooser(click(R.id.freeTaxPrepLayout), R.string.taxPrepLocURL);
        assertEquals(activity.getString(R.string.eitcAssistantBody) + activity.getString(R.string.eitcAssistantHint),
                activity.findViewById(R.id.EITCAssistant2).getContentDescription());
        // rows and texts are parallel arrays: each row's second text view must show the string at
        // the same index, so both arrays must keep the same length and order.
        int[] rows = {R.id.freeFileTv2, R.id.taxPrepLocTv2, R.id.aarpTaxAideTv2, R.id.EITCAssistant2};
        int[] texts = {R.string.freeFileTitle2, R.string.taxPrepLocTitle2, R.string.aarpTaxAideTitle2, R.string.eitcAssistantBody};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(activity.getString(texts[i]), ((TextView) activity.findViewById(rows[i])).getText().toString());
        }
    }

    /**
     * With no dialer installed, dialNumber is expected to show the dialer_unavailable text and
     * start nothing. After Stub.installDialer, the same call starts an ACTION_DIAL intent with the
     * given tel URI unchanged.
     */
    @Test
    public void dialingNeedsADialer() throws Exception {
        open(R.id.action_refund);
        activity.dialNumber("tel:555-0101");
        assertEquals(activity.getString(R.string.dialer_unavailable), Stub.alert());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        Stub.installDialer();
        activity.dialNumber("tel:555-0101");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:555-0101"), dial.getData());
    }

    /**
     * WebViewActivity is started directly with a "url" extra and is expected to load it with
     * JavaScript on.
     */
    @Test
    public void webViewLoadsTheLinkWalksBackAndCloses() {
        String url = "http://127.0.0.1:8089/pages/payments";
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url)).setup();
        WebViewActivity page = web.get();
        WebView view = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // Two history entries give the view a page to go back to. So the back key should call
        // goBack once and leave the activity open; only the close button finishes it.
        shadowOf(view).pushEntryToHistory("http://127.0.0.1:8089/pages/first");
        shadowOf(view).pushEntryToHistory(url);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(page.isFinishing());

        page.findViewById(R.id.closeWebViewButton).performClick();
        assertTrue(page.isFinishing());
    }
}
