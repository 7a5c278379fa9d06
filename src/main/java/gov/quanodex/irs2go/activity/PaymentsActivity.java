/*
 * Runs the payments screen: PaymentMethodsFrag starts in the fragment container, and its callbacks
 * either open payment links or ask ClientManager for card processor data. That request's result
 * arrives as an Otto event. It is delivered only while the activity is registered on the bus,
 * between onResume and onPause. onEvent then pushes PayByCardListViewFrag onto the back stack or
 * shows an error toast, and hides the progress bar that showPayByCardOptions made visible. Payment
 * links go through openUrl, which uses a Custom Tab session from the service bound in onCreate and
 * unbound in onDestroy, or WebViewActivity when no Custom Tabs package is found.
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
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import gov.quanodex.R;
import gov.quanodex.irs2go.fragment.PayByCardListViewFrag;
import gov.quanodex.irs2go.fragment.PaymentMethodsFrag;
import gov.quanodex.irs2go.model.PayByCardObj;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.chrome.CustomTabActivityHelper;
import gov.quanodex.irs2go.utils.chrome.CustomTabsHelper;
import gov.quanodex.irs2go.utils.chrome.ServiceConnection;
import gov.quanodex.irs2go.utils.chrome.ServiceConnectionCallback;
import gov.quanodex.irs2go.utils.chrome.SessionHelper;
import gov.quanodex.irs2go.utils.chrome.WebviewFallback;
import gov.quanodex.irs2go.webservice.ClientManager;
import gov.quanodex.irs2go.webservice.event.Event;
import gov.quanodex.irs2go.webservice.event.PayByCardEvent;

public class PaymentsActivity extends NavigationBarCompatActivity implements PayByCardListViewFrag.PayByCardListViewListener, PaymentMethodsFrag.PaymentMethodsListener, ServiceConnectionCallback {

    private PaymentMethodsFrag paymentMethodsFragment;

    /**
     * Supplies both the card info request and the Otto bus this activity subscribes to.
     */
    private ClientManager clientManager;
    /**
     * Set by onCustomTabsServiceConnected and cleared on disconnect or unbind; while null, openUrl
     * launches without a session.
     */
    private CustomTabsClient customTabsClient;
    /**
     * Built lazily by getCustomTabsSession from the current client and reset whenever that client
     * is gone.
     */
    private CustomTabsSession customTabsSession;
    /**
     * Non-null only after an accepted bind, which guards the unbind in onDestroy.
     */
    private CustomTabsServiceConnection serviceConnection;

    private String customTabsPackage;

    /**
     * Package-private so the generated PaymentsActivity$$ViewBinder can assign it; it stays null
     * until ButterKnife.bind runs.
     */
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState){
        //Track GA Page View
        GATracker.setScreenName("Payments");
        GATracker.sendScreenView();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_frag_container);
        setupNavigation(getString(R.string.payments_text));
        // Must follow setContentView, because the binder looks up loadingCircle in the inflated
        // layout.
        ButterKnife.bind(this);

        //clientManager for web service requests
        clientManager = new ClientManager(getApplicationContext());

        paymentMethodsFragment = new PaymentMethodsFrag();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, paymentMethodsFragment).commit();

        //Binding to custom tabs service
        bindCustomTabsService();
    }

    @Override
    public void onResume() {
        super.onResume();

        //Register with Otto
        clientManager.getBus().register(this);
    }

    @Override
    public void onPause() {
        //Unregister with Otto
        clientManager.getBus().unregister(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unbindCustomTabsService();
        super.onDestroy();
    }

    //Otto Subscribers
    @Subscribe
    public void onEvent(Event event) {
        // Every failed Event gets the same toast whatever its subtype, and the progress bar is
        // hidden afterwards in all cases, including successful events of other types.
        if (event.success) {
            // Successful response
            if (event instanceof PayByCardEvent) {
                // The card data reaches the new fragment as a Parcelable argument under the
                // pay_by_card_obj string key.
                final PayByCardObj payByCardObj = ((PayByCardEvent) event).getPayByCardObj();

                final PayByCardListViewFrag payByCardListViewFrag = new PayByCardListViewFrag();
                final Bundle bundle = new Bundle();
                bundle.putParcelable(getString(R.string.pay_by_card_obj), payByCardObj);
                payByCardListViewFrag.setArguments(bundle);
                // Replace plus addToBackStack means Back pops the card list and restores
                // PaymentMethodsFrag.
                getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.abc_popup_enter, R.anim.abc_popup_exit)
                    .replace(R.id.fragment_container, payByCardListViewFrag)
                    .addToBackStack(null).commit();
            }
        } else {
        // Failed response
            final Toast retry = Toast.makeText(getApplicationContext(), getString(R.string.error_retrieving_info), Toast.LENGTH_LONG);
            retry.show();
        }

        //set loading to complete
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void navigateToDirectPay(){
        Log.d("Payments","Navigate to Pay Direct");

        //Track outbound link tracking event
        GATracker.sendEvent(getString(R.string.buttonEvent), "Outbound Link - Payments", "Direct Pay");

        openUrl(getString(R.string.directPayURL));
    }

    @Override
    public void showPayByCardOptions(){
        Log.d("Payments","Navigate to Pay By Card Options");

        // Shown here and hidden only in onEvent, once a response event arrives.
        progressBar.setVisibility(View.VISIBLE);
        // The result is not returned here; it is posted later as an event to onEvent.
        clientManager.requestPayByCardInfo(getString(R.string.payByCardUrl));
    }

    @Override
    public void navigateToMorePayments(){
        Log.d("Payments","Navigate to More Options");

        //Track outbound link tracking event
        GATracker.sendEvent(getString(R.string.buttonEvent), "Outbound Link - Payments", "Payments Page");

        openUrl(getString(R.string.paymentsURL));
    }

    @Override
    public void showTitle(String title){
        setTitle(title);
    }

    @Override
    public void navigateToProcessor(String processorURL, String processorTitle){
        Log.d("Payments","Navigate to Processor Website");

        //Track outbound link tracking event
        GATracker.sendEvent(getString(R.string.buttonEvent), "Outbound Link - Payments", processorTitle);

        // Unlike openUrl, this intent is built without the bound session, and
        // CustomTabActivityHelper falls back to WebviewFallback.
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        CustomTabActivityHelper.openCustomTab(PaymentsActivity.this,
                customTabsIntent,
                Uri.parse(processorURL),
                new WebviewFallback());
    }

    private void bindCustomTabsService() {
        // An existing client means the service is already connected, so no second bind is made.
        if (customTabsClient != null) return;

        if (TextUtils.isEmpty(customTabsPackage)) {
            customTabsPackage = CustomTabsHelper.getPackageNameToUse(this);
            // With no supported package, binding is skipped; openUrl repeats the check and uses
            // WebViewActivity.
            if (customTabsPackage == null) return;
        }

        serviceConnection = new ServiceConnection(this);
        // When the bind is refused, the connection is discarded so onDestroy does not unbind it.
        boolean ok = CustomTabsClient.bindCustomTabsService(this, customTabsPackage, serviceConnection);
        if (!ok) {
            serviceConnection = null;
        }
    }

    private void unbindCustomTabsService() {
        // Nothing was bound, so there is nothing to release.
        if (serviceConnection == null) return;
        unbindService(serviceConnection);
        customTabsClient = null;
        customTabsSession = null;
    }

    private CustomTabsSession getCustomTabsSession() {
        // No client means no session, so null is returned and the builder launches a tab without
        // one.
        if (customTabsClient == null) {
            customTabsSession = null;
        } else if (customTabsSession == null) {
            customTabsSession = customTabsClient.newSession(new NavigationCallback());
            // The new session is handed to SessionHelper as the current one.
            SessionHelper.setCurrentSession(customTabsSession);
        }

        return customTabsSession;
    }

    public void openUrl(String urlPath){
        // Example: without a Custom Tabs package, directPayURL opens in WebViewActivity through
        // the "url" extra.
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
        // warmup with flags 0 lets the browser start before the first tab is opened.
        customTabsClient.warmup(0L);
    }

    @Override
    public void onServiceDisconnected() {
        // Only the client is cleared; getCustomTabsSession discards the old session once it sees
        // the null client.
        customTabsClient = null;
    }

    /**
     * Static, so it keeps no reference to the activity; it only logs navigation event codes.
     */
    private static class NavigationCallback extends CustomTabsCallback {
        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            Log.w("Payments", "onNavigationEvent: Code = " + navigationEvent);
        }
    }
}
