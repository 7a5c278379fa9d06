/*
 * Shows the privacy notice: onCreate sets the layout and drawer and logs a screen view, and
 * onResume sets the title.
 */
package gov.quanodex.activity;

import android.os.Bundle;
import android.support.v4.media.session.Analytics;

import gov.quanodex.R;

/**
 * Displays the privacy notice.
 */

public class PrivacyDrawerActivity extends BaseActivity
{
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_drawer);
		
		setupDrawer();
		
		Analytics.trackScreenView("Privacy Notice");
		Analytics.dispatch();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		this.setTitle(getResources().getString(R.string.activityTitlePrivacy));
	}
}
