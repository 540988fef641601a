/*
 * Base for stored records of id, name and date: it holds the Context and the shared column keys
 * and positions that MySQLObject and SQLiteObject read rows with.
 */
package com.mivivel.miidbasep.dbtools;

import android.content.Context;

public abstract class DbObject {

    protected Context contextDb;

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DATE = "dte";

    public static final int NUM_COLUMN_ID = 0;
    public static final int NUM_COLUMN_NAME = 1;
    public static final int NUM_COLUMN_DATE = 2;

    protected static final String TAG_SUCCESS = "success";

    public DbObject(Context context) {
        this.contextDb = context;
    }

}
