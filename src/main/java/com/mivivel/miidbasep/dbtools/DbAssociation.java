/*
 * Base for link records that pair two ids with a date. It holds the Context, two id column names
 * set per instance, a shared date key and the column positions.
 */
package com.mivivel.miidbasep.dbtools;

import android.content.Context;

public abstract class DbAssociation {

    protected Context contextDb;

    public String COLUMN_ID_1 = "";
    public String COLUMN_ID_2 = "";
    public static final String COLUMN_DATE = "dte";

    /**
     * Positions follow the order id 1, id 2, date.
     */
    public static final int NUM_COLUMN_ID_1 = 0;
    public static final int NUM_COLUMN_ID_2 = 1;
    public static final int NUM_COLUMN_DATE = 2;

    protected static final String TAG_SUCCESS = "success";

    /**
     * Each association keeps its own two id column names.
     */
    public DbAssociation(Context context, String idKey1, String idKey2 ) {
        this.contextDb = context;

        COLUMN_ID_1 = idKey1;
        COLUMN_ID_2 = idKey2;
    }


}
