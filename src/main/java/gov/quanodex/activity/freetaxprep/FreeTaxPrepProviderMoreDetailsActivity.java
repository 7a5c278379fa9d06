/*
 * Shows the details of one free tax help provider: name, address, distance, dates, languages,
 * appointment notes and a call button, all taken from string extras on the launching intent.
 * onCreate fills the views from those extras, or after a restore from the saved bundle that
 * onSaveInstanceState copies them into. The two button handlers read the intent extras again. One
 * opens map directions to the "ftpGoogleAddress" value, and the other opens the dialer with
 * "phoneNumber".
 */
package gov.quanodex.activity.freetaxprep;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import gov.quanodex.R;
import gov.quanodex.activity.BaseActivity;
import gov.quanodex.service.CrashHandler;

import java.util.Locale;

public class FreeTaxPrepProviderMoreDetailsActivity extends BaseActivity {

    // UI elements
    private TextView addressLabel;
    private TextView distanceLabel;
    private TextView datesLabel;
    private TextView languagesLabel;
    private TextView appointmentLabel;
    private TextView providerLabel;
    private TextView addressText;
    private TextView distanceText;
    private TextView datesText;
    private TextView languagesText;
    private TextView appointmentText;
    private Button callButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // check for errors
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // set the view
        setContentView(R.layout.free_tax_prep_more_details_drawer);
        // set up the drawer
        initDrawer();


        // set field labels
        addressLabel = (TextView) findViewById(R.id.addressFreeTaxPrepLabel);
        distanceLabel = (TextView) findViewById(R.id.distanceFreeTaxPrepLabel);
        datesLabel = (TextView) findViewById(R.id.datesFreeTaxPrepLabel);
        languagesLabel = (TextView) findViewById(R.id.languagesFreeTaxPrepLabel);
        appointmentLabel = (TextView) findViewById(R.id.appointmentFreeTaxPrepLabel);

        // set field values
        providerLabel = (TextView) findViewById(R.id.providerFreeTaxPrepLabel);
        addressText = (TextView) findViewById(R.id.addressFreeTaxPrep);
        distanceText = (TextView) findViewById(R.id.distanceFreeTaxPrep);
        datesText = (TextView) findViewById(R.id.datesFreeTaxPrep);
        languagesText = (TextView) findViewById(R.id.languagesFreeTaxPrep);
        appointmentText = (TextView) findViewById(R.id.appointmentFreeTaxPrep);

        // call the provider
        callButton = (Button) findViewById(R.id.btnCallFreeTaxPrep);

        // get the locale
        Locale loc = getResources().getConfiguration().locale;

        // retrieve data from intent

        String nameBlock;
        String phoneNumber;
        String ftpDistance;
        String ftpDates;
        String ftpLanguages;
        String ftpAppointment;

