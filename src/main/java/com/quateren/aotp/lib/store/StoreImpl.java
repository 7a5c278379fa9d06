/*
 * Final public Store implementation that declares no members of its own.
 */
package com.quateren.aotp.lib.store;

public final class StoreImpl implements Store {
}
