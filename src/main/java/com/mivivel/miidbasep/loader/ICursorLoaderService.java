/*
 * Callbacks CursorLoader makes: start, supplying the cursor, one update per row, then finish or
 * stop.
 */
package com.mivivel.miidbasep.loader;

import android.database.Cursor;

public interface ICursorLoaderService {

    public void at_start();
    public Cursor at_getCursor();
    public void at_update( Object... objs);
    public void at_finish();
    public void at_stop();
}
