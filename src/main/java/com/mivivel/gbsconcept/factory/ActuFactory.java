/*
 * Builds an Actu news item from a MySQL row in JSON form. Base fields come from
 * ObjectBaseFactory.create, then the required content string is copied, then a picture is looked
 * up from the first src found in that content.
 */
package com.mivivel.gbsconcept.factory;

import com.mivivel.gbsconcept.data.Actu;
import com.mivivel.gbsconcept.db.mysql.DbActus;
import com.mivivel.miidbasep.IFactory;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.ObjectBaseFactory;
import com.mivivel.miidbasep.html.HtmlTools;

import org.json.JSONException;
import org.json.JSONObject;

public class ActuFactory extends ObjectBaseFactory implements IFactory {

	private final static String COLUMN_JSON_CONTENT = "content";

	/**
	 * From mysql
	 * 
	 * @param jsonObj
	 * @return
	 */
	public ObjectBase createFromMysql(JSONObject jsonObj) {

		Actu obj;

		if (jsonObj == null) {
			obj = null;

		} else {
			// Base
			ObjectBase objB = ObjectBaseFactory.create(jsonObj);
			obj = new Actu();
			obj.id = objB.id;
			obj.name = objB.name;
			obj.dte = objB.dte;
			// Others
			try {
				// If the content key is missing, getString throws and the whole item is dropped
				// (null) rather than returned half filled.
				obj.setContent(jsonObj.getString(COLUMN_JSON_CONTENT));
			} catch (JSONException e) {// Erreur lecture JSON
				e.printStackTrace();
				return null;
			}

			try {
				// Any exception in the picture lookup, including content with no src, leaves the
				// picture unset but still returns the item.
				String urlPicture = HtmlTools.getFirstSrcFromBalise(obj.getContent());
				obj.setPicture(DbActus.getPhoto(urlPicture));
			} catch (Exception ex) {// Pas d'image associe a l'actu

			}
		}
		return obj;
	}

}
