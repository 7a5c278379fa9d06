/*
 * Final, package-private StoreKind that declares no fields or methods.
 */
package com.quateren.aotp.lib.store;

final class DefaultStoreKind implements StoreKind {
}
