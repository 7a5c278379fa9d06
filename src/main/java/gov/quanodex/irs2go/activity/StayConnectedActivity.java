/*
 * Runs the Stay Connected screens: a list fragment added on create leads to contact, phone number
 * and email update fragments pushed on the back stack. Other callbacks dial numbers, open the
 * social apps or open web pages. An email subscription shows the spinner and calls ClientManager,
 * and the outcome comes back on the Otto bus, which the activity listens to only between onResume
 * and onPause; onEvent shows a toast and hides the spinner. Web links open in a Custom Tab when a
 * provider package is found, and in WebViewActivity otherwise, with the tab service bound in
 * onCreate and unbound in onDestroy. Button presses and results are reported through GATracker.
 */
package gov.quanodex.irs2go.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsCallback;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import gov.quanodex.R;
import gov.quanodex.irs2go.fragment.ContactUsFrag;
import gov.quanodex.irs2go.fragment.EmailUpdatesFrag;
import gov.quanodex.irs2go.fragment.PhoneNumbersFrag;
import gov.quanodex.irs2go.fragment.StayConnectedListFrag;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.chrome.CustomTabsHelper;
import gov.quanodex.irs2go.utils.chrome.ServiceConnection;
import gov.quanodex.irs2go.utils.chrome.ServiceConnectionCallback;
import gov.quanodex.irs2go.utils.chrome.SessionHelper;
import gov.quanodex.irs2go.webservice.ClientManager;
import gov.quanodex.irs2go.webservice.event.Event;
import gov.quanodex.irs2go.webservice.event.SubscribeEmailEvent;

import org.apache.commons.lang3.StringUtils;

