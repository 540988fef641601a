/*
 * Reads and posts comments attached to news items, videos and photos on the remote server. Each
 * read fills a parameter table with the parent's id, plus the photo's url for photos and start and
 * limit for the paged lists. It sends a GET through JSONParser and takes the "comments" array out
 * of the reply with MySQLObject.getJsonArray. Each post sends its text fields by POST, then passes
 * the integer under "success" in the reply to ServerTool.uploadFile, along with the picture
 * argument and the post_pic_comment address. A post returns an empty array when a reply came back
 * and was read, and null otherwise.
 */
package com.mivivel.gbsconcept.db.mysql;

import com.mivivel.miidbasep.dbtools.mysql.MySQLObject;
import com.mivivel.miidbasep.webservertools.JSONParser;
import com.mivivel.miidbasep.webservertools.ServerTool;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbCommentaires extends MySQLObject {

	private final static String TAG_TABLE = "comments";
	
	public DbCommentaires() {
		super(null);
	}
	
	/**
	 * Sends only the id, with no start or limit.
	 */
	public static JSONArray getLastActu(long id) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("id", String.valueOf(id));
		JSONObject json = jsonParser.makeHttpRequest(Urls.last_actu_comment, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static JSONArray getAllActu(long id, int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		params.put("id", String.valueOf(id));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.actu_comments, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static JSONArray getLastVideo(long id) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("id", String.valueOf(id));
		JSONObject json = jsonParser.makeHttpRequest(Urls.last_video_comment, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static JSONArray getAllVideo(long id, int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		params.put("id", String.valueOf(id));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.video_comments, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static JSONArray getLastPhoto(long id, String content) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("id", String.valueOf(id));
		// The photo's content string goes out under the "url" key; a null content becomes the text
		// "null" through String.valueOf(Object).
		params.put("url", String.valueOf(content));
		JSONObject json = jsonParser.makeHttpRequest(Urls.last_photo_comment, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}
	
	public static JSONArray getAllPhoto(long id, String content, int start, int limit) {
		JSONParser jsonParser = new JSONParser();
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("start", String.valueOf(start));
		params.put("limit", String.valueOf(limit));
		params.put("id", String.valueOf(id));
		params.put("url", String.valueOf(content));
		
		JSONObject json = jsonParser.makeHttpRequest(Urls.photo_comments, "GET", params,1000,3000);
		return MySQLObject.getJsonArray(json, TAG_TABLE);
	}

	
	/**
	 * Returns the downloaded bytes, or null when ServerTool.loadImage throws any exception.
	 */
	public static byte[] getPhoto(String url)  {
		byte[] byteArrayPic = null;		
		try {
			byteArrayPic = ServerTool.loadImage(url);
		} catch (Exception e) {
			byteArrayPic = null;
		}		
		return byteArrayPic;
	}
	
	public static JSONArray postActuComment(long id, String pictureComment, String name,String comment) {
		JSONParser jsonParser = new JSONParser();
		JSONArray array = null;
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("id", String.valueOf(id));
		params.put("name", String.valueOf(name));
		// String.valueOf turns a null name or comment into "null", so Hashtable.put, which rejects
		// null values, does not throw here.
		params.put("comment", String.valueOf(comment));
		try {
			JSONObject json = jsonParser.makeHttpRequest(Urls.post_actu_comment, "POST", params,1000,3000);
			// When there is no reply, nothing is uploaded and null is returned.
			if(json == null) array = null;
			else {
				// The "success" integer is read before the upload. If that key is missing or not
				// an integer, JSONException is thrown, the upload is skipped and the result stays
				// null.
				ServerTool.uploadFile(json.getInt("success"), "jpg", pictureComment, Urls.post_pic_comment);
				// The empty array only signals that the post went through; it carries no data.
				array = new JSONArray();
			}
		} catch (JSONException e) {
		}
		
		return array;
	}

	/**
	 * Same flow as postActuComment, sent to the video post address.
	 */
	public static JSONArray postVideoComment(long id, String pictureComment, String name,String comment) {
		JSONParser jsonParser = new JSONParser();
		JSONArray array = null;
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("id", String.valueOf(id));
		params.put("name", String.valueOf(name));
		params.put("comment", String.valueOf(comment));
		try {
			JSONObject json = jsonParser.makeHttpRequest(Urls.post_video_comment, "POST", params,1000,3000);
			if(json == null) array = null;
			else {
				ServerTool.uploadFile(json.getInt("success"), "jpg", pictureComment, Urls.post_pic_comment);
				array = new JSONArray();
			}
		} catch (JSONException e) {
		}
		
		return array;
	}
	
	public static JSONArray postPhotoComment(long id, String url, String pictureComment, String name,String comment) {
		JSONParser jsonParser = new JSONParser();
		JSONArray array = null;
		
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("id", String.valueOf(id));
		// Adds the photo's url to the fields the other posts send, then uploads the picture in the
		// same way.
		params.put("url", String.valueOf(url));
		params.put("name", String.valueOf(name));
		params.put("comment", String.valueOf(comment));
		try {
			JSONObject json = jsonParser.makeHttpRequest(Urls.post_photo_comment, "POST", params,1000,3000);
			if(json == null) array = null;
			else {
				ServerTool.uploadFile(json.getInt("success"), "jpg", pictureComment, Urls.post_pic_comment);
				array = new JSONArray();
			}
		} catch (JSONException e) {
		}
		
		return array;
	}
	
	
}
