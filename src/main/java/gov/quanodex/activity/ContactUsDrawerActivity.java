package gov.quanodex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gov.quanodex.R;

/**
 * Displays links to online tools and local tax representatives as well as access to phone numbers
 * activity.
 * 
 */

public class ContactUsDrawerActivity extends BaseActivity {

	private TextView onlineToolsTitle1;
	private TextView onlineToolsTitle2;
	private TextView localOfficesTitle1;
	private TextView localOfficesTitle2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, because those lookups search this
		// content view.
		setContentView(R.layout.contact_us_drawer);

		setupDrawer();
		
		String TTYtitle1 = getString(R.string.ttyTitle1);
		String TTYtitle2 = getString(R.string.ttyTitle2);
		// Html.fromHtml renders the font tag, so only the second title shows in blue. For example,
		// "Call" and "X" give "Call <font color='blue'>X</font>".
		String TTYText = 
				TTYtitle1 + " <font color='blue'>" +  TTYtitle2 + "</font>";
		Button ttyButton = (Button) findViewById(R.id.ttyButton);
		ttyButton.setText(Html.fromHtml(TTYText), TextView.BufferType.SPANNABLE);
        // The description adds the call hint to the same text, so screen readers read the label
        // and the hint together with the HTML tags removed.
        ttyButton.setContentDescription(Html.fromHtml(TTYText + getString(R.string.callHint)));
		
        onlineToolsTitle1 = (TextView) findViewById(R.id.onlineToolsTv1);
		onlineToolsTitle2 = (TextView) findViewById(R.id.onlineToolsTv2);
		onlineToolsTitle1.setText(getString(R.string.onlineToolsTitle1));
		onlineToolsTitle2.setText(getString(R.string.onlineToolsTitle2));
		findViewById(R.id.onlineToolsButton);

		
		localOfficesTitle1 = (TextView) findViewById(R.id.localOfficesTv1);
		localOfficesTitle2 = (TextView) findViewById(R.id.localOfficesTv2);
		localOfficesTitle1.setText(getString(R.string.localOfficesTitle1));
		localOfficesTitle2.setText(getString(R.string.localOfficesTitle2));
		findViewById(R.id.localOfficesButton);
		
		Analytics.trackScreenView("Stay Connected/Contact Us");
		Analytics.dispatch();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Setting the title in onResume reapplies it every time this screen comes back to the
		// front.
		this.setTitle(getResources().getString(R.string.activityTitleContactUs));
	}

	/**
	 * Intent to start the phone app and make the call to the IRS TTY service.
	 */
	public void btnTTYListener(View v) {
		Analytics.trackEvent(getString(R.string.callEvent), "Contact", getString(R.string.stayConnectedTTYLabel));
		// ttyTitle2 is both the blue text on the button and the number dialled, so that string
		// must stay dialable. Only the "tel:" prefix is added here.
		final Uri number = Uri.parse("tel:" + getString(R.string.ttyTitle2));
		startActivity(new Intent(Intent.ACTION_VIEW, number));
	}
	
	/**
	 * Launch the Intent to open IRS's online tools web page in a browser.
	 */
	public void btnOnlineToolsListener(View v) {
		Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact", getString(R.string.stayConnectedLabel));
		final Uri onlineToolsURL = Uri.parse(getString(R.string.onlineToolsURL));
		startActivity(new Intent(Intent.ACTION_VIEW, onlineToolsURL));

	}
	
	/**
	 * Open the phone numbers activity where the user can select an IRS phone number to call.
	 */
	public void btnPhoneNumbersListener(View v) {
		startActivity(new Intent(getApplication(), PhoneNumbersDrawerActivity.class));
	}

	/**
	 * Launch the Intent to open IRS's local offices web page in a browser.
	 */
    public void btnLocalOfficesListener (View v) {
		Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Contact",  getString(R.string.stayConnectedLocalLabel));
		final Uri localOfficesURL = Uri.parse(getString(R.string.localOfficesURL));
		startActivity(new Intent(Intent.ACTION_VIEW, localOfficesURL));
    }
}
