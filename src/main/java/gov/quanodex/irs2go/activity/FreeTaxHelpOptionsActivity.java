/*
 * Shows the free tax help options screen: FreeTaxHelpOptionsFrag sits in the shared fragment
 * container under the navigation drawer, and this activity, as its listener, turns button
 * callbacks into analytics events and either a new activity or an outbound link. Outbound links go
 * through openUrl, which launches a Custom Tab when CustomTabsHelper reports a usable package and
 * WebViewActivity otherwise. The Custom Tabs service is bound in onCreate and unbound in
 * onDestroy. In between, onCustomTabsServiceConnected and onServiceDisconnected set and clear
 * customTabsClient, and getCustomTabsSession lazily builds a session from that client.
 */
package gov.quanodex.irs2go.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.text.TextUtils;
import android.util.Log;

import butterknife.ButterKnife;

import gov.quanodex.R;
import gov.quanodex.irs2go.fragment.FreeTaxHelpOptionsFrag;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.chrome.CustomTabsHelper;
import gov.quanodex.irs2go.utils.chrome.ServiceConnection;
import gov.quanodex.irs2go.utils.chrome.ServiceConnectionCallback;
import gov.quanodex.irs2go.utils.chrome.SessionHelper;

public class FreeTaxHelpOptionsActivity extends NavigationBarCompatActivity implements FreeTaxHelpOptionsFrag.FreeTaxHelpOptionsListener, ServiceConnectionCallback {

    private FreeTaxHelpOptionsFrag optionsFragment;
    /**
     * Set only once the service connects and cleared on disconnect or unbind; while null, no
     * session can be made.
     */
    private CustomTabsClient customTabsClient;
    /**
     * Built lazily from customTabsClient by getCustomTabsSession and nulled along with it, so a
     * reconnect yields a fresh session.
     */
    private CustomTabsSession customTabsSession;
    /**
     * Non-null only when the bind call was accepted; unbindCustomTabsService checks it before
     * unbinding.
     */
    private CustomTabsServiceConnection serviceConnection;
    /**
     * Cached result of CustomTabsHelper.getPackageNameToUse, looked up at most once per successful
     * lookup.
     */
    private String customTabsPackage;

    @Override
    public void onCreate(Bundle savedInstanceState){
        //Track GA Page View
        GATracker.setScreenName("Free Tax Help Overview");
        GATracker.sendScreenView();

        super.onCreate(savedInstanceState);

        // The layout must be inflated before setupNavigation, which finds the toolbar, drawer and
        // navigation view in it.
        setContentView(R.layout.activity_frag_container);
        // The same title string decides which drawer item setupNavigation marks as checked.
        setupNavigation(getString(R.string.free_tax_help_text));
        ButterKnife.bind(this);

        //Setup fragment
        optionsFragment = new FreeTaxHelpOptionsFrag();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, optionsFragment).commit();

        //Setup chrome tabs
        bindCustomTabsService();
    }

    //Called whenever activity returns from background.
    @Override
    public void onResume() {
        super.onResume();
    }

    //Called if the activity is interrupted.
    @Override
    public void onPause() {
        super.onPause();
    }

    //Method is called by the system to notify an activity that it is about to be destroyed or removed from memory.
    @Override
    protected void onDestroy() {
        // Releases the service connection; an activity destroyed while still bound leaks its
        // ServiceConnection.
        unbindCustomTabsService();
        super.onDestroy();
    }

    @Override
    public void navigateToFreeFile(){
        Log.d("Free Tax Help Overview", "Navigate to Free File");

        //Track outbound link tracking event
        GATracker.sendEvent(getString(R.string.buttonEvent), "Outbound Link - Tax Help", "Free File");

        openUrl(getString(R.string.freeFilePayURL));
    }

    @Override
    public void openTaxPrepProviders(){
        // Provider list opens as its own activity instead of replacing the fragment.
        final Intent i = new Intent(getApplication(), FreeTaxPrepProviderActivity.class);
        startActivity(i);
    }

    @Override
    public void navigateToAarpLocator(){
        Log.d("Free Tax Help Overview", "Navigate to AARP Tax-Aide Site Locator");

        //Track outbound link tracking event
        GATracker.sendEvent(getString(R.string.buttonEvent), "Outbound Link - Tax Help", "AARP Locator");

        openUrl(getString(R.string.aarpTaxAideURL));
    }

    @Override
    public void showTitle(String title){
        setTitle(title);
    }

    private void bindCustomTabsService() {
        // Already connected, so a second bind would only add a duplicate connection.
        if (customTabsClient != null) return;

        if (TextUtils.isEmpty(customTabsPackage)) {
            customTabsPackage = CustomTabsHelper.getPackageNameToUse(this);
            // No Custom Tabs capable package: binding is skipped, and openUrl makes the same check
            // and falls back to WebViewActivity.
            if (customTabsPackage == null) return;
        }

        serviceConnection = new ServiceConnection(this);
        // A false result means the system refused the bind, so the connection is dropped and
        // onDestroy will not try to unbind it.
        boolean ok = CustomTabsClient.bindCustomTabsService(this, customTabsPackage, serviceConnection);
        if (!ok) {
            serviceConnection = null;
        }
    }

    private void unbindCustomTabsService() {
        // Binding was skipped or refused, so there is nothing to unbind.
        if (serviceConnection == null) return;
        unbindService(serviceConnection);
        customTabsClient = null;
        customTabsSession = null;
    }

    private CustomTabsSession getCustomTabsSession() {
        // Without a connected client no session can exist, so null is returned;
        // CustomTabsIntent.Builder accepts a null session and still launches.
        if (customTabsClient == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient.newSession(new NavigationCallback());
            // The new session is published through SessionHelper so other code can reach the
            // current one.
            SessionHelper.setCurrentSession(customTabsSession);
        }

        return customTabsSession;
    }

    public void openUrl(String urlPath){
        // Example: with no Custom Tabs package, freeFilePayURL is passed to WebViewActivity as the
        // "url" extra.
        if (CustomTabsHelper.getPackageNameToUse(this) == null) {
            Intent i = new Intent(getApplication(), WebViewActivity.class);
            i.putExtra("url", urlPath);
            startActivity(i);
        } else {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(getCustomTabsSession())
                    .build();
            CustomTabsHelper.prepareIntent(this, customTabsIntent.intent);
            customTabsIntent.launchUrl(this, Uri.parse(urlPath));
        }
    }

    @Override
    public void onCustomTabsServiceConnected(CustomTabsClient client) {
        customTabsClient = client;
        // warmup with flags 0 lets the browser start its process ahead of the first launch.
        customTabsClient.warmup(0L);
    }

    @Override
    public void onServiceDisconnected() {
        // Only the client is cleared; the stale session is dropped the next time
        // getCustomTabsSession sees the null client.
        customTabsClient = null;
    }

    /**
     * Static, so it holds no reference to the activity; it only logs navigation event codes.
     */
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            Log.w("Free Tax Help Overview", "onNavigationEvent: Code = " + navigationEvent);
        }
    }
}
