package com.mivivel.gbsconcept.factory;

import com.mivivel.gbsconcept.data.Video;
import com.mivivel.gbsconcept.db.mysql.DbVideos;
import com.mivivel.miidbasep.IFactory;
import com.mivivel.miidbasep.ObjectBase;
import com.mivivel.miidbasep.ObjectBaseFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFactory extends ObjectBaseFactory implements IFactory {

	private final static String COLUMN_JSON_CODE = "code";
	private final static String COLUMN_JSON_VIDEOS = "videos";

	/**
	 * Filled by the marker row (id -1, name "top3") that the first page of videos carries.
	 */
	public static ArrayList<Video> Top3Videos = new ArrayList<Video>();

	/**
	 * From mysql
	 * 
	 * @param jsonObj
	 * @return a Video, or the marker after Top3Videos is filled from its videos
	 */
	public ObjectBase createFromMysql(JSONObject jsonObj) {

		// A null row gives null, which the loop below uses to skip missing entries.
		if (jsonObj == null) {
			return null;
		}
		// Base
		ObjectBase objB = ObjectBaseFactory.create(jsonObj);
		// The marker row is not a video. Its nested videos replace Top3Videos as a whole, and the
		// marker itself is returned.
		if (objB.id == -1 && "top3".equals(objB.name)) {
			ArrayList<Video> top = new ArrayList<Video>();
			JSONArray videos = jsonObj.optJSONArray(COLUMN_JSON_VIDEOS);
			// A missing videos array leaves Top3Videos empty, and entries that fail to parse are
			// skipped.
			for (int i = 0; videos != null && i < videos.length(); i++) {
				Video video = (Video) createFromMysql(videos.optJSONObject(i));
				if (video != null) {
					top.add(video);
				}
			}
			// The new list is assigned only once it is complete, so readers never see a
			// half-filled list.
			Top3Videos = top;
			return objB;
		}

		Video obj = new Video();
		obj.id = objB.id;
		obj.name = objB.name;
		obj.dte = objB.dte;
		// Others
		try {
			// A row without a code is dropped: null is returned, not a video without code.
			obj.setCodeYoutube(jsonObj.getString(COLUMN_JSON_CODE));
		} catch (JSONException e) {// Erreur lecture JSON
			e.printStackTrace();
			return null;
		}
		// Vignette de la video, la video reste sans image si elle manque
		obj.setImage(DbVideos.getPhoto("http://i1.ytimg.com/vi/" + obj.getCodeYoutube() + "/default.jpg"));
		return obj;
	}

}
