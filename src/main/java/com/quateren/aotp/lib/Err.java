/*
 * Maps integer error codes to fixed English messages in a static table filled once when the class
 * loads. It also builds an OTPException carrying the message for a given code. The codes fall into
 * ranges: 11 to 14 for storage, 20 to 24 for network and server exchanges, 31 to 39 for invalid
 * input, and 51 to 86 for card data fields. A code with no entry falls back to the internal-error
 * text.
 */
package com.quateren.aotp.lib;

import java.util.Hashtable;

public class Err {
	/**
	 * A raw Hashtable with Integer keys and String values. It is public and mutable, so any change
	 * made elsewhere alters what createException reports.
	 */
	public static final Hashtable errorMessages;
	static {
		Hashtable temp;

		temp = new Hashtable();
		// The final field can be assigned before the entries go in, because final fixes only the
		// reference, not the table's contents.
		errorMessages = temp;

		temp.put (new Integer(1),
			  "An internal error has occurred");

		temp.put (new Integer(11), "Error reading account");
		temp.put (new Integer(12), "Error writing account");
		temp.put (new Integer(13), "Error deleting account");
		temp.put (new Integer(14), "Error accessing storage");

		temp.put (new Integer(31), "Invalid namespace");
		temp.put (new Integer(32), "Invalid XML");

		temp.put (new Integer(33), "Invalid account identifier");
		temp.put (new Integer(34), "Invalid account");
		temp.put (new Integer(35), "Invalid PIN");
		temp.put (new Integer(36), "Invalid passcode algorithm");
		temp.put (new Integer(37), "Invalid card string");
		temp.put (new Integer(38), "Invalid attribute");
		temp.put (new Integer(39), "Invalid connection object");

		temp.put (new Integer(41), "Error processing device locking");
		temp.put (new Integer(42), "The server threw an error");
		temp.put (new Integer(43), "Error processing account XML");
		temp.put (new Integer(44), "Account has expired");
		temp.put (new Integer(45), "Error using UTF-8 encoding");

		temp.put (new Integer(51), "Wrong TOTP time");
		temp.put (new Integer(52), "CAP wrong mode");
		temp.put (new Integer(53), "AA missing, wrong length");
		temp.put (new Integer(54), "TDS missing, wrong size, wrong field length");
		temp.put (new Integer(55), "TRCC missing, wrong length");
		temp.put (new Integer(56), "UN missing, wrong length");
		// Codes 81 to 86 belong to the same card-data group as 51 to 56. Codes 83 and 85 have
		// identical text, so the message alone cannot tell them apart.
		temp.put (new Integer(81), "AO missing, wrong length");
		temp.put (new Integer(82), "CVR missing, wrong length");
		temp.put (new Integer(83), "TD missing, wrong length");
		temp.put (new Integer(84), "TECC missing, wrong length");
		temp.put (new Integer(85), "TD missing, wrong length");
		temp.put (new Integer(86), "TVR missing, wrong length");

		// Listing 72 before 71 has no effect, because Hashtable lookups go by key, not by
		// insertion order.
		temp.put (new Integer(72), "AIP missing, wrong length");
		temp.put (new Integer(71), "ATC missing, wrong length, at max value");
		temp.put (new Integer(73), "CID missing, wrong length");
		temp.put (new Integer(74), "CMK missing, wrong length");
		temp.put (new Integer(75), "IAD missing, wrong length");
		temp.put (new Integer(76), "IAF missing, wrong length");
		temp.put (new Integer(77), "IPB missing, wrong length, does not map to data");
		temp.put (new Integer(78), "PAN missing, wrong length");
		temp.put (new Integer(79), "PSN missing, wrong length");

		temp.put (new Integer (20), "Unexpected network error");
		temp.put (new Integer (21), "Connection timed out");
		temp.put (new Integer (24), "Invalid callback");
		temp.put (new Integer (22), "Error in data from Server");
		temp.put (new Integer (23), "Invalid Activation Code");
	}

	/**
	 * The lookup key is a boxed Integer, compared by equals. For example, code 35 gives "Invalid
	 * PIN", while 99 has no entry and gives the same text as code 1.
	 */
	public static OTPException createException(int code) {
		Object objErr = errorMessages.get(new Integer(code));
		String msg = objErr == null ? "An internal error has occurred" : objErr.toString();

		OTPException exception = new OTPException (msg);
		// details is set to null here, so every exception built by this method carries no extra
		// detail object.
		exception.details = null;
		return exception;
	}

}
