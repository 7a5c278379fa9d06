/*
 * Creates and upgrades the SQLite schema: a single accounts table holding an id and its data as
 * text.
 */
package com.quateren.aotp.lib.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class AccountsDbHelper extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // UNIQUE on id makes a second insert with the same id fail.
        database.execSQL("CREATE TABLE accounts (id TEXT UNIQUE, data TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every version change drops the table first, so all stored rows are lost, whatever the
        // old and new versions are.
        database.execSQL("DROP TABLE IF EXISTS accounts");
        database.execSQL("CREATE TABLE accounts (id TEXT UNIQUE, data TEXT)");
    }

    public AccountsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
