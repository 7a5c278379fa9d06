package gov.quanodex.irs2go.utils.chrome;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * A callback for when the service is connected or disconnected. Used for handling different states
 * in Custom Tabs Service connection.
 */
public interface ServiceConnectionCallback {

    /**
     * Called when the service is connected.
     *
     * @param client a CustomTabsClient to interact with the service.
     */
    void onClientConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onDisconnected();
}
