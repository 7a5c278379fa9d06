package gov.quanodex.irs2go.utils.chrome;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Finds the browser that opens links as Custom Tabs.
 */
public final class CustomTabsHelper {

    private CustomTabsHelper() {
    }

    /**
     * Returns the package of a browser that handles web links and provides the Custom Tabs
     * service (the default browser first), or null when none is installed.
     */
    public static String findCustomTabsPackage(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
