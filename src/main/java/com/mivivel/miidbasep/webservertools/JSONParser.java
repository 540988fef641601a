package com.mivivel.miidbasep.webservertools;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Calls a web service and reads its JSON answer
 * 
 */
public class JSONParser {

	/**
	 * Make a http request
	 * 
	 * @param url of the service
	 * @param method "GET" (params in the query) or "POST" (params as a form)
	 * @param params to send
	 * @param connectTimeout in ms
	 * @param readTimeout in ms
	 * @return the answer, null on any failure
	 */
	public JSONObject makeHttpRequest(String url, String method, Hashtable<String, String> params,
			int connectTimeout, int readTimeout) {
		HttpURLConnection cnx = null;
		try {
			String query = encode(params);
			// method is compared case-sensitively; anything but "POST" sends the params in the
			// query.
			boolean isPost = method.equals("POST");
			if (!isPost && query.length() > 0) {
				url += (url.contains("?") ? "&" : "?") + query;
			}
			cnx = (HttpURLConnection) new URL(url).openConnection();
			cnx.setConnectTimeout(connectTimeout);
			cnx.setReadTimeout(readTimeout);
			cnx.setRequestMethod(method);
			if (isPost) {
				cnx.setDoOutput(true);
				// The body is encoded the same way as a GET query, which is what this content type
				// expects.
				cnx.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = cnx.getOutputStream();
				os.write(query.getBytes("UTF-8"));
				os.close();
			}
			// The body is read as UTF-8, whatever charset the server declares. A non-200 answer
			// throws in read and ends as null.
			return new JSONObject(new String(ServerTool.read(cnx), "UTF-8"));
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every path, including after the return.
			if (cnx != null) cnx.disconnect();
		}
	}

	private static String encode(Hashtable<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> p : params.entrySet()) {
				// Hashtable order is unspecified, so params may not appear in insertion order.
				if (sb.length() > 0) sb.append('&');
				// Hashtable holds no null key or value. URLEncoder turns spaces into +.
				sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}
}
