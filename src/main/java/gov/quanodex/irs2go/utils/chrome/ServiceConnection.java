/*
 * Forwards Custom Tabs service connect and disconnect notices to a ServiceConnectionCallback,
 * which it holds weakly.
 */
package gov.quanodex.irs2go.utils.chrome;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

/**
 * A simple service connection that passes the connected {@link CustomTabsClient} to the provided
 * {@link ServiceConnectionCallback}.
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    /**
     * Held through a WeakReference so this connection does not keep the callback reachable; once
     * the callback is collected, both notices are silently dropped.
     */
    public final WeakReference<ServiceConnectionCallback> callback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        callback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        // Read once into a local so the null check and the call see the same object.
        ServiceConnectionCallback connectionCallback = callback.get();
        if (connectionCallback != null) connectionCallback.onClientConnected(client);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceConnectionCallback connectionCallback = callback.get();
        if (connectionCallback != null) connectionCallback.onDisconnected();
    }
}
