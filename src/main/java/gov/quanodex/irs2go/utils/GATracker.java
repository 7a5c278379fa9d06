package gov.quanodex.irs2go.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Abstract class that proxies all Google Analytics Events.  All events are
 * logged with an event name, the screen name and a description
 */
public abstract class GATracker {

    /**
     * Must be assigned before any track method is called, since trackEvent uses it without a null
     * check.
     */
    public static FirebaseAnalytics analytics;

    /**
     * The screen that sendScreenView reports, set by setScreenName.
     */
    private static String screenName;

    /**
     * Names the screen that the next sendScreenView call reports.
     *
     * @param name - The title of the screen being shown
     */
    public static void setScreenName(String name) {
        screenName = name;
    }

    /**
     * Logs a view of the screen last named by setScreenName under the event name Screen_View.
     */
    public static void sendScreenView() {
        Bundle bundle = new Bundle();
        bundle.putString("ScreenName", screenName);
        analytics.logEvent("Screen_View", bundle);
    }

    /**
     * Logs the title of a button that was pressed under the event name
     * Button_Press.
     *
     * @param screenName  - The title of the current screen
     * @param buttonTitle - The title of the pressed button
     */
    public static void trackButtonPress(String screenName, String buttonTitle) {
        trackEvent("Button_Press", screenName, "ButtonDescription", buttonTitle);
    }

    /**
     * Logs the name of a phone number that was called and the screen it was
     * called from under the event name Call.
     *
     * @param screenTitle - The title of the current screen
     * @param phoneLabel  - The name of the phone number being called
     */
    public static void trackCall(String screenTitle, String phoneLabel) {
        trackEvent("Call", screenTitle, "PhoneNumberName", phoneLabel);
    }

    /**
     * Logs a message when a user encounters an error under the event name
     * Error.
     *
     * @param screenTitle - The title of the screen where the error occurred
     * @param errorName   - The error message
     */
    public static void trackError(String screenTitle, String errorName) {
        trackEvent("Error", screenTitle, "ErrorDescription", errorName);
    }

    /**
     * Generically sends an event to Google Analytics with the provided values
     *
     * @param eventName      - The title of the event to send to Google Analytics
     * @param screenTitle    - The title of the current screen
     * @param descriptionKey - The bundle key the details are stored under
     * @param description    - The details associated with the event
     */
    public static void trackEvent(String eventName, String screenTitle, String descriptionKey, String description) {
        // Every event carries two parameters. The screen goes under the shared key ScreenName, and
        // the detail goes under a key that differs per event type, such as PhoneNumberName for
        // Call.
        Bundle bundle = new Bundle();
        bundle.putString("ScreenName", screenTitle);
        // A null description is stored under descriptionKey as a null value rather than being left
        // out.
        bundle.putString(descriptionKey, description);
        analytics.logEvent(eventName, bundle);
    }

    /**
     * Logs the name of an external link that a user navigated to under the
     * event name Outbound_Link.
     *
     * @param screenTitle - The title of the current screen
     * @param linkTitle   - The title of the outbound link
     */
    public static void trackOutboundLink(String screenTitle, String linkTitle) {
        trackEvent("Outbound_Link", screenTitle, "URLName", linkTitle);
    }

    /**
     * Logs the details of an informative screen update that the user should
     * be aware of under the event name Screen_Update.
     *
     * @param screenTitle - The title of the current screen
     * @param message     - The informative message associated with this event
     */
    public static void trackScreenUpdate(String screenTitle, String message) {
        trackEvent("Screen_Update", screenTitle, "ScreenUpdateDescription", message);
    }
}
