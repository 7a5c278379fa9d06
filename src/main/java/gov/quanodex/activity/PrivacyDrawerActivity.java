package gov.quanodex.activity;

import android.os.Bundle;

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
		// The layout is set before setupDrawer.
		setContentView(R.layout.privacy_drawer);
		
		setupDrawer();
		
		android.support.v4.media.session.a_2.d("Privacy Notice");
		android.support.v4.media.session.a_2.d();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The title is reapplied on every resume.
		this.setTitle(getResources().getString(R.string.activityTitlePrivacy));
	}
}
