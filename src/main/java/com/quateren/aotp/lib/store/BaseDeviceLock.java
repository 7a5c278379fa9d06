/*
 * Non-final DeviceLock with no members of its own; SystemDeviceLock extends it.
 */
package com.quateren.aotp.lib.store;

public class BaseDeviceLock implements DeviceLock {
}
