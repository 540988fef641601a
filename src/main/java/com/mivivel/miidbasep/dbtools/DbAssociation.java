package com.mivivel.miidbasep.dbtools;

import android.content.Context;

public abstract class DbAssociation {

    protected Context contextDb;

    public static String COLUMN_ID_1 = "";
    public static String COLUMN_ID_2 = "";
    public static final String COLUMN_DATE = "dte";

    public static final int NUM_COLUMN_ID_1 = 0;
    public static final int NUM_COLUMN_ID_2 = 1;
    public static final int NUM_COLUMN_DATE = 2;

    protected static final String TAG_SUCCESS = "success";

    /**
     * The two id column names are static, so every instance shares them and the most recently
     * constructed association decides both names.
     */
    public DbAssociation(Context context, String idKey1, String idKey2 ) {
        this.contextDb = context;

        // These assignments overwrite the column names seen by all existing instances too.
        COLUMN_ID_1 = idKey1;
        COLUMN_ID_2 = idKey2;
    }


}