        // A restored instance reads the same keys back from the saved bundle, which
        // onSaveInstanceState fills from the launching extras.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            // nameBlock must be present because it is split below and its first line becomes the
            // provider name. The other five may be absent: the text views then show nothing, and a
            // missing phone number hides the call button.
            nameBlock = extras.getString("nameBlock");
            phoneNumber = extras.getString("phoneNumber");
            ftpDistance = extras.getString("ftpDistance");
            ftpDates = extras.getString("ftpDates");
            ftpLanguages = extras.getString("ftpLanguages");
            ftpAppointment = extras.getString("ftpAppointment");
        } else {

            nameBlock = (String) savedInstanceState.getSerializable("nameBlock");
            phoneNumber = (String) savedInstanceState.getSerializable("phoneNumber");
            ftpDistance = (String) savedInstanceState.getSerializable("ftpDistance");
            ftpDates = (String) savedInstanceState.getSerializable("ftpDates");
            ftpLanguages = (String) savedInstanceState.getSerializable("ftpLanguages");
            ftpAppointment = (String) savedInstanceState.getSerializable("ftpAppointment");

        }

        // set the provider name
        // the name block comes in with newlines, separate it by those
        String addressHtml = "";
        String[] addressArray = nameBlock.split("\\r?\\n");
        for (int i = 1; i < addressArray.length; i++) {
            if (i == addressArray.length - 1) {
                addressHtml += addressArray[i];
            } else {
                addressHtml += addressArray[i] + "<br>";
            }
        }

        // custom font
        Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        // Only the five field labels get the asset font. The value views keep the font from the
        // layout.
        addressLabel.setTypeface(myTypeFace);
        distanceLabel.setTypeface(myTypeFace);
        datesLabel.setTypeface(myTypeFace);
        languagesLabel.setTypeface(myTypeFace);
        appointmentLabel.setTypeface(myTypeFace);

        // fill in the values
        providerLabel.setText(addressArray[0].toUpperCase(loc));
        // The string is parsed as HTML so the "<br>" separators become line breaks. Any other
        // markup in the address lines is interpreted as well.
        addressText.setText(Html.fromHtml(addressHtml));
        distanceText.setText(ftpDistance);
        datesText.setText(ftpDates);
        languagesText.setText(ftpLanguages);
        appointmentText.setText(ftpAppointment);

        if (phoneNumber != null) {
            callButton.setText(getString(R.string.freetax_call) + " " + phoneNumber);
            callButton.setEnabled(true);
            callButton.setVisibility(View.VISIBLE);
        } else {
            callButton.setEnabled(false);
            callButton.setVisibility(View.GONE);
        }

        // if no telephony, disable button
        if (!isTelephonyEnabled()) {
            Log.d("TAG2", "telephone NOT enabled, disabling phone number button");
            callButton.setEnabled(false);
            callButton.setVisibility(View.GONE);
        } else {
            Log.d("TAG2", "isTelephony true, leaving phone enabled");
        }

        // google analytics
        Analytics.trackScreenView("Free Tax Help/Details");
        Analytics.dispatch();

    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(this.getResources().getString(R.string.activityTitleFreeTax));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // the launching extras are saved under their own keys, which onCreate reads back
        outState.putAll(getIntent().getExtras());
    }

    // get directions from Google
    public void btnGetDirectionsListener(View foo) {
        Bundle extras = getIntent().getExtras();
        String addressString = extras.getString("ftpGoogleAddress");

        // The address is URI-encoded before it is substituted, so spaces and commas in it stay
        // inside the daddr query value.
        String uriString = "http://maps.google.com/maps?daddr=%s";
        uriString = String.format(Locale.ENGLISH, uriString, Uri.encode(addressString));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriString));
        // The first attempt names the Maps app's activity explicitly. If that app is missing,
        // startActivity throws ActivityNotFoundException, and the catch retries with a plain
        // ACTION_VIEW that any map or browser handler can take. If nothing handles that either,
        // the tap does nothing.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");

        try {
            // The event is logged before startActivity, so it counts taps even when no app opens.
            Analytics.trackEvent(getString(R.string.buttonEvent), "Directions",
                    "Get Directions");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uriString));
                startActivity(unrestrictedIntent);
            } catch (ActivityNotFoundException innerException) {
            }
        }
    }

    // call the provider
    public void btnCallListener(View foo) {

        Log.d("TAG", "entered phone number clicked");

        // Telephony is checked again at tap time, and a toast explains why no dialer opens.
        if (!isTelephonyEnabled()) {
            // no telephony available
            Log.d("TAG", "telephony not enabled");
            Toast.makeText(this, getResources().getString(R.string.no_telephony_available),
                    Toast.LENGTH_LONG).show();
        } else {
            Log.d("TAG", "telephone is  enabled, continuing");

            // The number comes from the launching intent, not from saved state. It is non-null
            // here because onCreate hides the button when the extra is missing.
            Bundle extras = getIntent().getExtras();

            // get the phone number and launch the activity
            String phoneNumber = extras.getString("phoneNumber");
            // Hyphens and ASCII letters are removed and "1" is prefixed, so "800-555-0100" becomes
            // "tel:18005550100". ACTION_DIAL only opens the dialer with the number filled in, and
            // the user still places the call.
            phoneNumber = phoneNumber.replace("-", "");
            phoneNumber = phoneNumber.replaceAll("[a-zA-Z]", "");
            Uri number = Uri.parse("tel:" + "1" + phoneNumber);
            Analytics.trackEvent(getString(R.string.callEvent),
                    "Free Tax Help", null);
            startActivity(new Intent(Intent.ACTION_DIAL, number));
        }

    }

}
