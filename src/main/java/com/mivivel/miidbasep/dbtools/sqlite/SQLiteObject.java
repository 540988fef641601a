/*
 * Base for SQLite-backed records: it wraps an SQLiteOpenHelper, opens the shared db field for
 * writing or reading, and maps the cursor's current row to an ObjectBase.
 */
package com.mivivel.miidbasep.dbtools.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.dbtools.DbObject;
import com.mivivel.miidbasep.dbtools.ICRUDObject;

public abstract class SQLiteObject extends DbObject implements ICRUDObject {
	

	private SQLiteOpenHelper _dbHelper;	
	
	protected SQLiteDatabase db;
	

	public SQLiteObject(Context context, SQLiteOpenHelper dbHelper) {		
		super(context);
		
		_dbHelper = dbHelper;
	}

	public void openW() {		
		db = _dbHelper.getWritableDatabase();
	}

	public void openR() {		
		db = _dbHelper.getReadableDatabase();
	}

	/**
	 * Needs openW or openR first, since db is only set there.
	 */
	public void close() {		
		db.close();
	}

	public static ObjectBase createObject(Cursor cObj) {
		ObjectBase obj;
		
		if (cObj==null) return null;
		
		obj = new ObjectBase();
		
		try {
			// Columns are read by position 0, 1, 2, so the query must select id, name and date in
			// that order; any read failure returns null.
			obj.id  = cObj.getLong(NUM_COLUMN_ID);
			obj.name = cObj.getString(NUM_COLUMN_NAME);
			obj.dte = cObj.getLong(NUM_COLUMN_DATE);
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}			
		
		return obj;
	}

}
