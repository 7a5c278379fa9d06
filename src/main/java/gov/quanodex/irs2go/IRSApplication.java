package gov.quanodex.irs2go;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import gov.quanodex.irs2go.utils.GATracker;

/**
 * Application class used to init the GATracker
 */
public class IRSApplication extends Application {
    /**
     * gets the FirebaseAnalytics instance and sets the field on GATracker
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so this field is set before
        // the activities start.
        GATracker.analytics = FirebaseAnalytics.getInstance(this);
    }
}
