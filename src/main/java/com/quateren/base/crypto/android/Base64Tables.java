/*
 * Builds the standard 64-character Base64 alphabet once, at class load, together with its reverse
 * lookup for ASCII characters.
 */
package com.quateren.base.crypto.android;

public final class Base64Tables {
    public static final char[] ENCODE_TABLE;
    public static final byte[] DECODE_TABLE;

    static {
        ENCODE_TABLE = new char[64];
        int i = 0;
        char upper = 'A';
        while (upper <= 'Z') {
            ENCODE_TABLE[i] = upper;
            upper++;
            i++;
        }
        char lower = 'a';
        while (lower <= 'z') {
            ENCODE_TABLE[i] = lower;
            lower++;
            i++;
        }
        char digit = '0';
        while (digit <= '9') {
            ENCODE_TABLE[i] = digit;
            digit++;
            i++;
        }
        // After the digit loop i is 62, so '+' lands at 62 and '/' at 63.
        ENCODE_TABLE[i] = '+';
        ENCODE_TABLE[i + 1] = '/';
        // The 128 entries index any ASCII character directly by its code.
        DECODE_TABLE = new byte[128];

        // Every character outside the alphabet stays at -1, marking it as not a Base64 digit.
        for (i = 0; i < Base64Tables.DECODE_TABLE.length; ++i) {
            Base64Tables.DECODE_TABLE[i] = -1;
        }

        for (i = 0; i < 64; ++i) {
            // For example, 'a' sits at index 26 of ENCODE_TABLE, so DECODE_TABLE[97] becomes 26.
            Base64Tables.DECODE_TABLE[Base64Tables.ENCODE_TABLE[i]] = (byte) i;
        }

    }

    /**
     * Only the static tables are used, so no instance can be made.
     */
    private Base64Tables() {
    }
}
