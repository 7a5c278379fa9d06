/*
 * Package-private StoreKind implementation that declares no members and cannot be subclassed.
 */
package com.quateren.aotp.lib.store;

final class CacheStoreKind implements StoreKind {
}
