/*
 * Fetches videos from the remote server. getAll asks for a page by start and limit, and getAllText
 * asks for a page matching a search string. Each sends a GET through JSONParser and takes the
 * "videos" array out of the reply with MySQLObject.getJsonArray. getPhoto downloads raw image
 * bytes from an address and returns null on any failure.
 */
package com.mivivel.gbsconcept.db.mysql;

import com.mivivel.miidbasep.dbtools.mysql.MySQLObject;
import com.mivivel.miidbasep.webservertools.JSONParser;
import com.mivivel.miidbasep.webservertools.ServerTool;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class DbVideos  extends MySQLObject {

	private final static String TAG_TABLE = "videos";

	public DbVideos() {
		super(null);
	}

	public static JSONArray getAll(int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.videos, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static JSONArray getAllText(String searchText, int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		// A null searchText is sent as the text "null", since String.valueOf maps null to that
		// word.
		params.put("searchText", String.valueOf(searchText));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.videos_search, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}

	public static byte[] getPhoto(String url)  {
		byte[] byteArrayPic = null;
		
		try {
			byteArrayPic = ServerTool.loadImage(url);
		} catch (Exception e) {
			byteArrayPic = null;
		}
		
		return byteArrayPic;
	}	
}
