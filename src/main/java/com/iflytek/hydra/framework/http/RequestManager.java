/*
 * A singleton around one OkHttpClient. It offers asynchronous GET, form POST, JSON POST and
 * multipart uploads, plus synchronous GET and POST and a builder for an unexecuted upload call.
 * Asynchronous results and upload progress are posted to a Handler on the main looper, so init
 * must run before any asynchronous request or destroy; until then handler is null. Every async
 * method reports exceptions thrown while building the request, transport failures and non-2xx
 * responses through the same notifyFailure path.
 */
package com.iflytek.hydra.framework.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.iflytek.logger.UnicLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * HTTP请求管理器
 */
public class RequestManager {

	private static final String TAG = "RequestManager";

	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully constructed object.
	 */
	private static volatile RequestManager instance;

	private OkHttpClient okHttpClient;

	/**
	 * Set only by init. Every notify method posts through it.
	 */
	private Handler handler;
	
	// 二进制数据传输
	public static final MediaType MEDIA_TYPE_MULTIPART = MediaType
			.parse("multipart/formdata");

	private RequestManager() {
		// Connecting and reading time out after 10 seconds, writing after 30. setOkHttpClient can
		// replace the whole client.
		okHttpClient = new OkHttpClient().newBuilder()
				.connectTimeout(10, TimeUnit.SECONDS)
				.readTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS).build();
	}
	
	private RequestBody createFileBody(MediaType mediaType, final File file,
			final ProgressCallback callback) throws FileNotFoundException {
		// Each file gets its own stream and a counter starting at 0. When several files are sent,
		// current restarts for each file and total is that file's length.
		return new ProgressRequestBody(new FileInputStream(file), mediaType, 0,
				new ProgressRequestBody.ProgressListener() {
					@Override
					public void transferred(long num) {
					    notifyProgress(file.length(), num, callback);
					}
				});
	}

	private void notifyProgress(final long total, final long current, final ProgressCallback callback) {
		// Progress is delivered on the handler's thread, and the null check runs there, so a null
		// callback is skipped.
		handler.post(new Runnable() {
		    
		    @Override
		    public void run() {
		    	if (callback != null) {
		    		callback.onProgress(total, current);
		    	}
		    }
		    
		});
	}
	
	private void notifyFailure(final String reason, final RequestCallback callback) {
	    handler.post(new Runnable() {
	        
	        @Override
	        public void run() {
	            if (callback != null) {
	                callback.onFail(reason);
	            }
	        }
	    });
	}
	
	private void notifySuccess(final String content, final RequestCallback callback) {
	    handler.post(new Runnable() {
            
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(content);
                }
            }
        });
	}

	/**
	 * 获取单例对象
	 * 
	 * @return 单例对象
	 */
	public static RequestManager getInstance() {
		// The unsynchronized first check avoids locking once the instance exists. The second check
		// stops two threads that both saw null from each creating a manager.
		if (instance == null) {
			synchronized (RequestManager.class) {
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 将正在进行的请求和正在等待的请求取消掉，并清除待投递的回调
	 */
	public void destroy() {
		// Upload clients come from newBuilder and share this dispatcher, so their calls are
		// cancelled too. Runnables already posted to handler are then dropped.
		okHttpClient.dispatcher().cancelAll();
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * 获取OkHttpClient对象 实例
	 * 
	 * @return OkHttpClient 实例
	 */
	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}

	/**
	 *  http请求 Get调用
	 *
	 * @param url         请求的url
	 * @param params      请求的参数
	 * @param callback 请求结果的回调
	 * @return okhttp3.Call
	 */
	public Call httpGet(String url, Map<String, Object> params, final RequestCallback callback) {
		// 处理请求的参数
	    StringBuilder sb = new StringBuilder();
	    // Only values are encoded, with Uri.encode. Keys are inserted as given, and a null value
	    // becomes "null". Example: {a=1, b=x y} gives a=1&b=x%20y, in map iteration order.
	    if (params != null) {
	        int index = 0;
	        Set<String> set = params.keySet();
	        for (String key : set) {
	            if (index > 0) {
	                sb.append("&");
	            }
	            sb.append(String.format("%s=%s", key, Uri.encode(String.valueOf(params.get(key)))));
	            index++;
	        }
	    }
        String urlNew = String.format("%s?%s", url, sb.toString());

		try {
		    // Request.Builder.url throws IllegalArgumentException for an unparsable URL. The catch
		    // below reports it through notifyFailure and returns null instead of a Call.
		    Request request = new Request.Builder().url(urlNew).build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					UnicLog.e(TAG, e.toString());
					notifyFailure(e.getMessage(), callback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// The whole body is read on OkHttp's worker thread. For a non-2xx status the
					// body text is passed to onFail rather than onSuccess.
					String result = response.body().string();
					if (response.isSuccessful()) {
					    notifySuccess(result, callback);
					} else {
					    notifyFailure(result, callback);
					}
				}
			});
			
			return call;
		} catch (Exception e) {
		    UnicLog.e(TAG, e.toString());
			notifyFailure(e.getMessage(), callback);
			return null;
		}
	}

	/**
	 *  http请求 Post调用
	 *
	 * @param url         请求的url
	 * @param params      请求的参数
	 * @param callback 请求结果的回调
	 * @return okhttp3.Call
	 */
	public Call httpPost(String url, Map<String, Object> params, final RequestCallback callback) {
		// 处理请求的参数
		FormBody.Builder formBody = new FormBody.Builder();
		// Unlike httpGet, params must not be null here, and every value goes through toString(). A
		// failure in this loop happens before the try block, so it throws to the caller and no
		// onFail is posted.
		for (String key : params.keySet()) {
			formBody.add(key, params.get(key).toString());
		}
		FormBody body = formBody.build();

		try {
			Request request = new Request.Builder().url(url).post(body).build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					UnicLog.e(TAG, e.toString());
					notifyFailure(e.getMessage(), callback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result = response.body().string();
					if (response.isSuccessful()) {
					    notifySuccess(result, callback);
					} else {
					    notifyFailure(result, callback);
					}
				}
			});
			
			return call;
		} catch (Exception e) {
		    UnicLog.e(TAG, e.toString());
		    notifyFailure(e.getMessage(), callback);
		    return null;
		}
	}
	
	/**
	 *  http请求 Post调用（JSON请求体）
	 *
	 * @param url         请求的url
	 * @param params      请求的参数
	 * @param callback 请求结果的回调
	 * @return okhttp3.Call
	 */
	public Call httpPostByJson(String url, Map<String, Object> params, final RequestCallback callback) {
		JSONObject json = new JSONObject();
		try {
			for (String key : params.keySet()) {
				// Every value is stored as its string form, so {count=3} is sent as {"count":"3"}.
				// This loop runs inside the try, so a null value is reported through notifyFailure
				// instead of being thrown.
				json.put(key, params.get(key).toString());
			}
			RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
			Request request = new Request.Builder().url(url).post(body).build();
			Call call = okHttpClient.newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					UnicLog.e(TAG, e.toString());
					notifyFailure(e.getMessage(), callback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result = response.body().string();
					if (response.isSuccessful()) {
					    notifySuccess(result, callback);
					} else {
					    notifyFailure(result, callback);
					}
				}
			});
			
			return call;
		} catch (Exception e) {
		    UnicLog.e(TAG, e.toString());
		    notifyFailure(e.getMessage(), callback);
		    return null;
		}
	}

	/**
	 *  http请求 上传单个文件
	 *
	 * @param url      请求的url
	 * @param params   请求的参数
	 * @param fileKey  文件对应的表单字段名
	 * @param file     待上传的文件
	 * @param callback 进度及结果的回调
	 * @return okhttp3.Call
	 */
	public Call httpUpload(String url, Map<String, Object> params, String fileKey, File file, final ProgressCallback callback) {
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		for (String key : params.keySet()) {
			builder.addFormDataPart(key, params.get(key).toString());
		}
		Call call = null;
		try {
			// createFileBody opens the file here. If the file is missing, the
			// FileNotFoundException is caught below, onFail is posted and the method returns null.
			builder.addFormDataPart(fileKey, file.getName(), createFileBody(MEDIA_TYPE_MULTIPART, file, callback));
			MultipartBody body = builder.build();
			Request request = new Request.Builder().url(url).post(body).build();
			// The built client copies okHttpClient's settings and shares its dispatcher, so
			// destroy also reaches this call.
			call = okHttpClient.newBuilder().build().newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.e(TAG, e.toString());
					// callback is passed where a RequestCallback is expected, so one
					// ProgressCallback receives both progress and the final result.
					notifyFailure(e.getMessage(), callback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result = response.body().string();
					if (response.isSuccessful()) {
					    notifySuccess(result, callback);
					} else {
					    notifyFailure(result, callback);
					}
				}
			});
		} catch (Exception e) {
		    UnicLog.e(TAG, e.toString());
		    notifyFailure(e.getMessage(), callback);
		}
		return call;
	}

	/**
	 *  http请求 上传多个文件
	 *
	 * @param url      请求的url
	 * @param params   请求的参数
	 * @param fileKey  文件对应的表单字段名
	 * @param files    待上传的文件
	 * @param callback 进度及结果的回调
	 * @return okhttp3.Call
	 */
	public Call httpUploadFiles(String url, Map<String, Object> params, String fileKey, List<File> files, final ProgressCallback callback) {
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		for (String key : params.keySet()) {
			builder.addFormDataPart(key, params.get(key).toString());
		}
		Call call = null;
		try {
			for (File file : files) {
				// All files are added under the same field name, fileKey, in list order. If any
				// file cannot be opened, the whole upload is abandoned through the catch.
				builder.addFormDataPart(fileKey, file.getName(), createFileBody(MEDIA_TYPE_MULTIPART, file, callback));
			}
			MultipartBody body = builder.build();
			Request request = new Request.Builder().url(url).post(body).build();
			call = okHttpClient.newBuilder().build().newCall(request);
			call.enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					Log.e(TAG, e.toString());
					notifyFailure(e.getMessage(), callback);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					String result = response.body().string();
					if (response.isSuccessful()) {
					    notifySuccess(result, callback);
					} else {
					    notifyFailure(result, callback);
					}
				}
			});
		} catch (Exception e) {
		    UnicLog.e(TAG, e.toString());
		    notifyFailure(e.getMessage(), callback);
		}
		return call;
	}

	/**
	 * 初始化主线程回调用的Handler
	 */
	public void init(Context context) {
		// Built on the context's main looper, so every async callback and progress update runs on
		// the UI thread.
		handler = new Handler(context.getMainLooper());
	}

	public void setOkHttpClient(OkHttpClient okHttpClient) {
		// Calls already created keep the old client; only later requests use the new one.
		if (okHttpClient == null) {
			throw new IllegalStateException("please set a non-null okHttpClient");
		}
		this.okHttpClient = okHttpClient;
	}

	/**
	 *  同步http请求 Get调用
	 */
	public Response syncHttpGet(String url, Map<String, Object> params) throws IOException {
	    StringBuilder sb = new StringBuilder();
	    if (params != null) {
	        int index = 0;
	        Set<String> set = params.keySet();
	        for (String key : set) {
	            if (index > 0) {
	                sb.append("&");
	            }
	            sb.append(String.format("%s=%s", key, Uri.encode(String.valueOf(params.get(key)))));
	            index++;
	        }
	    }
        // The query is built as in httpGet, including the trailing '?' when params is null or
        // empty.
        String urlNew = String.format("%s?%s", url, sb.toString());
		Request request = new Request.Builder().url(urlNew).build();
		// execute blocks the calling thread. A non-2xx status is returned rather than thrown, and
		// the caller owns the Response and must close it.
		return okHttpClient.newCall(request).execute();
	}

	/**
	 *  同步http请求 Post调用
	 */
	public Response syncHttpPost(String url, Map<String, Object> params) throws IOException {
		FormBody.Builder formBody = new FormBody.Builder();
		for (String key : params.keySet()) {
			formBody.add(key, params.get(key).toString());
		}
		FormBody body = formBody.build();
		Request request = new Request.Builder().url(url).post(body).build();
		// Like syncHttpGet, this blocks and leaves the Response for the caller to close. A null
		// params or a null value throws before any request is sent.
		return okHttpClient.newCall(request).execute();
	}

	/**
	 *  构造上传请求，返回未执行的Call
	 */
	public Call syncHttpUpLoad(String url, Map<String, Object> params, String name, String fileName, RequestBody fileBody) {
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		for (String key : params.keySet()) {
			builder.addFormDataPart(key, params.get(key).toString());
		}
		// The caller supplies the file part's body, e.g. a ProgressRequestBody with a start
		// offset, and must call execute or enqueue on the returned Call itself.
		builder.addFormDataPart(name, fileName, fileBody);
		Request request = new Request.Builder().url(url).post(builder.build()).build();
		return okHttpClient.newCall(request);
	}
}
