/*
 * Public class with no declared members beyond its implicit constructor.
 */
package com.quateren.base.crypto.android;

public class Base64Impl {
}
