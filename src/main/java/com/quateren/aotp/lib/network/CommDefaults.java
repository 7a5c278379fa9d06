/*
 * Package-private final class with only a public no-argument constructor.
 */
package com.quateren.aotp.lib.network;

final class CommDefaults {
    public CommDefaults() {
    }
}
