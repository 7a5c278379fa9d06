/*
 * Form for a refund-status lookup: three tax-ID fields, a filing-status spinner and a refund
 * amount. onCreate binds the views, attaches text watchers and a selection callback, and fills the
 * spinner with the status options plus a trailing hint entry, which it selects at the start.
 * getStatusListener requires every field filled and a real status chosen. It then checks each
 * tax-ID part with Analytics.e, disables the button and starts StatusTask with five string
 * arguments.
 */
package gov.quanodex.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.Analytics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.k;

import gov.quanodex.R;
import gov.quanodex.activity.BaseActivity;
import gov.quanodex.activity.PrivacyDrawerActivity;
import gov.quanodex.activity.freetaxprep.FreeTaxPrepManager;
import gov.quanodex.service.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class StatusInputDrawerActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	EditText taxId3Field, taxId2Field, taxId4Field, refundAmountField;
	Spinner filingStatusSpinner;
	private TextView filingStatusLabel;
	private TextView refundHeaderView;
	Button  getStatusButton;
	ProgressBar progressBar ;
	SharedPreferences  prefs; 
	/**
	 * Spoken labels for spinner positions 0 to 4. onItemSelected ignores any other position, such
	 * as the hint entry appended after the options.
	 */
	private String[] filingStatusTexts = new String[5];

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		com.a.a.a_2 crashlytic = new com.a.a.a_2();
		a.a.a.a.e.a(this, crashlytic);
	
		setContentView(R.layout.refund_input_drawer);
		
		// Sets the custom toolbar
        setUpToolbar();

        Analytics.a(this);
        Analytics.trackScreenView("Refund Status/Enter Information");
	    Analytics.dispatch();
	    ServiceManager.initialize(getApplicationContext());
        Analytics.c(getApplicationContext());
		FreeTaxPrepManager.initialize(getApplicationContext());

		taxId3Field = (EditText) findViewById(R.id.taxId3Edit);
		taxId2Field = (EditText) findViewById(R.id.taxId2Edit);
		taxId4Field = (EditText) findViewById(R.id.taxId4Edit);
		filingStatusSpinner = (Spinner) findViewById(R.id.filingStatusEdit);
		refundAmountField = (EditText) findViewById(R.id.refundAmountEdit);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		getStatusButton = (Button) findViewById(R.id.getStatusButton);
		refundHeaderView = (TextView)findViewById (R.id.refundHeaderText);

		// Only the third tax-ID field gets the custom selection action-mode callback.
		taxId4Field.setCustomSelectionActionModeCallback(new TaxIdActionModeCallback(this));
		
		filingStatusLabel = (TextView) findViewById(R.id.filingStatusEditLabelFor);
		
		filingStatusSpinner.setOnItemSelectedListener(this);
	
		filingStatusTexts[0] = getResources().getString(R.string.cdSingleSelected);
		filingStatusTexts[1] = getResources().getString(R.string.cdMarriedFilingJointSelected);
		filingStatusTexts[2] = getResources().getString(R.string.cdMarriedFilingSeperateSelected);
		filingStatusTexts[3] = getResources().getString(R.string.cdHeadOfHouseholdSelected);
		filingStatusTexts[4] = getResources().getString(R.string.cdQualifyingWidowSelected);
		
		String refundHeader1 = getString(R.string.refundInputHeader1);
		String refundHeader2 = getString(R.string.refundInputHeader2);
		Calendar calendar = Calendar.getInstance();
		// The header names the year before the current calendar year, read from the device clock.
		int currentYear = calendar.get(Calendar.YEAR)-1;
		refundHeaderView.setText(refundHeader1 + " " + currentYear  + " " + refundHeader2);
			
		refundAmountField.setText(null);
		
		List<String> filingStatusHintList = new ArrayList<String>();
		List<String> filingStatusList = Arrays.asList(getResources().getStringArray(R.array.refundFilingStatusOptions));

		for (int i = 0; i < filingStatusList.size(); i++) {
			filingStatusHintList.add(filingStatusList.get(i));
		}

		// The hint is added after the real options, and setSelection on the last index below makes
		// it the first thing shown. With five options the hint sits at index 5.
		filingStatusHintList.add(getResources().getString(R.string.filingStatusHint));
		final FilingStatusAdapter filingStatusAdapter = new FilingStatusAdapter(this,
				 R.layout.refund_filing_status_spinner_texview, filingStatusHintList);
		filingStatusAdapter.setDropDownViewResource(R.layout.multiline_spinner_item);

		filingStatusSpinner.setAdapter(filingStatusAdapter);
	    filingStatusSpinner.setSelection(filingStatusHintList.size() - 1);	
		
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = getSharedPreferences("IRS2Go_prefs", 0);
		
		// 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard stays closed when the screen opens.
		getWindow().setSoftInputMode(2);
		
	        taxId3Field.addTextChangedListener(new TaxId3TextWatcher(this));
	        
	        taxId2Field.addTextChangedListener(new TaxId2TextWatcher(this));          		
	}
	
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
        
        // The bounds check skips the hint entry, so the label and black text apply only to real
        // statuses. getChildAt(0) is the spinner's displayed view and can be null before layout.
        if(position >= 0 && position < filingStatusTexts.length) {
            
            filingStatusLabel.setText(filingStatusTexts[position]);
            
            if(spinner.getChildAt(0) != null)
                ((TextView)spinner.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                   
            refundAmountField.requestFocus();
        }       
    }

    public void onNothingSelected(AdapterView<?> parent) {
    	// Clears the amount when the spinner loses its selection.
    	refundAmountField.setText("");
    }
    
	@Override
	public void onResume() {
		super.onResume();
		
		// Sets the activity title.
		setTitle(getResources().getString(R.string.activityTitleRefund));
	}
	
	// Called when the privacy button is clicked.

	public void privacyNoticeListener(View view) {
        k.a(getBaseContext()).g();
		startActivity(new Intent(getApplication(), PrivacyDrawerActivity.class));
	}

	// Called when the get status button is clicked.
	public void getStatusListener(View view) {

	    // The event is logged before validation, so failed attempts are counted too.
	    Analytics.trackEvent(getString(R.string.buttonEvent), "Get Status", null);

		// A selection equal to the hint string counts as missing, just like an empty field or a
		// negative position.
		if (taxId3Field.getText().length() == 0 ||
			taxId2Field.getText().length() == 0 || taxId4Field.getText().length() == 0 ||
			refundAmountField.getText().length() == 0 ||
			filingStatusSpinner.getSelectedItemPosition() < 0 || filingStatusSpinner.getSelectedItem().equals(getResources().getString(R.string.filingStatusHint)))
		{
		    Toast.makeText(getApplication(), R.string.statusInputError,
					Toast.LENGTH_LONG).show();

		} else {

			// All three tax-ID parts must pass Analytics.e; if any one fails, the same input-error
			// toast is shown.
			if (Analytics.e(taxId3Field.getText().toString()) &&
				Analytics.e(taxId2Field.getText().toString()) &&
				Analytics.e(taxId4Field.getText().toString())){
	
				// The button is disabled before the task starts, so further taps cannot launch a
				// second lookup while this one runs.
				getStatusButton.setEnabled(false);
				InputMethodManager imm = (InputMethodManager) getSystemService(
					      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				// The arguments are id3, id2, id4, filing status and amount. The status is sent as
				// a 1-based position, so position 0 is sent as "1".
				new StatusTask(this).execute(taxId3Field.getText().toString(),
						taxId2Field.getText().toString(), taxId4Field.getText().toString(), Integer.toString(filingStatusSpinner.getSelectedItemPosition()+1), refundAmountField.getText().toString());
			} else {
	
			    Toast.makeText(getApplication(), R.string.statusInputError, Toast.LENGTH_LONG).show();
			}
		}
	}

}
