/*
 * Package-private interface with no methods, implemented by CacheStoreKind, DefaultStoreKind,
 * FileStoreKind and MapStoreKind.
 */
package com.quateren.aotp.lib.store;

interface StoreKind {
}