public class StayConnectedActivity extends NavigationBarCompatActivity
implements ContactUsFrag.ContactUsListener,
           EmailUpdatesFrag.EmailUpdatesListener,
           PhoneNumbersFrag.PhoneNumbersListener,
           StayConnectedListFrag.StayConnectedListListener,
           ServiceConnectionCallback {
    /**
     * Filled by the view binder from loadingCircle after ButterKnife.bind; submitEmailSubscription
     * shows it and onEvent hides it.
     */
    ProgressBar progressBar;

    private ClientManager clientManager;

    /**
     * Each of these fragment fields gets a fresh instance every time its screen is opened.
     */
    private StayConnectedListFrag listFrag;
    private ContactUsFrag contactUsFrag;
    private PhoneNumbersFrag phoneNumbersFrag;
    private EmailUpdatesFrag emailUpdatesFrag;
    /**
     * The session is made lazily from the client; the client is set when the service reports ready
     * and nulled on disconnect; the connection is non-null only after a successful bind; the
     * package is cached by bindCustomTabsService.
     */
    private CustomTabsSession customTabsSession;
    private CustomTabsClient customTabsClient;
    private CustomTabsServiceConnection customTabsServiceConnection;
    private String customTabsPackage;

    @Override
    public void onCreate(Bundle savedState) {
        // The screen view is tracked before super.onCreate, so it is sent on every creation,
        // including recreation after a configuration change.
        GATracker.setScreenName("Stay Connected");
        GATracker.sendScreenView();

        super.onCreate(savedState);
        setContentView(R.layout.activity_frag_container);
        setActionBarTitle(getString(R.string.stay_connected_text));
        // Binding follows setContentView so loadingCircle exists when the binder looks it up.
        ButterKnife.bind(this);

        listFrag = new StayConnectedListFrag();
        clientManager = new ClientManager(getApplicationContext());

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, listFrag)
                .commit();

        bindCustomTabsService();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Bus events reach this activity only between this registration and the unregistration in
        // onPause.
        clientManager.getBus().register(this);
    }

    @Override
    public void onPause() {
        clientManager.getBus().unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unbindCustomTabsService();

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Event event) {
        // Only subscription results produce a toast; any other Event type just hides the spinner
        // below.
        if (event instanceof SubscribeEmailEvent) {
            // On success the message from the event is shown unchanged as the confirmation text.
            String message = ((SubscribeEmailEvent)event).getMessage();
            if (event.success == true) {
                //The operation was successful so display the confirmation message
                GATracker.trackEvent("Button Press", "Subscribe to Email", "Success");
            } else {
                //The operation failed and the error message should be displayed
                GATracker.trackEvent("Button Press", "Subscribe to Email", "Fail");

                // On failure a null or empty message is replaced by the generic updatesError text.
                if (StringUtils.isEmpty(message)) {
                    message = getString(R.string.updatesError);
                }
            }

            Toast.makeText(getApplication(), message, Toast.LENGTH_LONG).show();
        }
        // Hidden for every event delivered here, to match the spinner shown in
        // submitEmailSubscription.
        progressBar.setVisibility(View.GONE);
    }

    //Method to take user to the Twitter feed
    @Override
    public void openTwitter() {
        Log.d("Stay Connected", "Navigate to Twitter");

        try {
            // getPackageInfo throws when the Twitter app is not installed, which jumps to the
            // catch and opens the website instead; because the catch takes any Exception, a
            // failing startActivity also ends up there.
            getPackageManager().getPackageInfo("com.twitter.android", 0);

            //Open the feed in the Twitter app
            String twitter = getString(R.string.twitterID);

            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter));
            // NEW_TASK starts the target in its own task rather than on this activity's stack.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Social", "Twitter");
            startActivity(myIntent);
        } catch (Exception e) {
            //Open the Twitter website instead
            GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Social", "Twitter");
            // Both branches track the same event, so the app path and the web path are counted
            // alike.
            openUrl(getString(R.string.twitterURL));
        }
    }

    //Method to take user to the Tumblr feed
    @Override
    public void openTumblr() {
        Log.d("Stay Connected", "Navigate to Tumblr App");

        // Any exception thrown in the try, such as ActivityNotFoundException from startActivity
        // when nothing handles the tumblrID URI, falls back to opening tumblrURL through openUrl.
        try {
            PackageManager manager = getPackageManager();
            manager.getLaunchIntentForPackage("com.tumblr");

            //Open the feed in the Tumblr app
            String tumblrPost = getString(R.string.tumblrID);

            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tumblrPost));
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Social", "Tumblr");
            startActivity(myIntent);
        } catch (Exception e) {
            //Open the Tumblr website instead
            GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Social", "Tumblr");
            openUrl(getString(R.string.tumblrURL));
        }
    }

    //Method to take user to the YouTube videos
    @Override
    public void openYouTube() {

        //Open the YouTube Activity
        Intent myIntent = new Intent(getApplication(), YouTubeActivity.class);

        // Unlike Twitter and Tumblr, YouTube content opens in the app's own YouTubeActivity, and
        // this method sends no tracking event.
        startActivity(myIntent);
    }

    //Method to load the Contact Us fragment
    @Override
    public void showContactUs() {
        Log.d("Stay Connected", "Navigate to the Contact Us Fragment");

        // The new fragment replaces the current one and is pushed on the back stack, so Back
        // returns to the previous screen; showEmailUpdates and showPhoneNumbers follow the same
        // pattern.
        contactUsFrag = new ContactUsFrag();

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.abc_popup_enter, R.anim.abc_popup_exit)
                .replace(R.id.fragment_container, contactUsFrag)
                .addToBackStack(null)
                .commit();
    }

    //Method to load the Email Updates fragment
    @Override
    public void showEmailUpdates() {
        Log.d("Stay Connected", "Navigate to the Email Updates Fragment");

        emailUpdatesFrag = new EmailUpdatesFrag();

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.abc_popup_enter, R.anim.abc_popup_exit)
                .replace(R.id.fragment_container, emailUpdatesFrag)
                .addToBackStack(null)
                .commit();
    }

    //Callback from fragment for the TTY phone call
    @Override
    public void callTty() {
        GATracker.trackEvent(getString(R.string.callEvent), "Contact", getString(R.string.stayConnectedTTYLabel));
        // Only this number is turned into a tel: URI here, so a ttyTitle2 of "123" becomes
        // "tel:123"; the other call methods hand their string resources to dialNumber unchanged.
        dialNumber(String.format("tel:%s", getString(R.string.ttyTitle2)));
    }

    //Callback for link to the Online Tools
    @Override
    public void openOnlineTools() {
        GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact", getString(R.string.stayConnectedLabel));
        openUrl(getString(R.string.onlineToolsURL));
    }

    //Method to launch the Phone Numbers fragment
    @Override
    public void showPhoneNumbers() {
        Log.d("Stay Connected", "Navigate to the Phone Numbers Fragment");

        phoneNumbersFrag = new PhoneNumbersFrag();

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.abc_popup_enter, R.anim.abc_popup_exit)
                .replace(R.id.fragment_container, phoneNumbersFrag)
                .addToBackStack(null)
                .commit();
    }

    //Method to launch the Local Offices website
    @Override
    public void openLocalOffices() {
        GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact", getString(R.string.stayConnectedLocalLabel));
        openUrl(getString(R.string.localOfficesURL));
    }

    //Callback from fragment for the Individual phone call
    @Override
    public void callIndividual() {
        GATracker.trackEvent(getString(R.string.callEvent), "Contact", getString(R.string.stayConnectedIndividualLabel));
        dialNumber(getString(R.string.individualContactNumber));
    }

    //Callback from fragment for the Business phone call
    @Override
    public void callBusiness() {
        GATracker.trackEvent(getString(R.string.callEvent), "Contact", getString(R.string.stayConnectedBusinessLabel));
        dialNumber(getString(R.string.businessContactNumber));
    }

    //Callback from fragment for the Identity Theft phone call
    @Override
    public void callIdTheft() {
        GATracker.trackEvent(getString(R.string.callEvent), "Contact", getString(R.string.stayConnectedIDTheftLabel));
        dialNumber(getString(R.string.idTheftContactNumber));
    }

    //Callback from fragment for the Advocate phone call
    @Override
    public void callAdvocate() {
        GATracker.trackEvent(getString(R.string.callEvent), "Contact", getString(R.string.stayConnectedAdvocateLabel));
        dialNumber(getString(R.string.advocateContactNumber));
    }

    //Callback from fragment for the Exempt Organization phone call
    @Override
    public void callExempt() {
        GATracker.trackEvent(getString(R.string.callEvent), "Contact", getString(R.string.stayConnectedExemptLabel));
        dialNumber(getString(R.string.exemptContactNumber));
    }

    //Callback from fragment for the International phone call
    @Override
    public void callInternational() {
        // This variable holds the international label, which goes to the tracker; the number that
        // is dialled comes from internationalContactNumber.
        String phoneNumber = getString(R.string.stayConnectedInternationalLabel);
        GATracker.trackEvent(getString(R.string.callEvent), "Contact", phoneNumber);
        dialNumber(getString(R.string.internationalContactNumber));
    }

    //Callback to open the Individuals website
    @Override
    public void openIndividuals() {
        GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact", getString(R.string.stayConnectedPhoneLabel));
        openUrl(getString(R.string.individualsURL));
    }

    //Callback to open the Identity Theft website
    @Override
    public void openIdentityTheft() {
        GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact", getString(R.string.stayConnectedIdentityLabel));
        openUrl(getString(R.string.identityTheftURL));
    }

    //Callback to open the Taxpayer Advocate website
    @Override
    public void openTaxpayerAdvocate() {
        GATracker.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact", getString(R.string.stayConnectedTaxpayerLabel));
        openUrl(getString(R.string.contactAdvocateURL));
    }

    //Method to update the title of the screen
    @Override
    public void updateTitle(String title) {
        // Fragments call this through their listener interfaces to change the activity title.
        setTitle(title);
    }

    //Method to subscribe the user to email updates
    @Override
    public void submitEmailSubscription(String email) {
        // Hides the keyboard before submitting, when a view holds focus. The spinner
        // shown here is hidden in onEvent.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        Log.d("Stay Connected", "Subscription Button");

        // Shown before the request is sent, so it covers the wait for the reply on the bus.
        progressBar.setVisibility(View.VISIBLE);
        clientManager.subscribeEmail(email);
    }

    //Launches the phone app to call the number provided in numberUrl
    private void dialNumber(String numberUrl) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
        // numberUrl goes to Uri.parse as-is, so it must already be a URI such as tel:123.
        Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(numberUrl));

        // Start an activity only if it resolves
        if (myIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(myIntent);
        } else {
            // When no app handles the dial intent, a toast is shown instead of calling
            // startActivity, which would throw ActivityNotFoundException.
            Toast.makeText(this.getBaseContext(), R.string.dialer_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    private void bindCustomTabsService() {
        // Skips binding when a client is already connected, so the service is never bound twice.
        if (customTabsClient != null) return;

        // The package is resolved once and cached; null means no provider was found, so nothing is
        // bound and openUrl falls back to WebViewActivity.
        if (TextUtils.isEmpty(customTabsPackage)) {
            customTabsPackage = CustomTabsHelper.getPackageNameToUse(this);
            if (customTabsPackage == null) {
                return;
            }
        }

        // This activity is passed in as the ServiceConnectionCallback whose methods set and clear
        // customTabsClient.
        customTabsServiceConnection = new ServiceConnection(this);
        boolean ok = CustomTabsClient.bindCustomTabsService(this, customTabsPackage, customTabsServiceConnection);
        // Clearing the connection after a failed bind keeps unbindCustomTabsService from unbinding
        // something that was never bound.
        if (!ok) {
            customTabsServiceConnection = null;
        }
    }

    private void unbindCustomTabsService() {
        if (customTabsServiceConnection == null) return;
        // Dropping the client and the session means later links get a null session.
        unbindService(customTabsServiceConnection);
        customTabsClient = null;
        customTabsSession = null;
    }

    /**
     * Returns null without a client; otherwise it makes one session on first use, records it with
     * SessionHelper and reuses it after that.
     */
    private CustomTabsSession getCustomTabsSession() {
        if (customTabsClient == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient.newSession(new NavigationCallback());
            SessionHelper.setCurrentSession(customTabsSession);
        }

        return customTabsSession;
    }

    public void openUrl(String url) {
        // Looked up fresh on each call, shadowing the cached field; a null result sends the URL to
        // WebViewActivity.
        String customTabsPackage = CustomTabsHelper.getPackageNameToUse(this);

        if (customTabsPackage == null) {
            Intent myIntent = new Intent(getApplication(), WebViewActivity.class);
            myIntent.putExtra("url", url);
            startActivity(myIntent);
        } else {
            // The builder accepts a null session, which is what it gets before the service
            // connects.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getCustomTabsSession());
            CustomTabsIntent customTabsIntent = builder.build();
            CustomTabsHelper.addKeepAliveExtra(this, customTabsIntent.intent);
            customTabsIntent.launchUrl(this, Uri.parse(url));
        }
    }

    @Override
    public void onCustomTabsClientReady(CustomTabsClient client) {
        customTabsClient = client;

        // warmup is called with no flags as soon as the client is ready.
        customTabsClient.warmup(0L);
    }

    @Override
    public void onCustomTabsServiceDisconnected() {
        // The session is left in place here and cleared on the next getCustomTabsSession call.
        customTabsClient = null;
    }

    /**
     * Static, so it keeps no reference to the activity; it only logs navigation codes under the
     * Stay Connected tag.
     */
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            android.util.Log.w("Stay Connected", "onNavigationEvent: Code = " + navigationEvent);
        }
    }
}
