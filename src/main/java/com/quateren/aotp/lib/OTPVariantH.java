/*
 * A final, package-private subclass of OTPAbstract whose constructor only calls the empty super
 * constructor.
 */
package com.quateren.aotp.lib;

final class OTPVariantH extends OTPAbstract {

	OTPVariantH(){
		super();
	}

}
