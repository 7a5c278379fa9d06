/*
 * Public interface with no methods; BaseDeviceLock implements it directly.
 */
package com.quateren.aotp.lib.store;

public interface DeviceLock {
}
