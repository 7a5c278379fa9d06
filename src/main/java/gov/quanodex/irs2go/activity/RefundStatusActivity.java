/*
 * Runs the refund status flow: a form fragment is added on create, and its submission sends a
 * request through ClientManager and shows the spinner. The result comes back on the Otto bus as an
 * Event, which the activity receives only between onResume and onPause. A successful
 * RefundStatusEvent swaps in a results fragment carrying the status object, the filing status
 * label and the SSN kept from the request, while a failure shows a toast. Links open in a Custom
 * Tab when a provider package is found, and in WebViewActivity otherwise. The tab service is bound
 * in onCreate and unbound in onDestroy.
 */
package gov.quanodex.irs2go.activity;

import android.content.Context;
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import gov.quanodex.R;
import gov.quanodex.irs2go.fragment.RefundFormFrag;
import gov.quanodex.irs2go.fragment.RefundResultsFrag;
import gov.quanodex.irs2go.model.RefundReqObj;
import gov.quanodex.irs2go.model.RefundStatusObj;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.chrome.CustomTabsHelper;
import gov.quanodex.irs2go.utils.chrome.ServiceConnection;
import gov.quanodex.irs2go.utils.chrome.ServiceConnectionCallback;
import gov.quanodex.irs2go.utils.chrome.SessionHelper;
import gov.quanodex.irs2go.webservice.ClientManager;
import gov.quanodex.irs2go.webservice.event.Event;
import gov.quanodex.irs2go.webservice.event.RefundStatusEvent;

import org.apache.commons.lang3.StringUtils;

