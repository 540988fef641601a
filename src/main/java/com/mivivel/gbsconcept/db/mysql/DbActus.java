/*
 * Fetches news items from the remote server. getAll asks for a page by start and limit, and
 * getAllText asks for a page matching a search string. Each query fills a parameter table, sends
 * it as a GET through JSONParser and passes the JSON reply to MySQLObject.getJsonArray to take out
 * the array under the "actus" key. getPhoto downloads raw image bytes from a given address.
 */
package com.mivivel.gbsconcept.db.mysql;

import com.mivivel.miidbasep.dbtools.mysql.MySQLObject;
import com.mivivel.miidbasep.webservertools.JSONParser;
import com.mivivel.miidbasep.webservertools.ServerTool;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbActus  extends MySQLObject {

	private final static String TAG_TABLE = "actus";
	
	public DbActus() {
		super(null);
	}

	public static JSONArray getAll(int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		// Paging values go out as decimal strings, so start 20 and limit 10 are sent as "20" and
		// "10".
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.actus, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static JSONArray getAllText(String searchText, int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		// A null searchText is sent as the text "null", because String.valueOf(Object) maps null
		// to that word.
		params.put("searchText", String.valueOf(searchText));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.actus_search, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}

	public static byte[] getPhoto(String url)  {
		byte[] byteArrayPic = null;
		
		try {
			// Any exception from loading is swallowed and null is returned, so callers must check
			// the result for null.
			byteArrayPic = ServerTool.loadImage(url);
		} catch (Exception e) {
			byteArrayPic = null;
		}
		
		return byteArrayPic;
	}

}
