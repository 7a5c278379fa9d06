package com.quateren.aotp.lib.network;

import unnamed.DLogger;

public final class OtpLogger implements IQuaterenOTPComm {
    /**
     * Every line is prefixed with "Lib:CL -".
     */
    public static void log(String message) {
        DLogger.instance.log("Lib:CL -" + message);
    }
}
