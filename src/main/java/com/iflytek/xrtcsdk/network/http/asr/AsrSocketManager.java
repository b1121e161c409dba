/*
 * Keeps one WebSocket to the ASR service, opened by an OkHttp client, with heartbeat and reconnect
 * timers on a dedicated worker HandlerThread. connect builds the address from the raw URL plus
 * location, private key and auth query parameters, then opens the socket. The listener sets
 * connection state, starts heartbeats and reports events to the static AsrCallback. Text replies
 * are parsed into IXMessage: heartbeat replies reset the miss counter and all others go to the
 * callback. After a first successful open, a failure leads to up to six reconnect attempts before
 * onError reports the last failure.
 */
package com.iflytek.xrtcsdk.network.http.asr;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.xrtcsdk.asr.IXASRConstant;
import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.net.socket.IXMessage;
import com.iflytek.xrtcsdk.basic.util.IXNetworkUtil;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.core.RtcSdkHelper;
import com.iflytek.xrtcsdk.http.HttpConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class AsrSocketManager {

    public static final String TAG = "IXASRSocketManager";

    /**
     * Static and shared by every instance; set in onOpen and cleared in onClosed and
     * destroySharedInstance.
     */
    public static WebSocket webSocket;

    public static final String THREAD_NAME = "IX_ASR_SOCKET_WORKER";

    /**
     * Runs the heartbeat and reconnect runnables; both thread and handler become null after
     * releaseWorker, which is why every post checks the handler.
     */
    public HandlerThread workerThread;

    public Handler workerHandler;

    public static AsrSocketManager sharedInstance = null;

    /**
     * Static, so the listener and runnables reach the callback last passed to connect.
     */
    public static AsrCallback callback;

    /**
     * Last failure recorded by onFailure, reported through onError when reconnect attempts run
     * out.
     */
    public String errorMessage;

    public int errorCode;


    /**
     * True between onOpen and onClosed or onFailure; send drops messages while it is false.
     */
    public boolean connected;

    /**
     * False until the first onOpen. While it is false, a failure is reported as onError instead of
     * starting reconnects.
     */
    public boolean reconnecting;

    /**
     * Reconnect attempts since the last successful open; zero selects onConnected over
     * onReconnected.
     */
    public int reconnectCount = 0;

    /**
     * Heartbeats sent without a type 4 reply; reset by each reply and on open.
     */
    public int heartbeatCount = 0;

    /**
     * The URL as passed to connect, before location, private key and auth parameters are appended,
     * so each reconnect appends current values again.
     */
    public String url;

    /**
     * Heartbeat message reused between sends; cleared in onClosed so the next connection builds a
     * fresh one.
     */
    public IXMessage message = null;

    public OkHttpClient httpClient = null;

    /**
     * socket 建立连接时间
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 15;

    /**
     * 心跳包频率
     */
    public static final int HEARTBEAT_INTERVAL_MS = 10 * 1000;

    /**
     * 重连频率
     */
    public static final int RECONNECT_INTERVAL_MS = 10 * 1000;

    /**
     * 最大心跳异常包计数
     */
    public static final int MAX_HEARTBEAT_MISSES = 3;

    /**
     * 最大重连次数
     */
    public static final int MAX_RECONNECT_ATTEMPTS = 6;

    //重连线程
    public Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            IXLog.d(TAG, "run: reconnectRunnable mNumReconnect:" + reconnectCount);
            // Each run counts one attempt, even when there is no network and the run is only
            // re-posted. With 10-second spacing, the seventh run comes at least 70 seconds after
            // the first failure; it reports onError with the stored failure and resets the
            // counter.
            if (reconnectCount < MAX_RECONNECT_ATTEMPTS) {
                reconnectCount++;
                if (callback != null) {
                    callback.onReconnecting();
                }
                // 开始重连
                boolean isNetworkAvailable = IXNetworkUtil.isNetworkAvailable(IXCoolVideoSDK.getContext());
                if (isNetworkAvailable) {
                    // A failed connect comes back through onFailure, which posts the next attempt.
                    connect(url, callback);
                } else {
                    //需要在重连一次
                    if (workerHandler != null) {
                        workerHandler.postDelayed(reconnectRunnable, RECONNECT_INTERVAL_MS);
                    }
                }
            } else {
                reconnecting = false;
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
                reconnectCount = 0;
            }
        }
    };

    //心跳包线程
    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            IXLog.d(TAG, "run: mHeartbeatRunNable");
            // Built once per connection with type 3; only the sender and timestamp change per
            // send.
            if (message == null) {
                message = new IXMessage();
                message.type = 3;
            }
            message.from = IXASRConstant.USER_ID;
            message.t = System.currentTimeMillis();
            String msg = JSONObject.toJSONString(message);
            send(msg);

            //次数心跳
            heartbeatCount++;
            // The counter rises after each send, and only a type 4 reply clears it. Trace: sends
            // at 0, 10, 20 and 30 seconds take it to 1, 2, 3 and 4. At 4 it exceeds 3, so the
            // socket is closed with code 1001 and onError(-6002) is reported instead of scheduling
            // another send.
            if (heartbeatCount <= MAX_HEARTBEAT_MISSES) {
                if (workerHandler != null) {
                    workerHandler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS);
                }
            } else {
                IXLog.e(TAG, "run: mHeartbeatRunnable over time");
                close(1001);
                heartbeatCount = 0;
                if (callback != null) {
                    callback.onError(-6002, "ASR service connection timeout");
                }
            }
        }
    };


    public WebSocketListener socketListener = new WebSocketListener() {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            IXLog.d(TAG, "onOpen: ");
            connected = true;
            AsrSocketManager.webSocket = webSocket;
            // From here on, failures lead to reconnect attempts rather than an immediate onError.
            reconnecting = true;
            // Drops any queued reconnect, so a successful open is not followed by another connect.
            if (workerHandler != null) {
                // clear reconnect queue
                workerHandler.removeCallbacks(reconnectRunnable);
            }
            // A zero count means a first connection; otherwise this open came from
            // reconnectRunnable.
            if (reconnectCount == 0) {
                if (callback != null) {
                    callback.onConnected();
                }
            } else {
                if (callback != null) {
                    callback.onReconnected();
                }
            }
            reconnectCount = 0;
            heartbeatCount = 0;
            // Removing before posting keeps a single heartbeat chain per connection.
            if (workerHandler != null) {
                workerHandler.removeCallbacks(heartbeatRunnable);
                workerHandler.post(heartbeatRunnable);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            IXLog.d(TAG, "onMessage text: " + text);
            dispatchReply(text);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            IXLog.d(TAG, "onClosed code: " + code + " reason:" + reason);
            // A close stops heartbeats but schedules no reconnect; only onFailure does that.
            if (workerHandler != null) {
                workerHandler.removeCallbacks(heartbeatRunnable);
            }
            connected = false;
            reconnecting = true;
            AsrSocketManager.webSocket = null;
            if (callback != null) {
                callback.onClosed(code, reason);
            }
            message = null;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
            IXLog.e(TAG, "onFailure: " + response);
            // Error precedence: the defaults -6000 and "Unknown error" become -6001 when the
            // network is down. A throwable's message then replaces the text, and a non-null HTTP
            // response replaces both code and message.
            errorMessage = "Unknown error";
            errorCode = -6000;
            boolean hadNetwork = IXNetworkUtil.isNetworkAvailable(IXCoolVideoSDK.getContext());
            IXLog.d(TAG, "onFailure hadNetwork: " + hadNetwork);
            if (!hadNetwork) {
                errorCode = -6001;
                errorMessage = "Network is disconnected";
            }
            if (throwable != null) {
                errorMessage = throwable.getMessage();
                IXLog.e(TAG, "onFailure throwable: " + errorMessage);
            }
            if (response != null) {
                errorMessage = response.message();
                errorCode = response.code();
            }
            connected = false;
            if (workerHandler != null) {
                workerHandler.removeCallbacks(heartbeatRunnable);
            }
            // onDisconnected is sent only while reconnectCount is zero, that is, on the first
            // failure after a working connection. Each failure replaces any queued reconnect with
            // one 10 seconds away.
            if (reconnecting) {
                if (reconnectCount == 0) {
                    // should disconnect
                    if (callback != null) {
                        callback.onDisconnected();
                    }
                }
                if (workerHandler != null) {
                    workerHandler.removeCallbacks(reconnectRunnable);
                    workerHandler.postDelayed(reconnectRunnable, RECONNECT_INTERVAL_MS);
                }
            } else {
                // Before any successful open, a failure goes straight to onError.
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            IXLog.d(TAG, "onClosing code: " + code + " reason: " + reason);
        }
    };

    /**
     * Parses the text with fastjson; empty text or a null parse result is dropped.
     */
    private void dispatchReply(String text) {
        if (TextUtils.isEmpty(text)) return;
        IXMessage message = JSONObject.parseObject(text, IXMessage.class);
        if (message == null) return;
        // type 4 is the heartbeat reply
        if (message.type == 4) {
            heartbeatCount = 0;
        } else {
            if (callback != null) {
                callback.onMessage(message);
            }
        }
    }

    public void connect(String url, AsrCallback callback) {
        IXLog.d(TAG, "startConnect: " + url);
        this.url = url;
        String location = RtcSdkHelper.getLastServerUrl();
        if (!(TextUtils.isEmpty(location))) {
            if (url.contains("?")) {
                if (!url.endsWith("&")) {
                    url += "&";
                }
                url += "location=" + location;
            } else {
                url += "?location=" + location;
            }
        }

        // 私有化key
        String privateKey = HttpConfig.getPrivateMapKey();
        if (!TextUtils.isEmpty(privateKey)) {
            if (url.contains("?")) {
                if (!url.endsWith("&")) {
                    url += "&";
                }
                url += "privateKey=" + privateKey;
            } else {
                url += "?privateKey=" + privateKey;
            }
        }

        StringBuilder stringBuilder = new StringBuilder(url);
        // 判断是否开启自定义鉴权
        boolean isCustomSign = false;
        IXRTCCloudDef.IXRTCCustomSignConfig customSignConfig = HttpConfig.getCustomSignConfig();
        if (customSignConfig != null && customSignConfig.isValid()) {
            isCustomSign = true;
        }
        IXLog.d(TAG, "startConnect isCustomSign: " + isCustomSign);
        HashMap<String, String> maps;
        // Custom sign entries replace the Authorization and appKey pair here and always go into
        // the query, whatever the config type.
        if (isCustomSign) {
            maps = customSignConfig.signConfigMaps;
        } else {
            maps = new HashMap<String, String>();
            maps.put("Authorization", HttpConfig.getUserSig());
            maps.put("appKey", HttpConfig.getSdkAppId());
        }

        if (!stringBuilder.toString().contains("?")) {
            stringBuilder.append("?");
        }

        for (Map.Entry<String, String> entry : maps.entrySet()) {
            if (!stringBuilder.toString().endsWith("&")) {
                stringBuilder.append("&");
            }
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        Request request = new Request.Builder()
                .url(stringBuilder.toString())
                .build();
        // The callback is stored before the socket opens, so listener events already reach it.
        AsrSocketManager.callback = callback;
        httpClient.newWebSocket(request, socketListener);
        httpClient.dispatcher().executorService();

    }

    /**
     * Messages are dropped without notice when there is no open socket.
     */
    public void send(String msg) {
        if (webSocket == null || !connected) {
            return;
        }
        IXLog.d(TAG, "sendMsg: " + msg);
        webSocket.send(msg);
    }

    /**
     * Only requests the close; connected and webSocket are reset later in the listener's onClosed.
     */
    public void close(int code) {
        IXLog.d(TAG, "closeConnect: ");
        if (webSocket != null) {
            webSocket.close(code, "Client closed the connection");
        }
    }

    public boolean isConnected() {
        IXLog.d(TAG, "isConnect: " + connected);
        return connected;
    }

    /**
     * Created lazily on first call; the constructor starts the worker thread.
     */
    public static AsrSocketManager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AsrSocketManager();
        }
        return sharedInstance;
    }

    public static void destroySharedInstance() {
        // Closes with code 1000 before clearing the static socket and callback, then stops the
        // worker so no queued heartbeat or reconnect runs.
        synchronized (AsrSocketManager.class) {
            if (sharedInstance != null) {
                IXLog.i(TAG, "destroySharedInstance: ");
                sharedInstance.close(1000);
                webSocket = null;
                callback = null;
                sharedInstance.releaseWorker();
                sharedInstance = null;
            }
        }
    }

    private void releaseWorker() {
        if (workerHandler != null) {
            // Removes every pending runnable before quitting the looper.
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }
        if (workerThread != null) {
            workerThread.getLooper().quit();
            workerThread = null;
        }
    }

    public AsrSocketManager() {
        workerThread = new HandlerThread(THREAD_NAME);
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        // Either branch builds a client with a 15-second connect timeout; only the log line
        // depends on isSslEnabled.
        if (!HttpConfig.isSslEnabled()) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            IXLog.d(TAG, "IXASRSocketManager: SSL not enabled");
        } else {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            IXLog.d(TAG, "IXASRSocketManager: enable SLL");
        }
    }

}
