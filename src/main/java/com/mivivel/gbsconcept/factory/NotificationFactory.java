/*
 * Turns a MySQL row in JSON form into a Notification. Its message is the content with HTML
 * removed, and its page is the first href in the raw content. Unlike the other factories here,
 * createFromMysql is static and the class does not declare IFactory.
 */
package com.mivivel.gbsconcept.factory;

import com.mivivel.gbsconcept.data.Notification;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.ObjectBaseFactory;
import com.mivivel.miidbasep.html.HtmlTools;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFactory extends ObjectBaseFactory {
	
	private final static String COLUMN_JSON_CONTENT = "content";

	public static ObjectBase createFromMysql(JSONObject jsonObj) {

		Notification obj = null;

		if (jsonObj == null) {
			obj = null;

		} else {
			// Base
			ObjectBase objB = ObjectBaseFactory.create(jsonObj);
			obj = new Notification();
			obj.id = objB.id;
			obj.name = objB.name;
			obj.dte = objB.dte;
			// Others
			try {
				// The page is read from the untouched content, not from the stripped message.
				String content = jsonObj.getString(COLUMN_JSON_CONTENT);
				String message = HtmlTools.removeHtmlTag(content, "a");
				message = HtmlTools.removeHtmlTag(message);
				String page = HtmlTools.getFirstAttribute(content, "href");
				obj.setMessage(message);
				obj.setPage(page);
			} catch (JSONException e) {// Erreur lecture JSON
				e.printStackTrace();
				// On a missing content key the result becomes null instead of a partly filled
				// Notification.
				obj = null;
			}
			
		}
		return obj;
	}

}
