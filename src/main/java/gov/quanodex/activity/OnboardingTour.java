/*
 * Shows an onboarding tour once per app version, and otherwise goes straight to the refund status
 * input screen. onCreate builds a key from the installed version name and looks it up in the
 * "userData" preferences. closeTour stores true under that same key, then opens the status screen.
 * A new version name gives a key that has not been set, so the tour shows again.
 */
package gov.quanodex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import gov.quanodex.R;
import gov.quanodex.activity.refund.StatusInputDrawerActivity;

/**
 * Displays onboarding tour the first time each app version is launched.
 */

public class OnboardingTour extends Activity{
	

	/**
	 * Set in onCreate and read by closeTour, so the key checked and the key written are the same.
	 */
	private String viewedKey = null;
			
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 		
		
		SharedPreferences preferences = getSharedPreferences("userData",Context.MODE_PRIVATE);
		findViewById(R.id.whatsNew);
		findViewById(R.id.tourInfo1);

		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Example: version name 2.1 gives the key has_viewed_2.1.
		viewedKey="has_viewed_" + pInfo.versionName;
		boolean has_viewed = preferences.getBoolean(viewedKey, false);
		
		if (has_viewed == true) {
			startActivity(new Intent(getApplication(), StatusInputDrawerActivity.class));
			// On this path no layout was ever set, and finish keeps this empty screen off the back
			// stack.
			finish();
		}
		else {
			setContentView(R.layout.onboarding_tour);
		}
	}
	
	/**
	 * Closes the OnboardingTour activity
	 */
	public void closeTour(View v)
	{
		//Set preference that has viewed the onboarding tour screen
		SharedPreferences pref = this.getSharedPreferences("userData",MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(viewedKey, true); 
		editor.commit();
		
		startActivity(new Intent(getApplication(), StatusInputDrawerActivity.class));
	
		finish();
	}
	
}
