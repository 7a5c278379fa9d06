/*
 * A public class with no state and only an empty no-argument constructor.
 */
package com.quateren.aotp.lib;

public class OTPMarker {

	public OTPMarker(){

	}
}
