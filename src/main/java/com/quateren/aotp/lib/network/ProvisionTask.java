package com.quateren.aotp.lib.network;

import com.quateren.aotp.lib.Err;

final class ProvisionTask implements Runnable {
    @Override
    public final void run() {
        try {
			OtpLogger.log("Null xml");
			throw null;
        } catch (Exception exc) {
            // Concatenation calls the exception's toString, so both its class name and its message
            // reach the log.
            OtpLogger.log("Error in provisionUsingResponseParams " + exc);
            // run() cannot throw the checked exception itself, so it leaves wrapped, with its type
            // and message.
            throw new RuntimeException(new QuaterenOTPCommException(Err.createException(1).getMessage()));
        }
    }
}
