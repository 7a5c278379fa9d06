/*
 * Package-private final class that implements StoreKind and declares nothing else.
 */
package com.quateren.aotp.lib.store;

final class MapStoreKind implements StoreKind {
}
