/*
 * Reads JSON replies: it extracts a named array from a successful reply and maps one JSON object
 * to an ObjectBase.
 */
package com.mivivel.miidbasep.dbtools.mysql;

import android.content.Context;

import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.dbtools.DbObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySQLObject  extends DbObject  {

    public MySQLObject(Context context) {
        super(context);
    }

    /**
     * Returns the array only when the success field equals 1; null input, another success value or
     * any missing key yields null.
     */
    public static JSONArray getJsonArray(JSONObject json, String idKey)
    {
        JSONArray jsonArray = null;
        try {
            if (json!=null && json.getInt(TAG_SUCCESS)==1)
                jsonArray = json.getJSONArray(idKey);
        } catch(JSONException e) {}
        finally {
            return jsonArray;
        }
    }

    public static ObjectBase createObject(JSONObject jsonObj)
    {
        ObjectBase obj = null;

        if (jsonObj == null) return null;

        obj = new ObjectBase();

        try {
            // On a JSONException the fields already read stay set, and the object is still
            // returned.
            obj.id=jsonObj.getLong(COLUMN_ID);
            obj.name = jsonObj.getString(COLUMN_NAME);
            obj.dte = jsonObj.getLong(COLUMN_DATE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

}
