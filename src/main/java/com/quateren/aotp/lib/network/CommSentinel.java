/*
 * Package-private final class declaring no fields, methods or constructors.
 */
package com.quateren.aotp.lib.network;

final class CommSentinel {
}
