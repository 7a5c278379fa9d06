package gov.quanodex.irs2go.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import gov.quanodex.R;
import gov.quanodex.irs2go.fragment.OnboardingFrag;
import gov.quanodex.irs2go.utils.GATracker;

/**
 * Launch screen that shows the tour once per app version name; otherwise it forwards straight to
 * the refund screen, IRS2GoActivity.
 */
public class OnboardingActivity extends Activity implements OnboardingFrag.OnboardingListener{

    /**
     * Set in onCreate and reused by closeTour, so the flag is read and written under the same key.
     */
    private String versionKey = null;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        //Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Getting shared preferences file
        final SharedPreferences userData = getSharedPreferences("userData", 0);

        //Setting key for version
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The key carries the version name, for example versionName "5.0" gives "has_viewed_5.0".
        // A new version therefore shows the tour again.
        versionKey = "has_viewed_" + packageInfo.versionName;

        //Check if user has completed onboarding process
        boolean has_viewed_tour = userData.getBoolean(versionKey, false);


        //User has seen tour
        if (has_viewed_tour) {
            final Intent i = new Intent(getApplication(), IRS2GoActivity.class);
            startActivity(i);
            // Finishing here keeps back from returning to this empty activity.
            finish();
        } else { //User has not seen tour, show tour
            //Track GA Page View
            GATracker.setScreenName("Onboarding Splash Screen");
            GATracker.sendScreenView();

            //Setting the layout for the activity
            setContentView(R.layout.fragment_onboarding);
            ButterKnife.bind(this);
        }
    }

     //Called whenever activity returns from background.
    @Override
    public void onResume() {
        super.onResume();
    }

     //Called if the activity is interrupted.
    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Marks the tour as seen for this version. commit writes synchronously, so the flag is stored
     * before IRS2GoActivity starts.
     */
    @Override
    public void closeTour(View v) {

        //Getting shared preferences file
        final SharedPreferences userData = getSharedPreferences("userData", 0);

        //Setting shared preferences to true so next time they dont see onboarding
        final SharedPreferences.Editor spEditor = userData.edit();
        spEditor.putBoolean(versionKey, true);
        spEditor.commit();

        //Go to next activity
        final Intent refundStatus = new Intent(getApplication(), IRS2GoActivity.class);
        startActivity(refundStatus);

        //Finish activity
        finish();
    }
}
