/*
 * Final public class with no members; its implicit constructor still allows instances.
 */
package com.quateren.base.crypto.android;

public final class CryptoSentinel {
}
