/*
 * A public concrete subclass of OTPCore that adds nothing, so creating one just runs OTPCore's
 * constructor.
 */
package com.quateren.aotp.lib;

public class OTP extends OTPCore {
}
