/*
 * Wraps one shared AsyncHttpClient for GET, POST and image loading, and routes through an HTTP
 * proxy when the system properties name one. loadImage tags the ImageView with its url so that a
 * slow reply for an earlier url does not overwrite the image of a newer request.
 */
package com.bririlin.wisdomschool.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 网络请求客户端
 */
public class ApiHttpClient {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	/** 设置了http.proxyHost/http.proxyPort时经该代理访问 */
	private static AsyncHttpClient getClient() {
		String host = System.getProperty("http.proxyHost");
		if (host != null) {
			// The port defaults to 80 when only the host is set; a non-numeric port makes parseInt
			// throw.
			client.setProxy(host, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		return client;
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().get(url, params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		getClient().post(url, params, handler);
	}

	public static void loadImage(String url, ImageView iv) {
		loadImage(url, iv, 0);
	}

	public static void loadImage(final String url, final ImageView iv, int placeholder) {
		if (placeholder != 0) {
			iv.setImageResource(placeholder);
		}
		// Tagged before the empty-url return, so clearing a view's url also stops any earlier
		// pending load from filling it.
		iv.setTag(url);
		if (url == null || url.length() == 0) {
			return;
		}
		getClient().get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
				if (bitmap != null && url.equals(iv.getTag())) {
					iv.setImageBitmap(bitmap);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
}
