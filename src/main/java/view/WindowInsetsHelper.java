/*
 * Turns the light appearance of the status bars or navigation bars on or off.
 * setSystemBarsAppearance takes the new values and a mask, and only bits in the mask change.
 * Passing the flag as the value sets it and passing 0 clears it, leaving the other bar's flag
 * untouched.
 */
package view;

import android.view.WindowInsetsController;

public abstract class WindowInsetsHelper {
    public static void setLightStatusBarsOn(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightStatusBarsOff(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setLightNavigationBarsOn(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void setLightNavigationBarsOff(WindowInsetsController insetsController) {
            insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

}
