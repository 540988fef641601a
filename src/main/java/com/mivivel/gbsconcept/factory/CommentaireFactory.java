/*
 * Builds a Commentaire from a MySQL row in JSON form. It copies the base fields from
 * ObjectBaseFactory.create, then the required comment text, then a photo fetched through
 * DbCommentaires.getPhoto using the object's own getSrcPicture.
 */
package com.mivivel.gbsconcept.factory;

import com.mivivel.gbsconcept.data.Commentaire;
import com.mivivel.gbsconcept.db.mysql.DbCommentaires;
import com.mivivel.miidbasep.IFactory;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.ObjectBaseFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentaireFactory extends ObjectBaseFactory implements IFactory {

	private final static String COLUMN_JSON_COMMENT = "comment";

	/**
	 * From mysql
	 * 
	 * @param jsonObj
	 * @return
	 */
	public ObjectBase createFromMysql(JSONObject jsonObj) {

		Commentaire obj;

		if (jsonObj == null) {
			obj = null;

		} else {
			// Base
			ObjectBase objB = ObjectBaseFactory.create(jsonObj);
			obj = new Commentaire();
			obj.id = objB.id;
			obj.name = objB.name;
			obj.dte = objB.dte;

			// Others
			try {
				// If the comment key is missing, the item is dropped and null is returned.
				obj.setComment(jsonObj.getString(COLUMN_JSON_COMMENT));
			} catch (JSONException e) {// Erreur lecture JSON
				e.printStackTrace();
				return null;
			}

			try {
				// This is called only after setComment; any failure here is swallowed and the
				// comment is kept without a picture.
				obj.setPicture(DbCommentaires.getPhoto(obj.getSrcPicture()));
			} catch (Exception ex) {// Pas d'image associe au commentaire

			}
		}
		return obj;
	}

}
