/*
 * Lets the user dial one of several contact numbers or open related web pages. callButtonListener
 * serves every call button. When isTelephonyAvailable is true, it maps the clicked view's tag, "1"
 * to "6", to a number resource and an analytics label, logs the event and opens the dialer. Each
 * of the three link listeners logs an outbound-link event, then opens a URL resource with an
 * ACTION_VIEW intent. onResume sets the title again each time the screen returns.
 */
package gov.quanodex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.view.View;
import android.widget.Toast;

import gov.quanodex.R;

/**
 * Displays a list of different IRS phone numbers to call: individuals, small
 * business, identity theft, exempt organizations.
 * 
 */

public class PhoneNumbersDrawerActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonenumbers_drawer);

		setupDrawer();

		Analytics.trackScreenView("Stay Connected/Contact Us/IRS Phone Numbers");
		Analytics.dispatch();
	}

	/**
	 * Initiates a phone call to the corresponding IRS number and logs an
	 * analytics event.
	 */
	public void callButtonListener(View view) {

		// Devices without telephony cannot place calls.
		if (!isTelephonyAvailable()) {
			// Without telephony the user only sees a long toast, and no event is logged and no
			// intent is started.
			Toast.makeText(this, getResources().getString(R.string.no_telephony_available), Toast.LENGTH_LONG).show();
		} else {
			Uri call = null;
			String label = "";

			// Get the desired phone number from the view tag and launch the Intent
			if (view.getTag().equals("1")) {
				// The tag is compared with String values, so a tag of "1" matches but an Integer 1
				// would not.
				String number = getString(R.string.individualContactNumber);
				label = getString(R.string.stayConnectedIndividualLabel);
				// The resource text is parsed as it is, with nothing prepended, so it must already
				// be a URI the dialer accepts, such as a tel: URI.
				call = Uri.parse(number);
			} else if (view.getTag().equals("2")) {
				String number = getString(R.string.businessContactNumber);
				label = getString(R.string.stayConnectedBusinessLabel);
				call = Uri.parse(number);
			} else if (view.getTag().equals("3")) {
				String number = getString(R.string.idTheftContactNumber);
				label = getString(R.string.stayConnectedIDTheftLabel);
				call = Uri.parse(number);
			} else if (view.getTag().equals("4")) {
				String number = getString(R.string.advocateContactNumber);
				label = getString(R.string.stayConnectedAdvocateLabel);
				call = Uri.parse(number);
			} else if (view.getTag().equals("5")) {
				String number = getString(R.string.exemptContactNumber);
				label = getString(R.string.stayConnectedExemptLabel);
				call = Uri.parse(number);
			} else if (view.getTag().equals("6")) {
				String number = getString(R.string.internationalContactNumber);
				label = getString(R.string.stayConnectedInternationalLabel);
				call = Uri.parse(number);
			}

			// For tag "4", for example, the event carries the stayConnectedAdvocateLabel text.
			Analytics.trackEvent(getString(R.string.callEvent), "Contact", label);

			// Create & start the Intent.
			Intent intent = new Intent(Intent.ACTION_DIAL, call);
			// ACTION_DIAL opens the dialer with the number filled in, and the user still presses
			// call.
			startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.setTitle(getResources().getString(R.string.activityTitlePhoneNumbers));
	}

	public void identityTheftListener(View v) {
		// The event is logged before startActivity, so it is recorded even if starting the intent
		// then throws.
		Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact", getString(R.string.stayConnectedIdentityLabel));
		final Uri uri = Uri.parse(getString(R.string.identityTheftURL));
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void contactAdvocateListener(View v) {
		Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact",
				getString(R.string.stayConnectedTaxpayerLabel));
		final Uri uri = Uri.parse(getString(R.string.contactAdvocateURL));
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void individualsListener(View v) {
		Analytics.trackEvent(getString(R.string.buttonEvent), "Individuals - irs.gov",
				getString(R.string.stayConnectedPhoneLabel));
		final Uri uri = Uri.parse(getString(R.string.individualsURL));
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

}
