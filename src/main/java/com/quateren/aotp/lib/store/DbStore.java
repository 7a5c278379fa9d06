package com.quateren.aotp.lib.store;

import android.content.Context;

public class DbStore implements Store {
    public DbStore(Context context) {
        // Opening the writable database makes SQLiteOpenHelper run onCreate or onUpgrade now,
        // against schema version 5, rather than on first use. Nothing keeps the connection, so it
        // is closed again.
        new AccountsDbHelper(context, "QuaterenOTP", null, 5).getWritableDatabase().close();
    }
}
