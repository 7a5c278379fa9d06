/*
 * Store implementation whose constructor only allocates an empty Hashtable and stores nothing.
 */
package com.quateren.aotp.lib.store;

import java.util.Hashtable;

public class MemoryStore implements Store {
    public MemoryStore() {
        new Hashtable<>();
    }
}
