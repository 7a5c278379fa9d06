/*
 * A package-private abstract layer between OTPBase and OTPVariantH, whose constructor does only
 * the implicit super call.
 */
package com.quateren.aotp.lib;

abstract class OTPAbstract extends OTPBase {

	public OTPAbstract(){

	}

}
