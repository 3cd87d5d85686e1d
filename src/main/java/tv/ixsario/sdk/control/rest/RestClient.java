/*
 * Sends a request to a fixed base URL plus a relative path and parses the reply as a JSON object.
 * issue writes the optional JSON body and accepts only 200, 201 and 204; for any other code it
 * throws a RestException, built by the caller's handler if one is given. streamToJSON reads the
 * whole reply and yields null when it is empty.
 */
package tv.ixsario.sdk.control.rest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
	/**
	 * The path is appended as is, so it should not start with a slash.
	 */
	private static final String ENDPOINT = "http://sdk.example:9876/tvcontrols/";

	public static JSONObject issue(String path, String method, JSONObject reqBody, RestErrorHandler errorHandler) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(ENDPOINT + path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod(method);
			if (reqBody != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-type", "application/json");
				byte[] output = reqBody.toString().getBytes("utf-8");
				// The declared length must match the bytes written below, so it is taken from the
				// encoded bytes rather than the string length.
				conn.setFixedLengthStreamingMode(output.length);
				conn.getOutputStream().write(output);
			}
			int resCode;
			if ((resCode = conn.getResponseCode()) != HttpURLConnection.HTTP_OK
					&& resCode != HttpURLConnection.HTTP_CREATED
					&& resCode != HttpURLConnection.HTTP_NO_CONTENT) {
				if (errorHandler != null) {
					// The handler runs before the finally block disconnects, so it can still read
					// the error response.
					throw errorHandler.hanlde(conn);
				} else {
					 throw new RestException("HTTP response code: " + resCode);
				}
			}
			InputStream is = conn.getInputStream();
			if (is == null) {
				return null;
			}
			return streamToJSON(is);
		} catch (JSONException e) {
			throw new RestException(e);
		} catch (IOException e) {
			throw new RestException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	private static JSONObject streamToJSON(InputStream is) throws IOException, JSONException {
		InputStream bis = new BufferedInputStream(is);
		try {
			int i = -1;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				while ((i = bis.read()) != -1) {
					baos.write(i);
				}
				String content = baos.toString("utf-8");
				// A 204 reply has an empty body, which returns null here instead of failing to
				// parse.
				if (content == null || content.isEmpty()) {
					return null;
				}
				return new JSONObject(content);
			} finally {
				if (baos != null) {
					baos.close();
				}
			}
		} finally {
			if (bis != null) {
				bis.close();
			}
		}
	}
}
