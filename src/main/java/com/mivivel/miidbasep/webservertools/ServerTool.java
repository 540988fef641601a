package com.mivivel.miidbasep.webservertools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads and uploads files on a web server
 * 
 */
public class ServerTool {

	/**
	 * The body and the Content-Type header both use this one boundary, which must not occur in the
	 * file's bytes.
	 */
	private static final String BOUNDARY = "----miidbasep7MA4YWxkTrZu0gW";

	/**
	 * Load an image
	 * 
	 * @param url of the image
	 * @return the bytes of the image
	 * @throws IOException when the image can't be loaded
	 */
	public static byte[] loadImage(String url) throws IOException {
		HttpURLConnection cnx = (HttpURLConnection) new URL(url).openConnection();
		try {
			// 3 s to connect and 5 s between reads. read throws on a non-200 answer, so an error
			// page never comes back as image bytes.
			cnx.setConnectTimeout(3000);
			cnx.setReadTimeout(5000);
			return read(cnx);
		} finally {
			// Runs after read has copied the whole body.
			cnx.disconnect();
		}
	}

	/**
	 * Upload a file, named id.ext on the server, in a multipart form
	 * 
	 * @param id name of the file on the server
	 * @param ext extension of the file on the server
	 * @param filePath local file, nothing is sent when it doesn't exist
	 * @param url of the upload service
	 */
	public static void uploadFile(long id, String ext, String filePath, String url) {
		// The caller can't tell a skipped file from a sent one, and failures below are only
		// printed.
		if (filePath == null || !new File(filePath).isFile()) {
			return;
		}
		HttpURLConnection cnx = null;
		try {
			cnx = (HttpURLConnection) new URL(url).openConnection();
			cnx.setConnectTimeout(3000);
			cnx.setReadTimeout(5000);
			cnx.setDoOutput(true);
			cnx.setRequestMethod("POST");
			cnx.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream os = cnx.getOutputStream();
			// The server gets the file in the field uploaded_file, named id.ext: id 12 with ext
			// jpg gives 12.jpg.
			os.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"uploaded_file\"; filename=\""
					+ id + "." + ext + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream is = new FileInputStream(filePath);
			copy(is, os);
			is.close();
			// The CRLF ends the file's bytes, and the trailing -- closes the form.
			os.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			os.close();
			// Reading the answer completes the request and throws on a non-200 status, which ends
			// in the catch.
			read(cnx);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (cnx != null) cnx.disconnect();
		}
	}

	/**
	 * Read the body of an answer
	 * 
	 * @throws IOException when the answer is not 200
	 */
	static byte[] read(HttpURLConnection cnx) throws IOException {
		// getResponseCode sends the request if it hasn't gone yet.
		if (cnx.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + cnx.getResponseCode() + " " + cnx.getURL());
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		InputStream is = cnx.getInputStream();
		copy(is, bos);
		is.close();
		return bos.toByteArray();
	}

	private static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// read may return fewer bytes than the buffer holds, so only n bytes are written; -1 means
		// end of stream.
		while ((n = is.read(buffer)) != -1) {
			os.write(buffer, 0, n);
		}
	}
}