public class RefundStatusActivity extends NavigationBarCompatActivity
implements RefundFormFrag.RefundFormListener,
           RefundResultsFrag.RefundResultsListener,
           ServiceConnectionCallback {

    /**
     * Assigned by the view binder from loadingCircle, so it stays package-visible and can only be
     * used after ButterKnife.bind in onCreate; submitRefundRequest shows it and onEvent hides it.
     */
    ProgressBar progressBar;

    private ClientManager clientManager;
    private RefundFormFrag refundFormFrag;
    private RefundResultsFrag refundResultsFrag;
    /**
     * Set in submitRefundRequest as a one-based number in string form; onEvent subtracts one from
     * it to index filing_status_array.
     */
    private String filingStatus;
    /**
     * Kept from the last submitted request so onEvent can pass it to the results fragment.
     */
    private String ssn;
    /**
     * Created lazily by getCustomTabsSession from customTabsClient, and cleared whenever the
     * client goes away.
     */
    private CustomTabsSession customTabsSession;
    /**
     * Set when the tab service reports ready and nulled on disconnect or unbind; while it is null
     * no session can be made.
     */
    private CustomTabsClient customTabsClient;
    /**
     * Non-null only after a bind succeeded, which is what lets unbindCustomTabsService call
     * unbindService.
     */
    private CustomTabsServiceConnection customTabsServiceConnection;
    /**
     * Provider package cached by bindCustomTabsService; openUrl looks the package up again instead
     * of reading this field.
     */
    private String customTabsPackage;


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_frag_container);
        setActionBarTitle(getString(R.string.activityTitleRefund));
        // Binding runs after setContentView so the loadingCircle view already exists for the
        // binder to find.
        ButterKnife.bind(this);

        clientManager = new ClientManager(getApplicationContext());

        refundFormFrag = new RefundFormFrag();

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, refundFormFrag)
                .commit();

        // Binding starts here so a client may already be connected and warmed up by the time a
        // link is opened.
        bindCustomTabsService();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause means bus events reach this activity only
        // while it is in the foreground.
        clientManager.getBus().register(this);
        setTitle(this.getResources().getString(R.string.activityTitleRefund));
    }

    @Override
    public void onPause() {
        clientManager.cancelRequests();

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
        // Only a successful RefundStatusEvent changes the screen; a successful event of any other
        // type falls through and just hides the spinner.
        if (event.success == true) {
            if (event instanceof RefundStatusEvent) {
                RefundStatusObj refundStatusObj = ((RefundStatusEvent) event).getRefundStatus();

                refundResultsFrag = new RefundResultsFrag();

                String[] filingStatuses = getResources().getStringArray(R.array.filing_status_array);
                Bundle anotherBundle = new Bundle();

                anotherBundle.putParcelable(getString(R.string.refund_status_obj), refundStatusObj);
                // filingStatus is one-based: a stored value of "2" parses to 2 and selects
                // filingStatuses[1], the second label in the array.
                anotherBundle.putString(getString(R.string.refund_filing_status), filingStatuses[Integer.parseInt(filingStatus) - 1]);
                anotherBundle.putString(getString(R.string.refund_ssn), ssn);

                refundResultsFrag.setArguments(anotherBundle);

                // Hides the keyboard the form left open before showing results, when a view holds
                // focus.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }


                // The results fragment replaces the form and goes on the back stack, so Back
                // returns to the form fragment.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.abc_popup_enter, R.anim.abc_popup_exit)
                        .replace(R.id.fragment_container, refundResultsFrag)
                        .addToBackStack(null)
                        .commit();
            }
        } else {
            // Default text for when the event carries no error message; StringUtils.isNotEmpty
            // treats null and empty alike, so either one keeps this default.
            String message = getString(R.string.error_retrieving_info);

            if (StringUtils.isNotEmpty(event.errorMessage)) {
                message = event.errorMessage;
            }

            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }

        // Runs for every event delivered here, success or failure, so the spinner shown in
        // submitRefundRequest is hidden once a reply arrives.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void submitRefundRequest(RefundReqObj refundReqObj) {
        // The press is tracked before the request is sent, so it is counted whatever the outcome.
        GATracker.trackEvent(getString(R.string.buttonEvent), "Get Status", null);

        //Send message to WS
        clientManager.requestRefundStatus(refundReqObj);

        progressBar.setVisibility(View.VISIBLE);

        // Saved from the request for onEvent, which needs both values to build the results
        // fragment's arguments.
        filingStatus = refundReqObj.getFilingStatus();
        ssn = refundReqObj.getSsn();
    }

    @Override
    public void showPrivacyPolicy() {
        Intent myIntent = new Intent(this, TextActivity.class);
        // The privacy text is passed in two parts, under the body1 and body2 extra keys.
        myIntent.putExtra("body1", getString(R.string.privacyText1));
        myIntent.putExtra("body2", getString(R.string.privacyText2));

        startActivity(myIntent);
    }

    private void bindCustomTabsService() {
        // Returns early when a client is already connected, so repeated calls do not bind twice.
        if (customTabsClient != null) return;

        // The provider package is resolved once and cached; a null result means no Custom Tabs
        // provider was found, so nothing is bound and openUrl uses WebViewActivity instead.
        if (TextUtils.isEmpty(customTabsPackage)) {
            customTabsPackage = CustomTabsHelper.getPackageNameToUse(this);
            if (customTabsPackage == null) {
                return;
            }
        }

        // The connection is given this activity as its ServiceConnectionCallback, the interface
        // that declares onCustomTabsClientReady and onCustomTabsServiceDisconnected.
        customTabsServiceConnection = new ServiceConnection(this);
        boolean ok = CustomTabsClient.bindCustomTabsService(this, customTabsPackage, customTabsServiceConnection);
        // A failed bind leaves the connection null, so unbindCustomTabsService skips calling
        // unbindService on something that was never bound.
        if (!ok) {
            customTabsServiceConnection = null;
        }
    }

    private void unbindCustomTabsService() {
        if (customTabsServiceConnection == null) return;
        unbindService(customTabsServiceConnection);
        // Clearing the client and the session makes getCustomTabsSession return null for any later
        // link.
        customTabsClient = null;
        customTabsSession = null;
    }

    /**
     * Returns null when no client is connected; otherwise it creates one session per client on
     * first use, publishes it through SessionHelper and reuses it on later calls.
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
        // This local shadows the field and is looked up on every call, so the choice between a
        // Custom Tab and WebViewActivity follows the provider found right now.
        String customTabsPackage = CustomTabsHelper.getPackageNameToUse(this);

        if (customTabsPackage == null) {
            Intent myIntent = new Intent(getApplication(), WebViewActivity.class);
            myIntent.putExtra("url", url);
            startActivity(myIntent);
        } else {
            // The session is null while the service is not yet connected; the builder still
            // produces an intent, just without a session.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getCustomTabsSession());
            CustomTabsIntent customTabsIntent = builder.build();
            // Adds CustomTabsHelper's keep-alive extra to the launch intent before the tab opens.
            CustomTabsHelper.addKeepAliveExtra(this, customTabsIntent.intent);
            customTabsIntent.launchUrl(this, Uri.parse(url));
        }
    }

    @Override
    public void onCustomTabsClientReady(CustomTabsClient client) {
        customTabsClient = client;

        // warmup takes a flags value, and 0L passes none.
        customTabsClient.warmup(0L);
    }

    @Override
    public void onCustomTabsServiceDisconnected() {
        // Only the client is dropped here; the stale session is cleared the next time
        // getCustomTabsSession sees the null client.
        customTabsClient = null;
    }

    @Override
    public void onLinkSelected(String url) {
        openUrl(url);
    }

    /**
     * Static, so it holds no reference to the enclosing activity; it only logs each navigation
     * code.
     */
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            Log.w("Refund Status", "onNavigationEvent: Code = " + navigationEvent);
        }
    }
}
