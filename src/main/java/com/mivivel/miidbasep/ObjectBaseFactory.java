/*
 * Builds ObjectBase instances from a database Cursor row, read by column position, or from a
 * JSONObject, read by key.
 */
package com.mivivel.miidbasep;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectBaseFactory
{
	public static final String COLUMN_JSON_ID = "id";
	public static final String COLUMN_JSON_NAME = "name";
	public static final String COLUMN_JSON_DATE = "dte";
	public static final int COLUMN_CURSOR_ID = 0;
	public static final int COLUMN_CURSOR_NAME = 1;
	public static final int COLUMN_CURSOR_DATE = 2;


	public static ObjectBase create(Cursor c)
	{
		ObjectBase obj = new ObjectBase();

		// The cursor's columns must come in id, name, date order to match the index constants.
		obj.id = c.getInt(COLUMN_CURSOR_ID);
		obj.name = c.getString(COLUMN_CURSOR_NAME);
		obj.dte = c.getLong(COLUMN_CURSOR_DATE);
		
		return obj;
	}
	
	public static ObjectBase create(JSONObject c)
	{
		ObjectBase obj = new ObjectBase();
		
		// Each field is read separately, so a missing or mistyped key only resets that field (-1
		// or "undefined") and leaves the others filled. The error is printed, not rethrown.
		try { obj.id = c.getInt(COLUMN_JSON_ID); } catch (JSONException e) { obj.id = -1; e.printStackTrace(); }
		try { obj.name = c.getString(COLUMN_JSON_NAME); } catch (JSONException e) { obj.name = "undefined"; e.printStackTrace(); }
		try { obj.dte = c.getLong(COLUMN_JSON_DATE); } catch (JSONException e) { obj.dte = -1; e.printStackTrace(); }

		return obj;
	}
}
