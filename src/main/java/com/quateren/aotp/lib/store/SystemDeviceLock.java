/*
 * Subclass of BaseDeviceLock that adds no members and inherits everything.
 */
package com.quateren.aotp.lib.store;

public class SystemDeviceLock extends BaseDeviceLock {
}
