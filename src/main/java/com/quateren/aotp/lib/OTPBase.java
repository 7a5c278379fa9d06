/*
 * The package-private abstract root of the variant classes. Its constructor body is empty, so
 * subclasses get no state from it.
 */
package com.quateren.aotp.lib;

abstract class OTPBase {

	public OTPBase(){

	}


}
