/*
 * Each construction of this factory builds one BaseDeviceLock and keeps no reference to it.
 */
package com.quateren.aotp.lib.store;

public final class DeviceLockFactory {
    public DeviceLockFactory() {
        // constructs a BaseDeviceLock
        new BaseDeviceLock();
    }
}
