/*
 * Public interface declaring no methods, so implementing it only adds the type.
 */
package com.quateren.aotp.lib.network;

public interface IQuaterenAppCallback {
}
