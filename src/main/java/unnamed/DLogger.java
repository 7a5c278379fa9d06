/*
 * Writes the OTP library's messages to the Android debug log under one fixed tag, through a shared
 * instance.
 */
package unnamed;

import android.util.Log;

/**
 * The OTP library's logger. instance must be set before any OTPCore is constructed.
 */
public class DLogger {
    public static DLogger instance;

    public void log(String message) {
        Log.d("QuaterenOTP", message);
    }
}
