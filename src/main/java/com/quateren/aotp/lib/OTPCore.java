package com.quateren.aotp.lib;

import com.quateren.aotp.lib.store.DeviceLockFactory;

import unnamed.DLogger;

public abstract class OTPCore {
	public final OTPStoreHolder storeHolder;
	public final DeviceLockFactory deviceLockFactory;

	/**
	 * Writes a debug message, prefixed with "Lib - ", to the library logger.
	 *
	 * @param str debug message
	 */
	public static void logDebug (String str){
		// DLogger.instance must be set before any logging, including construction of an OTPCore.
		DLogger.instance.log ("Lib - " + str);
	}

	/**
	 * Creates an instance of an OTP object.
	 *
	 */
	public OTPCore(){
		// Logs before the stores exist. Each instance gets its own OTPStoreHolder and
		// DeviceLockFactory.
		logDebug ("Constructing...");

		storeHolder = new OTPStoreHolder();

		deviceLockFactory = new DeviceLockFactory();
	}
}
