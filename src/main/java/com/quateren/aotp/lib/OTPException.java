package com.quateren.aotp.lib;

import unnamed.OTPExceptionBase;

/**
 * <p>The <code>OTPException</code> class represents a mistake that occurred
 * in the OTP library, described by a message.</p>
 */
public class OTPException extends OTPExceptionBase {

	/**
	 * Construct an <code>OTPException</code>.
	 *
	 * @param msg The message describing this exception.
	 */
	public OTPException(String msg) {
		// Passes msg unchanged to the base class. Err.createException leaves details null.
		super(msg);
	}


}
