/*
 * Maps each request bean class to a server url, turns a bean's non-null properties into request
 * parameters, and sends them as a GET, as a POST to a given url, or as a multipart POST with
 * files. Lookup uses the bean's exact class, so a class with no ROUTES entry gets a null url.
 * Upload replies go to an HttpCallBack after ApiResponse.get reads the body, and sign makes an MD5
 * signature over sorted parameters and a key.
 */
package com.bririlin.wisdomschool.api.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bririlin.api.auto.bean.ChildRequest;
import com.bririlin.api.auto.bean.ChildXRequest;
import com.bririlin.api.auto.bean.ChildpWRequest;
import com.bririlin.api.auto.bean.ClassesRequest;
import com.bririlin.api.auto.bean.ClasspWRequest;
import com.bririlin.api.auto.bean.ClasspXRequest;
import com.bririlin.api.auto.bean.FoodRequest;
import com.bririlin.api.auto.bean.GetCodeRequest;
import com.bririlin.api.auto.bean.GrowRequest;
import com.bririlin.api.auto.bean.NowRequest;
import com.bririlin.api.auto.bean.NoxRequest;
import com.bririlin.api.auto.bean.PhotoDeleteRequest;
import com.bririlin.api.auto.bean.PhotoSaveRequest;
import com.bririlin.api.auto.bean.PhotoSelectRequest;
import com.bririlin.api.auto.bean.PhotoaddRequest;
import com.bririlin.api.auto.bean.PraiseRequest;
import com.bririlin.api.auto.bean.PraiseXRequest;
import com.bririlin.api.auto.bean.VersionRequest;
import com.bririlin.api.auto.bean.WeRequest;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.api.ApiResponse;
import com.bririlin.wisdomschool.api.Urls;
import com.bririlin.wisdomschool.ui.chooseImage.FileItem;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.kymjs.kjframe.http.HttpCallBack;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cz.msebera.android.httpclient.Header;

/**
 * 学校服务器接口
 */
public class QuarkApi {

	/**
	 * Keyed by exact runtime class, so a subclass of a registered bean does not inherit its route.
	 */
	private static final Map<Class<?>, String> ROUTES = new HashMap<Class<?>, String>();

	static {
		ROUTES.put(GetCodeRequest.class, Urls.GETCODE);
		ROUTES.put(WeRequest.class, Urls.WE);
		ROUTES.put(VersionRequest.class, route("Wo", "version"));
		// Unlike the route() entries, this url is built on Urls.notification_W rather than
		// Urls.HOSTURL.
		ROUTES.put(NowRequest.class, Urls.notification_W + "?m=Home&c=Wo&a=notification_w");
		ROUTES.put(FoodRequest.class, route("Find", "food"));
		ROUTES.put(ClassesRequest.class, route("Find", "classes"));
		ROUTES.put(ClasspXRequest.class, route("Find", "classp_x"));
		ROUTES.put(ClasspWRequest.class, route("Find", "classp_w"));
		ROUTES.put(ChildRequest.class, route("Find", "child"));
		ROUTES.put(ChildXRequest.class, route("Find", "childp_x"));
		ROUTES.put(ChildpWRequest.class, route("Find", "childp_w"));
		ROUTES.put(GrowRequest.class, route("Grow", "grow"));
		ROUTES.put(PraiseXRequest.class, route("Grow", "praise_x"));
		ROUTES.put(PraiseRequest.class, route("Grow", "praise"));
		ROUTES.put(PhotoSelectRequest.class, route("Grow", "photo_select"));
		ROUTES.put(PhotoDeleteRequest.class, route("Grow", "photo_delete"));
		ROUTES.put(PhotoaddRequest.class, Urls.Photo_Add);
		ROUTES.put(PhotoSaveRequest.class, Urls.Photo_Save);
		ROUTES.put(NoxRequest.class, Urls.notification_X);
	}

	private static String route(String c, String a) {
		// Example: route("Grow", "praise") gives Urls.HOSTURL followed by ?m=Home&c=Grow&a=praise.
		return Urls.HOSTURL + "?m=Home&c=" + c + "&a=" + a;
	}

	/** 参数按名称排序后连同密钥做MD5 */
	public static String sign(Map<String, ?> params, String key) throws Exception {
		StringBuilder sb = new StringBuilder();
		// TreeMap orders keys by String comparison, so {b=2, a=1} with key K becomes a=1&b=2&key=K
		// before hashing; a null value is written as the text null, and a null key makes TreeMap
		// throw.
		for (Map.Entry<String, ?> e : new TreeMap<String, Object>(params).entrySet()) {
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(key);
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
			// %02x keeps leading zeros and prints each byte unsigned, so the 16-byte digest
			// becomes 32 lowercase hex characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static RequestParams params(Object rq) {
		RequestParams params = new RequestParams();
		// fastjson names each property after its getter, so getVideo_id becomes video_id; rq must
		// convert to a JSONObject, or the cast fails.
		for (Map.Entry<String, Object> e : ((JSONObject) JSON.toJSON(rq)).entrySet()) {
			if (e.getValue() != null) {
				// Null properties are left out entirely and the rest are sent as text, so an int
				// page of 0 goes out as "0".
				params.put(e.getKey(), String.valueOf(e.getValue()));
			}
		}
		return params;
	}

	public static void HttpRequestSchoolPost(String url, Object rq, AsyncHttpResponseHandler handler) throws Exception {
		// Ignores ROUTES and posts to the url the caller gives.
		ApiHttpClient.post(url, params(rq), handler);
	}

	public static void HttpRequestSchoolget(Object rq, AsyncHttpResponseHandler handler) throws Exception {
		ApiHttpClient.get(ROUTES.get(rq.getClass()), params(rq), handler);
	}

	public static void HttpuploadFile(Object rq, List<FileItem> files, HttpCallBack callBack) throws Exception {
		RequestParams params = params(rq);
		// files must be non-null; an empty list sends only the bean's fields.
		for (FileItem item : files) {
			// 编辑时未更换的图片没有本地文件, 服务器保留原图
			if (item.getFile() != null) {
				params.put(item.getFieldName(), item.getFile());
			}
		}
		ApiHttpClient.post(ROUTES.get(rq.getClass()), params, callBackHandler(callBack));
	}

	public static void HttpuploadFileBanjitongzhi(NoxRequest rq, List<FileItem> files, HttpCallBack callBack) throws Exception {
		// Same as HttpuploadFile; NoxRequest is routed to Urls.notification_X.
		HttpuploadFile(rq, files, callBack);
	}

	private static AsyncHttpResponseHandler callBackHandler(final HttpCallBack callBack) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Only the body is passed on; the status code and headers of a success are
				// dropped.
				callBack.onSuccess(ApiResponse.get(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				callBack.onFailure(statusCode, headers, responseBody, error);
			}
		};
	}
}
