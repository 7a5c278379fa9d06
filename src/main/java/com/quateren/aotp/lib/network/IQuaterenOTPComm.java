/*
 * Public interface with no methods; OtpLogger implements it.
 */
package com.quateren.aotp.lib.network;

public interface IQuaterenOTPComm {
}
