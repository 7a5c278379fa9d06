/*
 * Menu screen listing three payment choices: direct bank, pay by card and more options. onCreate
 * styles each row's text with two asset fonts, gives each clickable row one spoken label, and
 * records a screen view. The three click handlers then open the direct-pay URL in InternalBrowser,
 * open PayByCardDrawerActivity, or hand the payments URL to whatever app handles ACTION_VIEW. The
 * handlers are public methods that take a View, which fits onClick attributes in the layout.
 */
package gov.quanodex.activity.payments;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gov.quanodex.R;
import gov.quanodex.activity.BaseActivity;
import gov.quanodex.activity.InternalBrowser;

public class PaymentsDrawerActivity extends BaseActivity  {

	private TextView  directBankTitleView, directBankHintView,
	                  payCardTitleView, payCardHintView,
	                  moreOptionView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		
		setContentView(R.layout.payments_drawer);
		
		// Sets the custom toolbar
        setUpToolbar();
        
        // The Medium face serves as the bold face for titles and the Regular face for hints. Both
        // are loaded from assets on every onCreate.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        
        /* Set the RichText for Direct Bank */
        directBankTitleView = (TextView)findViewById(R.id.directBankTv1);
        directBankHintView = (TextView)findViewById(R.id.directBankTv2);        

        directBankTitleView.setText(getString(R.string.directBankTitle1));  
        directBankHintView.setText(getString(R.string.directBankTitle2));
        
        directBankTitleView.setTypeface(fontBold);
        directBankHintView.setTypeface(font);
        
		RelativeLayout directBankBtn = (RelativeLayout)findViewById(R.id.directBankButton);
        // The title, subtitle and hint strings are joined with no separator, so a screen reader
        // speaks the whole row as one label.
        directBankBtn.setContentDescription(getString(R.string.directBankTitle1) + getString(R.string.directBankTitle2) + getString(R.string.directBankHint));
       
        /* Set the RichText for Credit Card Payment */
        
        payCardTitleView = (TextView)findViewById(R.id.payCardTv1);
        payCardHintView = (TextView)findViewById(R.id.payCardTv2);        
        
        payCardTitleView.setText(getString(R.string.payCardTitle1));  
        payCardHintView.setText(getString(R.string.payCardTitle2));
        
        payCardTitleView.setTypeface(fontBold);
        payCardHintView.setTypeface(font);
                       
        RelativeLayout payCardBtn = (RelativeLayout)findViewById(R.id.payCardButton);
        payCardBtn.setContentDescription(getString(R.string.payCardTitle1) + getString(R.string.payCardTitle2) + getString(R.string.payCardHint));

        /* Set the RichText for More Payment Option */
        
        moreOptionView = (TextView)findViewById(R.id.moreOptionTv);
        // Html.fromHtml turns the font tag into a colour span, so only the link text shows in
        // #009FDA while the title keeps the default colour.
        moreOptionView.setText(Html.fromHtml(getString(R.string.morePaymentTitle) + " <font color='#009FDA'>" + getString(R.string.morePaymentLink) + "</font>"));
        moreOptionView.setTypeface(font);

              
        RelativeLayout moreBtn = (RelativeLayout)findViewById(R.id.moreOptionButton);
        moreBtn.setContentDescription(getString(R.string.morePaymentTitle) + getString(R.string.morePaymentLink) + getString(R.string.morePaymentHint));
        
    	// The screen view is recorded under "Payments" before dispatch is called.
    	Analytics.trackScreenView("Payments");
	
        // Send a screen view.
        Analytics.dispatch();

	}
		
	public void onResume(){
		super.onResume();
		
		setTitle(getResources().getString(R.string.activityTitlePayments));
	}
	
	// Called when the direct bank button is clicked.
	public void btnDirectBankListener(View view) {
		
	    // First, specify the URL that WebView should visit.
	    String homeURL = getString(R.string.directPayURL);

        // The event is logged before the browser opens. The URL travels under the extra key "url".
        Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Payment", getString(R.string.directPayLabel));

	    // Create an Intent that will start the Web activity.
	    Intent start_web_activity = new Intent(getApplication(), InternalBrowser.class);
	    start_web_activity.putExtra("url", homeURL);
	    startActivity(start_web_activity);
	}
		
	// Called when the pay by card button is clicked.
	public void btnPayCardListener(View view) {
	     
	     // No extras are passed. The pay-by-card screen starts its own task in its onCreate.
	     Intent payByCardActivity = new Intent(getApplication(), PayByCardDrawerActivity.class);
	     startActivity(payByCardActivity);
	}

	// Called when the more options link is clicked.
	public void btnMorePaymentListener(View view) {

        Uri paymentUri = Uri.parse(getString(R.string.paymentsURL));

        Analytics.trackEvent(getString(R.string.buttonEvent), "Outbound Link - Payment", getString(R.string.paymentsPageLabel));

        // ACTION_VIEW lets the system choose an app for the URI. startActivity throws
        // ActivityNotFoundException if no app can handle it.
        startActivity(new Intent(Intent.ACTION_VIEW,paymentUri));
	}

}
