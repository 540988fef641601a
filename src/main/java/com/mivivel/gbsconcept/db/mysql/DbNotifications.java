/*
 * Fetches notifications from the remote server by sending dte as a GET parameter and taking the
 * "notifications" array out of the JSON reply.
 */
package com.mivivel.gbsconcept.db.mysql;

import com.mivivel.miidbasep.dbtools.mysql.MySQLObject;
import com.mivivel.miidbasep.webservertools.JSONParser;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbNotifications  extends MySQLObject {

	private final static String TAG_TABLE = "notifications";
	
	public DbNotifications() {
		super(null);
	}

	/**
	 * Unlike the queries in the other Db classes, this is an instance method, so a DbNotifications
	 * must be constructed before calling it.
	 */
	public JSONArray getAll(long dte) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("dte", String.valueOf(dte));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.notifications, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}

}
