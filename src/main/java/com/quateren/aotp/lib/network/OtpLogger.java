package com.quateren.aotp.lib.network;

import app.util.ValueHelpers;

import unnamed.LogSink;

public final class OtpLogger implements IQuaterenOTPComm {
    /**
     * Every line is prefixed with "Lib:CL -". If concatPair yields null, the message is dropped
     * and nothing is written.
     */
    public static void log(String message) {
        String logLine = ValueHelpers.concatPair("Lib:CL -", message);
        if (logLine == null) {
            return;
        }
        LogSink.sink.write(logLine.toString());
    }
}
