/*
 * Static helpers for plain HTTP GETs: one returns the body as a string, the other streams it to a
 * file with percent progress. Each call builds its own client from createClient, and each method's
 * finally block clears that client's interceptors and aborts the request. Failures are caught
 * inside, so callers see null or a JSON failure string, never an exception.
 */
package com.meldetix.utils.http;

import android.text.TextUtils;

import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {


	public static String httpGet(String url) {
		String result = null;
		// A null or empty url returns null without any request.
		if (!TextUtils.isEmpty(url)) {
			Logger.log(LogLevel.I, "zj", "httputils ----get--->" + url);
			HttpGet httpget = null;
			DefaultHttpClient httpclient = null;
			try {
				httpclient = createClient();
				httpget = new HttpGet(url);
				HttpResponse response = httpclient.execute(httpget);
				// Only status 200 yields a body; any other status, or any exception, leaves result
				// null.
				if (response.getStatusLine().getStatusCode() == 200) {
					result = EntityUtils.toString(response.getEntity(), "UTF-8");
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (httpclient != null) {
					httpclient.clearRequestInterceptors();
					httpclient.clearResponseInterceptors();
				}
				// Aborting releases the request's connection whether or not the body was consumed.
				if (httpget != null) {
					httpget.abort();
				}
			}
		}
		return result;
	}

	/**
	 * Returns the JSON string with result "0" after a 200 response is saved, and "-1" for any
	 * other status or any exception.
	 */
	public static String download(String url, String path, String fileName, ProgressCallback progressCallback) {
		Logger.log(LogLevel.I, "zj", "httputils ----download--->" + url);
		DefaultHttpClient httpclient = null;
		HttpGet httpget = null;

		FileOutputStream saveOut = null;
		File saveFile = null;
		try {
			httpclient = createClient();
			httpget = new HttpGet(url);

			HttpResponse response = httpclient.execute(httpget);
			if (response.getStatusLine().getStatusCode() == 200) {
				File fileDir = new File(path);
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				long bytesumtotal = 0;
				// The entity reports -1 when the server sends no length, so the callback's own
				// length is used instead.
				long length = response.getEntity().getContentLength();
				if (length <= 0 && progressCallback != null) {
					length = progressCallback.getContentLength();
				}
				InputStream in = response.getEntity().getContent();

				// path is joined to fileName by plain concatenation here but by new File(path,
				// fileName) below, so path should end with a separator for the temp file to sit in
				// the same directory.
				saveFile = new File(path + fileName + ".temp");
				saveFile.createNewFile();
				saveOut = new FileOutputStream(saveFile);
				byte[] bs = new byte[1024];
				for (int len; (len = in.read(bs)) != -1;) {
					saveOut.write(bs, 0, len);
					bytesumtotal += len;
					if (progressCallback != null) {
						// Percent is computed in float, e.g. 512 of 2048 bytes gives (512 / 2048)
						// * 100 = 25.
						progressCallback.onProgress((int) (((float) bytesumtotal / length) * 100));
					}
				}
				// The rename happens only when bytes were written; an empty temp file keeps its
				// name.
				if (saveFile.length() > 0) {
					saveFile.renameTo(new File(path, fileName));
					deleteDir(saveFile);
				}
				saveOut.flush();
				saveOut.close();
				if (progressCallback != null) {
					saveOut = null;
					progressCallback.onProgress(100);
				}
				return "{\"result\":\"0\"}";
			}
		} catch (Exception e) {
			Logger.log(LogLevel.I, "zj", "httputils ----download---Exception>" + e.getMessage() + "   url   " + url);
			if (saveOut != null) {
				try {
					saveOut.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			// On failure the partial temp file is deleted so no half-written download stays
			// behind.
			if (saveFile != null && saveFile.exists() && saveFile.isFile()) {
				saveFile.delete();
			}
		} finally {
			if (httpclient != null) {
				httpclient.clearRequestInterceptors();
				httpclient.clearResponseInterceptors();
			}
			if (httpget != null) {
				httpget.abort();
			}
		}
		return "{\"result\":\"-1\"}";

	}

	/**
	 * Only the http scheme on port 80 is registered, so an https URL makes execute throw and the
	 * caller returns its failure value; connect and read each time out after 30 seconds.
	 */
	private static DefaultHttpClient createClient() {
		BasicHttpParams params = new BasicHttpParams();


		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, false);

		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient client = new DefaultHttpClient(manager, params);
		return client;
	}

	/**
	 * Renames the entry to its path plus the current time in milliseconds before deleting, so the
	 * old name is free at once; a directory is emptied depth-first and then removed, while
	 * anything else is only renamed.
	 */
	private static void deleteDir(File dir) {
		File to = new File(dir.getAbsolutePath() + System.currentTimeMillis());
		dir.renameTo(to);
		if (to.isDirectory()) {
			String[] children = to.list();
			for (int i = 0; i < children.length; i++) {
				File temp = new File(to, children[i]);
				if (temp.isDirectory()) {
					deleteDir(temp);
				} else {
					temp.delete();
				}
			}
			to.delete();
		}
	}
}
