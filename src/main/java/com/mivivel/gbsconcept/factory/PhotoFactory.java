/*
 * Builds a Photo from a MySQL row in JSON form: the base fields from ObjectBaseFactory.create plus
 * the content string. Null input or a missing content key gives null.
 */
package com.mivivel.gbsconcept.factory;

import com.mivivel.gbsconcept.data.Photo;
import com.mivivel.miidbasep.IFactory;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.ObjectBaseFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFactory extends ObjectBaseFactory implements IFactory {

	private final static String COLUMN_JSON_CONTENT = "content";

	/**
	 * From mysql
	 * 
	 * @param jsonObj
	 * @return
	 */
	public ObjectBase createFromMysql(JSONObject jsonObj) {

		Photo obj;

		if (jsonObj == null) {
			obj = null;

		} else {
			// Base
			ObjectBase objB = ObjectBaseFactory.create(jsonObj);
			obj = new Photo();
			obj.id = objB.id;
			obj.name = objB.name;
			obj.dte = objB.dte;
			// Others
			try {
				// Unlike ActuFactory, no picture lookup follows; the content is stored as read.
				obj.setContent(jsonObj.getString(COLUMN_JSON_CONTENT));
			} catch (JSONException e) {// Erreur lecture JSON
				e.printStackTrace();
				obj = null;
			}

		}
		return obj;
	}

}
