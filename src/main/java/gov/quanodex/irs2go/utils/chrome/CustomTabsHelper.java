/*
 * Asks the Custom Tabs library which browser package, if any, can show links as Custom Tabs.
 */
package gov.quanodex.irs2go.utils.chrome;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Finds the browser that opens links as Custom Tabs.
 */
public final class CustomTabsHelper {

    /**
     * The private constructor keeps this a holder of static methods with no instances.
     */
    private CustomTabsHelper() {
    }

    /**
     * Returns the package of the default browser when it provides the Custom Tabs service, or
     * null when it does not or none is installed.
     */
    public static String findCustomTabsPackage(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }
}
