/*
 * Fetches pages of photos from the remote server as the "photos" array of a JSON reply, and
 * downloads raw image bytes from a given address.
 */
package com.mivivel.gbsconcept.db.mysql;

import com.mivivel.miidbasep.dbtools.mysql.MySQLObject;
import com.mivivel.miidbasep.webservertools.JSONParser;
import com.mivivel.miidbasep.webservertools.ServerTool;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbPhotos  extends MySQLObject {

	private final static String TAG_TABLE = "photos";
	
	public DbPhotos() {
		super(null);
	}
	

	public static JSONArray getAll(int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		
		// This request passes 3000 as its first numeric argument, where the other Db classes pass
		// 1000.
		JSONObject json = jsonParser.makeHttpRequest(Urls.photos, "GET", params,3000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static byte[] getPhoto(String url)  {
		byte[] byteArrayPic = null;
		
		try {
			// Any exception from loading becomes a null result.
			byteArrayPic = ServerTool.loadImage(url);
		} catch (Exception e) {
			byteArrayPic = null;
		}
		
		return byteArrayPic;
	}

}
