/*
 * Checked exception built only from a message; its overridden getCause always reports null.
 */
package com.quateren.aotp.lib.network;

public class QuaterenOTPCommException extends Exception {
	public static final int DEFAULT_CODE = 0;

	@Override
	public final Throwable getCause() {
		return null;
	}

	public QuaterenOTPCommException(String message) {
		super(message);
	}
}
