package com.quateren.aotp.lib;

import com.quateren.aotp.lib.store.MemoryStore;
import com.quateren.aotp.lib.store.Store;

public final class OTPStoreHolder {

	/**
	 * Each holder starts with its own MemoryStore. The field is public and reassignable.
	 */
	public Store store = new MemoryStore();

}
