/*
 * Interface with no methods, implemented by DbStore, MemoryStore and StoreImpl.
 */
package com.quateren.aotp.lib.store;

public interface Store {
}
