package com.quateren.aotp.lib;

import com.quateren.aotp.lib.store.DefaultStore;
import com.quateren.aotp.lib.store.Store;

public final class OTPStoreHolder {

	/**
	 * Each holder starts with its own DefaultStore. The field is public and reassignable.
	 */
	public Store store = new DefaultStore();

}
