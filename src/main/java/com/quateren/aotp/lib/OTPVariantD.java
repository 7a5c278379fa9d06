/*
 * A final subclass of OTPBase, visible only in this package, whose constructor does nothing.
 */
package com.quateren.aotp.lib;

final class OTPVariantD extends OTPBase {

	OTPVariantD(){

	}
}
