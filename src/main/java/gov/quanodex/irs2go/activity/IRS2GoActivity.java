/*
 * Hosts the app's four bottom-navigation tabs in one container, switching screens by hiding and
 * showing fragments rather than replacing them, and routes every fragment request through
 * handleAction. Each tab keeps its own history as a list of fragment tags in backStackLists.
 * getCurrentTabIndex maps the current fragment's tag, with digits stripped, to the tab whose list
 * showFragment pushes onto and onSupportNavigateUp pops from. Requests go through ClientManager,
 * and their results come back as EventBus events to onEvent, which is registered only between
 * onStart and onStop. Links open in a Custom Tab when a provider exists, otherwise in
 * WebViewActivity.
 */
package gov.quanodex.irs2go.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import gov.quanodex.R;
import gov.quanodex.irs2go.fragment.ContactUsFrag;
import gov.quanodex.irs2go.fragment.EmailUpdatesFrag;
import gov.quanodex.irs2go.fragment.FragmentListener;
import gov.quanodex.irs2go.fragment.FreeTaxHelpOptionsFrag;
import gov.quanodex.irs2go.fragment.PaymentMethodsFrag;
import gov.quanodex.irs2go.fragment.PhoneNumbersFrag;
import gov.quanodex.irs2go.fragment.RefundFormFrag;
import gov.quanodex.irs2go.fragment.RefundResultsFrag;
import gov.quanodex.irs2go.fragment.StayConnectedListFrag;
import gov.quanodex.irs2go.model.PaymentProcessorObj;
import gov.quanodex.irs2go.model.RefundReqObj;
import gov.quanodex.irs2go.service.BroadcastService;
import gov.quanodex.irs2go.utils.GATracker;
import gov.quanodex.irs2go.utils.SetAlert;
import gov.quanodex.irs2go.utils.chrome.CustomTabsHelper;
import gov.quanodex.irs2go.utils.chrome.KeepAliveService;
import gov.quanodex.irs2go.utils.chrome.ServiceConnection;
import gov.quanodex.irs2go.utils.chrome.ServiceConnectionCallback;
import gov.quanodex.irs2go.webservice.ClientManager;
import gov.quanodex.irs2go.webservice.event.Event;
import gov.quanodex.irs2go.webservice.event.RefundStatusEvent;
import gov.quanodex.irs2go.webservice.event.SubscribeEmailEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class IRS2GoActivity extends AppCompatActivity
        implements FragmentListener, ServiceConnectionCallback, BottomNavigationView.OnNavigationItemReselectedListener, BottomNavigationView.OnNavigationItemSelectedListener {

    // Toolbar
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    //Bottom Nav
    @BindView(R.id.bottomBar)
    BottomNavigationView mBottomNav;


    // Progress Bar
    @BindView(R.id.loadingCircle)
    ProgressBar pbLoadingCircle;


    // Fragments
    public RefundFormFrag refundFormFrag;
    /**
     * Created on first use by the tab or action that needs them and then kept, so showFragment can
     * find and reuse them by tag.
     */
    public RefundResultsFrag refundResultsFrag;
    public PaymentMethodsFrag paymentMethodsFrag;
    public FreeTaxHelpOptionsFrag freeTaxHelpFrag;
    public StayConnectedListFrag stayConnectedFrag;
    public EmailUpdatesFrag emailUpdatesFrag;
    public PhoneNumbersFrag phoneNumbersFrag;
    public ContactUsFrag contactUsFrag;

    /**
     * The fragment showFragment last made visible. getCurrentTabIndex reads its tag, so it must be
     * set before that method or onBackPressed runs; the first showFragment call in onCreate sets
     * it. The next showFragment hides it.
     */
    public Fragment currentFragment;

    /**
     * onStop cancels its currentCall when one is pending.
     */
    public ClientManager clientManager;

    // AlertDialog
    public AlertDialog.Builder alertDialogBuilder;

    // Backstack holder lists
   public final ArrayList[] backStackLists = new ArrayList[5];

    /**
     * Appended to tags when showFragment is called with duplicate true, so each refund result gets
     * its own tag, such as RefundResultsFrag0 and then RefundResultsFrag1; the counter only grows.
     */
    public int fragmentCounter = 0;

    /*
     * Chrome Tabs
     */
    public CustomTabsClient customTabsClient;
    /**
     * Made lazily by openUrl from customTabsClient and reused for later links; cleared when the
     * client is missing and in onDestroy.
     */
    public CustomTabsSession customTabsSession;
    /**
     * Set in onCreate from CustomTabsHelper.findCustomTabsPackage unless already set; stays null
     * when no provider is found.
     */
    public String customTabsPackage;
    /**
     * Non-null only when binding succeeded in onCreate, which is what allows onDestroy to call
     * unbindService.
     */
    public ServiceConnection serviceConnection;


    @Override
    public final void onDisconnected() {
        // Without a client, openUrl builds later tabs with no session.
        customTabsClient = null;
    }

    /**
     * warmup swallows a RemoteException, so a failed call on a fresh client never crashes the
     * activity.
     */
    @Override
    public final void onClientConnected(CustomTabsClient client){
        // Kept so openUrl can open a session on it; warmup asks the browser to start its process
        // ahead of use.
        customTabsClient = client;
        client.warmup(0L);
    }

    /**
     * Passed to newSession in openUrl; it overrides nothing, so navigation callbacks from the tab
     * have no effect here.
     */
    public static class NavigationCallback extends CustomTabsCallback {
    }

    @Override
    public final void onBackPressed() {
        getCurrentBackStackFragment();
        int currentTab = getCurrentTabIndex();
        // There are three outcomes. With more than one tag in the current tab's history, back pops
        // within the tab. At the root of any tab other than Refund, it switches to the Refund tab,
        // which runs onNavigationItemSelected. Only at the Refund tab's root does the activity
        // handle back as usual.
        if (backStackLists[currentTab].size() > 1 && currentTab != 4) {
            onSupportNavigateUp();
        } else if (currentTab != 0) {
            mBottomNav.setSelectedItemId(R.id.action_refund);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize analytics tracker
        FirebaseAnalytics.getInstance(this);

        // Initialize backstack lists
        for (int i = 0; i < backStackLists.length; ++i) {
            // The lists must exist before the showFragment call below, which pushes the first tag
            // into list 0.
            backStackLists[i] = new ArrayList<String>();
        }

        // Bind layout
        setContentView(R.layout.activity_bb_frag_container);
        // Binding has to follow setContentView so the toolbar, bottom bar and spinner can be found
        // in the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // Initialize client manager
        clientManager = new ClientManager(this.getApplicationContext());

        // Initialize bottom bar
        mBottomNav.setOnNavigationItemSelectedListener(this);
        mBottomNav.setOnNavigationItemReselectedListener(this);

        // Initialize Custom Tabs
        if (customTabsClient == null && (!TextUtils.isEmpty(customTabsPackage) || (customTabsPackage = CustomTabsHelper.findCustomTabsPackage(this)) != null)){
            // Reached only when no client is held and a provider package is known or found; the
            // found package is cached in customTabsPackage.
            serviceConnection = new ServiceConnection(this);
            String packageName = customTabsPackage;
            // When binding fails, the connection is dropped so onDestroy does not unbind a service
            // that was never bound.
            if (!CustomTabsClient.bindCustomTabsService(this, packageName, serviceConnection))
                serviceConnection = null;
        }

        // Load first fragment
        this.showFragment("RefundFormFrag", false, refundFormFrag = new RefundFormFrag());

        // Initialize alert dialog
        alertDialogBuilder = new AlertDialog.Builder(this);
    }

    @Override
    public final void onDestroy() {
        // Unbinds only when onCreate's bind succeeded, and clears the client and session so they
        // are not used after this point.
        if (serviceConnection != null) {
            this.unbindService(serviceConnection);
            customTabsClient = null;
            customTabsSession = null;
        }
        // Runs whether or not BroadcastService was started; stopService returns false if it was
        // not running.
        Intent stopIntent = new Intent(this, BroadcastService.class);
        this.stopService(stopIntent);
        super.onDestroy();
    }

    /**
     * Handles all api events here
     */
    @Subscribe
    public void onEvent(final Event event) {
        // loaded marks a successful response. Only in that case is a result shown; otherwise an
        // alert with an error text appears.
        if (event.loaded) {
            if (event instanceof RefundStatusEvent) {
                final RefundStatusEvent refundEvent = (RefundStatusEvent) event;
                // Each result gets a new fragment, and showFragment is called with duplicate true.
                // Every lookup therefore adds a new tag to the Refund tab's history instead of
                // reusing an earlier result.
                refundResultsFrag = new RefundResultsFrag();

                // Get filing status array
                String[] filingStatusArray = this.getResources().getStringArray(R.array.filing_status_array);

                // Create arguments for fragment
                Bundle args = new Bundle();
                args.putParcelable(this.getString(R.string.refund_status_obj), refundEvent.status);
                // filingStatus is a 1-based number held in a string: "1" picks index 0 of
                // filing_status_array and "3" picks index 2. The value must parse as an int of at
                // least 1.
                args.putString(this.getString(R.string.refund_filing_status), filingStatusArray[Integer.parseInt(refundEvent.filingStatus) - 1]);
                // The SSN is passed to the results fragment as a char array, not a String.
                args.putCharArray(this.getString(R.string.refund_ssn), refundEvent.ssn);

                refundResultsFrag.setArguments(args);

                // Hide keyboard
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hiding the keyboard needs a focused view's window token; when nothing has focus,
                // this step is skipped.
                if (this.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }

                this.showFragment("RefundResultsFrag", true, refundResultsFrag);
            }else if(event instanceof SubscribeEmailEvent){
                GATracker.trackButtonPress("Subscribe To Email", "Subscribe - Success");
                SetAlert.showOkAlert(alertDialogBuilder, ((SubscribeEmailEvent) event).email);
            }

            // The spinner shown when the request started is hidden here on success and again in
            // the failure branch.
            pbLoadingCircle.setVisibility(View.GONE);

        } else {
            // This default text is replaced by the event's own message when it has one, except for
            // subscriptions.
            String errorMsg = getString(R.string.error_retrieving_info);

            if(event instanceof  SubscribeEmailEvent){
                GATracker.trackButtonPress("Subscribe To Email", "Subscribe - Fail");
                String email = ((SubscribeEmailEvent) event).email;
                // For a failed subscription, the email field carries the text to show; when it is
                // empty, updatesError is shown. event.message is not read in this branch.
                errorMsg = StringUtils.isEmpty(email) ? getString(R.string.updatesError) : email;
            }else if (StringUtils.isNotEmpty(event.message)) {
                errorMsg = event.message;
            }

            pbLoadingCircle.setVisibility(View.GONE);
            SetAlert.showOkAlert(alertDialogBuilder, errorMsg);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Tab key releases are consumed and not passed to the superclass.
            case KeyEvent.KEYCODE_TAB:
                this.getCurrentFocus().toString();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reset the toolbar title
        String headerTitle = this.getResources().getString(R.string.headerTitleRefund);
        this.setTitle(headerTitle);
    }

    @Override
    public final void onStart() {
        // Registering here and unregistering in onStop limits onEvent delivery to the time the
        // activity is started.
        super.onStart();

        // register EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        // Cancels the pending ClientManager request, if there is one, before this activity stops
        // listening for its result.
        Call API_call = clientManager.currentCall;
        if(API_call != null) {
            API_call.cancel();
        }
        // unregister EventBus
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        int currentTab = getCurrentTabIndex();
        ArrayList currentList = backStackLists[currentTab];
        int currentSize = currentList.size();
        // With two tags, the pop leaves only the tab's root, which shows no up arrow. For example,
        // [PaymentMethodsFrag, PayByCardListViewFrag] becomes [PaymentMethodsFrag].
        if(currentSize == 2) {
            // Fragment state needs to be updated to which ever fragment will be behind the one we are popping
            // such that the back buttons show the right thing.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment targetFragment = null;
        // Both the top and the next tag are looked up in the FragmentManager. The top fragment is
        // hidden and the one below is shown, and the swap is skipped if either is missing.
        if (currentSize > 1) {
            Fragment currentFragment = fm.findFragmentByTag((String)currentList.get(currentSize - 1));
            targetFragment = fm.findFragmentByTag((String)currentList.get(currentSize - 2));

            if (targetFragment != null && currentFragment != null) {
                FragmentTransaction fts = fm.beginTransaction();
                fts.setCustomAnimations(R.anim.abc_popup_enter, R.anim.abc_popup_exit, 0, 0);
                fts.hide(currentFragment);
                fts.show(targetFragment);
                fts.commit();
                // Updated so that getCurrentTabIndex and the next showFragment act on the fragment
                // now visible.
                this.currentFragment = targetFragment;
            }
        }
        // The top tag is removed whether or not the swap ran. The hidden fragment stays in the
        // FragmentManager, so showing that tag again reuses it.
        currentList.remove(currentSize -1);
        return true;
    }

    /**
     * number is parsed as is, so it must already be a URI such as "tel:" followed by digits. When
     * no app handles ACTION_DIAL, an alert with dialer_unavailable is shown instead.
     */
    public final void dialNumber(String number) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri
                .parse(number));
        if (dialIntent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(dialIntent);
        } else {
            String AlertText = this.getString(R.string.dialer_unavailable);
            SetAlert.showOkAlert(alertDialogBuilder, AlertText);
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Writes to the support action bar, so every title set through this activity appears on
        // the toolbar, including the TITLE action in handleActionGeneric.
        getSupportActionBar().setTitle(title);
    }

    /**
     * Reads the FragmentManager's own back stack, which no transaction in this activity adds to.
     * Returns the fragment named by the top entry, or null when the stack is empty.
     */
    public final Fragment getCurrentBackStackFragment() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            return fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
        }
        return null;
    }

    /**
     * Strips digits from the current fragment's tag and maps the name to a tab: 0 is Refund, 1
     * Payments, 2 Free Tax Help and 3 Stay Connected. Names not listed map to 0. For example,
     * RefundResultsFrag4 becomes RefundResultsFrag and counts as tab 0, so results stack on the
     * Refund tab.
     */
    public final int getCurrentTabIndex() {
        String currentFragName = currentFragment.getTag().replaceAll("\\d","");
        switch(currentFragName) {
            case "RefundFormFrag":
                return 0;
            case "PayByCardListViewFrag":
            case "PaymentMethodsFrag":
                return 1;
            case "FreeTaxHelpOptionsFrag":
                return 2;
            case "StayConnectedListFrag":
            case "EmailUpdatesFrag":
            case "PhoneNumbersFrag":
            case "ContactUsFrag":
                return 3;
        }

        return 0;
    }

    public final void openUrl(String url) {
        // With no Custom Tabs provider, the URL goes to WebViewActivity in the "url" extra;
        // otherwise it opens in a Custom Tab.
        if (CustomTabsHelper.findCustomTabsPackage(this) == null) {
            String urlToOpen = url;
            Application application = getApplication();
            Intent webViewIntent = new Intent(application, WebViewActivity.class);
            webViewIntent.putExtra("url", urlToOpen);
            this.startActivity(webViewIntent);
        }
        else {
            WeakReference<CustomTabsSession> sessionWeakReference = null;

            // With no bound client there is no session, and the tab is built without one. With a
            // client, a session is made once and reused for later links.
            if (customTabsClient == null) {
                customTabsSession = null;
            }
            else if (customTabsSession == null){
                customTabsSession = customTabsClient.newSession(new NavigationCallback());
                sessionWeakReference = new WeakReference<CustomTabsSession>(customTabsSession);
            }

            CustomTabsIntent build = new CustomTabsIntent.Builder(customTabsSession).build();
            // The KEEP_ALIVE extra names KeepAliveService in this package, so the browser can bind
            // to it and keep this app's process alive while the tab is open.
            build.intent.putExtra("android.support.customtabs.extra.KEEP_ALIVE",
                    new Intent().setClassName(this.getPackageName(), KeepAliveService.class.getCanonicalName()));
            build.launchUrl(this, Uri.parse(url));
        }
    }

    /**
     * Dispatches a fragment request by its source name and action, and pairs not listed do
     * nothing. The object's type depends on the pair: RefundReqObj for GET_REFUND,
     * PaymentProcessorObj for SELECT_PROCESSOR, and String for SUBSCRIBE and the shared actions. A
     * mismatched type throws ClassCastException.
     */
    public final void handleAction(Object object, String from, String action){
        switch (from) {
            case "RefundFormFrag":
                switch (action) {
                    case "GET_REFUND":
                        RefundReqObj refundReq = (RefundReqObj) object;
                        GATracker.trackButtonPress("Refund Status", "Get Status");
                        clientManager.fetchRefundStatus(refundReq);
                        // The spinner stays visible until onEvent handles the response.
                        pbLoadingCircle.setVisibility(View.VISIBLE);
                        break;
                }
                break;

            case "PayByCardListViewFrag":
                switch (action) {
                    case "SELECT_PROCESSOR":

                        PaymentProcessorObj processor = (PaymentProcessorObj) object;
                        GATracker.trackOutboundLink("Payments", "Payments Page");
                        this.openUrl(processor.getUrl());
                        break;
                }
                break;

            case "PaymentMethodsFrag":
                switch (action) {
                    case "DIRECT_BANK":
                        GATracker.trackOutboundLink("Payments", "Direct Pay");
                        // Direct Pay opens through an app chooser for ACTION_VIEW, not through
                        // openUrl.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(this.getString(R.string.directPayURL)));
                        this.startActivity(Intent.createChooser(intent, "Open Link With:"));
                        break;
                    case "PAY_BY_CHARD":
                        this.openUrl(this.getString(R.string.payByCardUrl));
                        break;
                    case "MORE_OPTIONS":
                        this.openUrl(this.getString(R.string.paymentsURL));
                        break;
                }
                break;

            case "EmailUpdatesFrag":
                switch (action) {
                    case "SUBSCRIBE":
                        pbLoadingCircle.setVisibility(View.VISIBLE);
                        clientManager.subscribeToEmail((String)object);
                        break;
                }
                break;
            case "FreeTaxHelpOptionsFrag":
                switch (action) {
                    case "FREE_TAX_PREP_LOC":
                        Intent taxPrepIntent = new Intent(this.getApplication(), FreeTaxPrepProviderActivity.class);
                        this.startActivity(taxPrepIntent);
                        break;
                    // WEB, CALL and TITLE all fall through to the shared handler.
                    case "WEB":
                        // Do same thing as generic WEB
                    case "CALL":
                    case "TITLE":
                        this.handleActionGeneric(object, from, action);
                        break;
                }
                break;
            case "StayConnectedListFrag":
                switch (action) {
                    case "YOUTUBE":
                        Intent mVideoActivity = new Intent(this.getApplication(), YouTubeActivity.class);
                        this.startActivity(mVideoActivity);
                        break;
                    case "TWITTER":
                        String mTwitter = this.getString(R.string.twitterID);
                        String mTwitterURL = this.getString(R.string.twitterURL);
                        GATracker.trackOutboundLink("Social", "Twitter");
                        // Open in the Twitter app if it is installed, else in the browser
                        try {
                            // getPackageInfo throws when the Twitter app is absent, and the catch
                            // then opens the web URL. The same catch also handles any failure to
                            // start the app intent.
                            this.getPackageManager().getPackageInfo("com.twitter.android", 0);
                            Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mTwitter));
                            twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.startActivity(twitterIntent);
                        } catch (Exception e) {
                            this.openUrl(mTwitterURL);
                        }
                        break;
                    case "SUBSCRIBE_TAX":
                        // The sub-screen is created once and kept; showFragment reuses the
                        // fragment already stored under its tag.
                        if (emailUpdatesFrag == null) {
                            emailUpdatesFrag = new EmailUpdatesFrag();
                        }
                        // Shown with a fixed tag, so it joins the Stay Connected history once and
                        // later taps show the same instance.
                        this.showFragment("EmailUpdatesFrag", false, emailUpdatesFrag);
                        break;
                    case "CONTACT_US":
                        if (contactUsFrag == null) {
                            contactUsFrag = new ContactUsFrag();
                        }
                        this.showFragment("ContactUsFrag", false, contactUsFrag);
                        break;
                }
                break;
            case "ContactUsFrag":
                switch (action) {
                    case "PHONE_NUMBERS":
                        if (phoneNumbersFrag == null) {
                            phoneNumbersFrag = new PhoneNumbersFrag();
                        }
                        this.showFragment("PhoneNumbersFrag", false, phoneNumbersFrag);
                        break;
                    case "LOCAL_OFFICES":
                        GATracker.trackOutboundLink("Contact", this.getString(R.string.stayConnectedLocalLabel));
                        this.openUrl(this.getString(R.string.localOfficesURL));
                        break;
                    case "ONLINE_TOOLS":
                        GATracker.trackOutboundLink("Contact", this.getString(R.string.stayConnectedLabel));
                        this.openUrl(this.getString(R.string.onlineToolsURL));
                        break;
                    case "TTY_TAX":
                        GATracker.trackCall("Contact", this.getString(R.string.stayConnectedTTYLabel));
                        // dialNumber needs the tel: scheme in front of the stored number.
                        this.dialNumber("tel:" + this.getString(R.string.ttyTitle2));
                        break;
                }
                break;
            case "GENERAL_ACTION":
                // GENERAL_ACTION lets any fragment use the shared TITLE, CALL and WEB actions.
                this.handleActionGeneric(object, from, action);
        }
    }

    /*
    * Handles the actions shared by several fragments.
    * */
    private void handleActionGeneric(Object object, String from, String action) {

        // object must be a String for all three actions: a title, a tel: URI, or a URL. Other
        // actions are ignored.
        switch (action) {
            case "TITLE":
                String title = (String) object;
                this.setTitle(title);
                break;
            case "CALL":
                String phoneNumber = (String) object;
                this.dialNumber(phoneNumber);
                break;
            case "WEB":
                String url = (String) object;
                this.openUrl(url);
                break;
        }
    }

    /**
     * Tapping the tab that is already selected does nothing.
     */
    @Override
    public final void onNavigationItemReselected(MenuItem item) {
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Switching tabs hides the spinner but does not cancel a pending request.
        pbLoadingCircle.setVisibility(View.GONE);
        switch (item.getItemId()) {
            case R.id.action_refund:
                String headerTitleRefund = this.getResources().getString(R.string.headerTitleRefund);
                this.setTitle(headerTitleRefund);
                //Post a new instance of the fragment if the old instance is null
                if(refundFormFrag == null) {
                    refundFormFrag = new RefundFormFrag();
                }
                // Refund sends the toolbar a focus event for screen readers on every selection;
                // the other tabs send it only when their fragment is first created.
                findViewById(R.id.toolbar).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                this.showFragment("RefundFormFrag", false, refundFormFrag);
                break;
            case R.id.action_payments:
                String activityTitlePayments = this.getResources().getString(R.string.activityTitlePayments);
                this.setTitle(activityTitlePayments);

                if(paymentMethodsFrag == null) {
                    paymentMethodsFrag = new PaymentMethodsFrag();
                    findViewById(R.id.toolbar).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }

                // Payments and Stay Connected reopen at the top of their own history. With
                // [PaymentMethodsFrag, PayByCardListViewFrag], the tag PayByCardListViewFrag is
                // passed, so the existing fragment with that tag is shown and paymentMethodsFrag
                // is not used. Refund and Free Tax Help always reopen at their root.
                int tabIndex = 1;
                int currentTabSize = backStackLists[tabIndex].size();
                if (currentTabSize > 0) {
                    this.showFragment((String)backStackLists[tabIndex].get(currentTabSize - 1), false, paymentMethodsFrag);
                } else {
                    this.showFragment("PaymentMethodsFrag", false, paymentMethodsFrag);
                }
                break;
            case R.id.action_taxhelp:
                String headerTitleTaxHelp = this.getResources().getString(R.string.free_tax_help);
                this.setTitle(headerTitleTaxHelp);

                if(freeTaxHelpFrag == null) {
                    freeTaxHelpFrag = new FreeTaxHelpOptionsFrag();
                    findViewById(R.id.toolbar).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                this.showFragment("FreeTaxHelpOptionsFrag", false, freeTaxHelpFrag);

                break;
            case R.id.action_connect:
                String headerTitleStayConnected = this.getResources().getString(R.string.headerTitleStayConnected);
                this.setTitle(headerTitleStayConnected);

                if(stayConnectedFrag == null) {
                    stayConnectedFrag = new StayConnectedListFrag();
                    findViewById(R.id.toolbar).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                tabIndex = 3;
                currentTabSize = backStackLists[tabIndex].size();
                if (currentTabSize > 0) {
                    this.showFragment((String)backStackLists[tabIndex].get(currentTabSize - 1), false, stayConnectedFrag);
                } else {
                    this.showFragment("StayConnectedListFrag", false, stayConnectedFrag);
                }
        }
        // Returning true lets the bottom bar mark the tapped item as selected.
        return true;
    }

    public final void showFragment(String fragmentName, boolean duplicate, Fragment fragmentToDisplay) {
        // Digits are stripped so numbered tags such as RefundResultsFrag0 still match. Sub-screens
        // get an up arrow tinted grey_50, and tab roots get none.
        String className = fragmentName.replaceAll("\\d","");
        switch (className) {
            case "RefundResultsFrag":
            case "EmailUpdatesFrag":
            case "PhoneNumbersFrag":
            case "PayByCardListViewFrag":
            case "ContactUsFrag":
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                mToolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.grey_50), PorterDuff.Mode.SRC_ATOP);
                break;
            default:
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fts = fm.beginTransaction();
        // These animations apply to the show, add and hide steps below; no pop animations are set.
        fts.setCustomAnimations(R.anim.abc_popup_enter, R.anim.abc_popup_exit, 0, 0);

        if (duplicate) {
            // For example, with fragmentCounter at 2, RefundResultsFrag becomes RefundResultsFrag2
            // and the counter moves to 3. The lookup below then finds nothing, and the new
            // fragment is added.
            fragmentName = String.format("%s%d", fragmentName, fragmentCounter);
            ++fragmentCounter;
        }
        Fragment fragment = fm.findFragmentByTag(fragmentName);
        if (fragment == null) {
            fts.add(R.id.fragment_container, fragmentToDisplay, fragmentName);
        } else {
            // When the tag already exists, the stored fragment is shown and the passed instance is
            // not used.
            fragmentToDisplay = fragment;
            fts.show(fragmentToDisplay);
        }

        // Hiding rather than removing keeps each fragment's views and state for when it is shown
        // again.
        if (currentFragment != null) {
            fts.hide(currentFragment);
        }

        // Once the state is saved, commit() would throw after marking the transaction committed, so
        // no retry could follow: the transaction allows state loss from the start.
        if (fm.isStateSaved()) {
            fts.commitAllowingStateLoss();
        } else {
            fts.commit();
        }

        // Must be set before getCurrentTabIndex below, which reads this fragment's tag to choose
        // the history list.
        currentFragment = fragmentToDisplay;

        int currentTab = getCurrentTabIndex();
        ArrayList currentList = backStackLists[currentTab];
        // Check to see if we are adding the same fragment
        if (currentTab != 4 && (currentList.size() == 0 || !StringUtils.equals((String)currentList.get(currentList.size() - 1), fragmentToDisplay.getTag()))) {
            currentList.add(fragmentToDisplay.getTag());
            backStackLists[currentTab] = currentList;
        }
    }
}
