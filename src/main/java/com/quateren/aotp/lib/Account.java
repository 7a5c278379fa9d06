/*
 * Has only a private constructor, which creates a timestamp and an empty table and discards both.
 */
package com.quateren.aotp.lib;

import java.util.Date;
import java.util.Hashtable;

public class Account {

    private Account() {
        new Date().getTime();
        new Hashtable();
    }
}
