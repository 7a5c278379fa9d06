/*
 * Wraps two platform calls in static helpers: one builds application-info flags that request
 * meta-data, and the other registers a back callback at overlay priority.
 */
package app.back;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {

    public static PackageManager.ApplicationInfoFlags defaultApplicationFlags() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    /**
     * Both APIs exist only from Android API 33, so callers must check the SDK level first. Overlay
     * priority puts this listener ahead of default-priority callbacks on the same dispatcher.
     */
    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback listener
    ) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                listener
        );
    }
}
