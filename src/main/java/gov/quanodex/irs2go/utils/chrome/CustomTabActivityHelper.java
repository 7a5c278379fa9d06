/*
 * Opens a URL in a Custom Tab when a supporting browser package is found, and otherwise hands it
 * to an optional fallback. The instance side receives service connection events: on connect it
 * keeps the client, warms it up and notifies the optional ConnectionCallback, and on disconnect it
 * clears the client and session before notifying.
 */
package gov.quanodex.irs2go.utils.chrome;

import android.app.Activity;
import android.net.Uri;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import android.util.Log;

public class CustomTabActivityHelper implements ServiceConnectionCallback {
    private CustomTabsClient client;
    private ConnectionCallback callback;
    private CustomTabsSession session;

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = CustomTabsHelper.findCustomTabsPackage(activity);
        // When no provider is found and the fallback is null, the URI is not opened at all.
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
            return;
        }
        // Pinning the intent to the found package makes launchUrl resolve to that provider instead
        // of any other handler.
        customTabsIntent.intent.setPackage(packageName);
        customTabsIntent.launchUrl(activity, uri);
    }

    @Override
    public void onClientConnected(CustomTabsClient client) {
        this.client = client;
        // warmup asks the connected browser to preload, and its boolean result is only logged.
        Log.d("CustomTab", "Did warm-up" + this.client.warmup(0L));
        if (this.callback != null) {
            this.callback.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        this.client = null;
        // The session is dropped too, because it belongs to the lost connection.
        this.session = null;
        if (this.callback != null) {
            this.callback.onDisconnected();
        }
    }

    public interface ConnectionCallback {
        void onConnected();

        void onDisconnected();
    }

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
