/*
 * Keeps the client-side state of speech-recognition subscriptions and turns socket events into
 * listener results. A subscribe call opens the ASR socket through AsrSocketManager if needed, then
 * registers the whole room over HTTP via ASRApi, and only after that records which users are
 * wanted. Filtering of individual senders happens locally on incoming messages. The connected and
 * subscribed flags decide which of these steps a call still needs. subscribedUsers and
 * unsubscribedUsers act as an allow list or, after subscribe-all, a deny list. clearState resets
 * everything when the socket closes or fails, or when the singleton is destroyed.
 */
package com.iflytek.xrtcsdk.asrimpl;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.asr.IXASRConstant;
import com.iflytek.xrtcsdk.asr.IXASRListener;
import com.iflytek.xrtcsdk.asr.IXASRManager;
import com.iflytek.xrtcsdk.asr.entity.IXASRResult;
import com.iflytek.xrtcsdk.asr.callback.ASRResultCallback;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.net.socket.IXMessage;
import com.iflytek.xrtcsdk.core.UrlBuilder;
import com.iflytek.xrtcsdk.network.http.asr.AsrCallback;
import com.iflytek.xrtcsdk.network.http.asr.AsrSocketManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IXASRManagerImpl extends IXASRManager {
	public static final String TAG = "IXASRManagerImpl";
	/**
	 * Set when the socket reports connected or reconnected, and cleared on close or error; it lets
	 * subscribe calls skip opening the socket.
	 */
	public boolean connected;
	/**
	 * True once the room-wide HTTP subscription has succeeded; later subscribe calls then only
	 * update the local user sets.
	 */
	public boolean subscribed;
	/**
	 * When true, every sender counts as subscribed except those in unsubscribedUsers; when false,
	 * only those in subscribedUsers count.
	 */
	public boolean allSubscribed;

	public String roomId = "";
	public String selfUserId = "";

	/**
	 * Last final recognized text per sender, kept so a later translation message can report the
	 * sentence it belongs to.
	 */
	public Map<String, String> finalTexts = new HashMap<>();
	/**
	 * These maps are used as sets: key and value are both the user id.
	 */
	public Map<String, String> subscribedUsers = new HashMap<>();
	public Map<String, String> unsubscribedUsers = new HashMap<>();
	/**
	 * Created lazily by sharedInstance and dropped by destroySharedInstance after clearState has
	 * torn down the socket and the server subscription.
	 */
	public static IXASRManagerImpl sharedInstanceField;

	public IXASRListener listener;

	public static void destroySharedInstance() {
		synchronized (IXASRManagerImpl.class) {
			if (sharedInstanceField != null) {
				IXLog.i(TAG, "destroySharedInstance: ");
				sharedInstanceField.clearState();
				sharedInstanceField = null;
			}
		}
	}

	public static IXASRManagerImpl sharedInstance() {
		if (sharedInstanceField == null) {
			sharedInstanceField = new IXASRManagerImpl();
		}
		return sharedInstanceField;
	}

	@Override
	public boolean isSubscribed(String userId) {
		if (allSubscribed) {
			return !unsubscribedUsers.containsKey(userId);
		} else {
			return subscribedUsers.containsKey(userId);
		}
	}

	@Override
	public void setListener(IXASRListener listener) {
		this.listener = listener;
	}

	@Override
	public void subscribeASR(String strRoomId, String selfUserId, final String[] asrUserIds) {
		IXLog.i(TAG, "subscribeASR strRoomId : " + strRoomId + " asrUserIds: " + Arrays.toString(asrUserIds));

		this.roomId = strRoomId;
		this.selfUserId = selfUserId;
		// The user id is also written to the shared IXASRConstant.USER_ID, which is cleared again
		// when all subscriptions end or the state is reset.
		IXASRConstant.USER_ID = selfUserId;

		// The order of branches matters. An existing server subscription needs only local
		// bookkeeping, and an open socket still needs the HTTP call. Otherwise the socket is
		// opened first, and the HTTP call follows in onConnected.
		if (subscribed) {
			applySubscribe(asrUserIds);
		} else if (connected) {
			doSubscribe(strRoomId, selfUserId, asrUserIds, false);
		} else {
			connectAndSubscribe(strRoomId, selfUserId, asrUserIds);
		}
	}

	@Override
	public void subscribeAllASR(String strRoomId, String selfUserId) {
		IXLog.i(TAG, "subscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);

		this.roomId = strRoomId;
		this.selfUserId = selfUserId;
		IXASRConstant.USER_ID = selfUserId;

		if (subscribed) {
			// A null id array means subscribe to everyone, which switches isSubscribed to
			// deny-list mode.
			applySubscribe((String[]) null);
		} else if (connected) {
			doSubscribe(strRoomId, selfUserId, null, false);
		} else {
			connectAndSubscribe(strRoomId, selfUserId, null);
		}
	}

	@Override
	public void unsubscribeASR(String strRoomId, String selfUserId, String[] asrUserIds) {
		IXLog.i(TAG, "unsubscribeASR strRoomId : " + strRoomId + " asrUserIds: " + Arrays.toString(asrUserIds));
		// Only local state changes and no request is sent: the server subscription is room-wide,
		// and senders are filtered in onMessage.
		applyUnsubscribe(asrUserIds);

		if (listener != null) {
			listener.onUnsubscribe(asrUserIds);
		}
	}

	@Override
	public void unsubscribeAllASR(String strRoomId, String selfUserId) {
		IXLog.i(TAG, "unsubscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);

		// Local state is cleared before the HTTP request, so isSubscribed returns false for
		// everyone right away, even if the request later fails.
		subscribed = false;
		allSubscribed = false;
		subscribedUsers.clear();
		unsubscribedUsers.clear();
		IXASRConstant.USER_ID = "";

		if (listener != null) {
			listener.onUnsubscribe(null);
		}

		ASRApi.getInstance().unsubscribeAll(strRoomId, selfUserId, new ASRResultCallback() {
			@Override
			public void onError(int errorCode, String errorMsg) {
				IXLog.e(TAG, "unsubscribeAllASR onFail errorCode: " + errorCode + " errorMsg:" + errorMsg);
			}

			@Override
			public void onSuccess(String result) {
				IXLog.i(TAG, "unsubscribeAllASR onSuccess result: " + result);
			}
		});

		if (connected) {
			AsrSocketManager.getSharedInstance().close(1002);
		}
	}

	/**
	 * 订阅ASR
	 *
	 * @param asrUserIds
	 */
	private void applySubscribe(String[] asrUserIds) {
		// In subscribe-all mode a list still matters, because markSubscribed removes those ids
		// from unsubscribedUsers and lets previously excluded users through again. Otherwise the
		// ids extend the earlier selection rather than replace it.
		subscribed = true;
		if (asrUserIds == null) {
			allSubscribed = true;
			subscribedUsers.clear();
			unsubscribedUsers.clear();
		} else {
			markSubscribed(asrUserIds);
		}

		if (listener != null) {
			listener.onSubscribe(asrUserIds);
		}
	}

	/**
	 * 取消订阅ASR
	 */
	private void applyUnsubscribe(String[] asrUserIds) {
		// A null array changes nothing locally, though unsubscribeASR still passes null to the
		// listener.
		if (asrUserIds == null) {
			return;
		}

		for (String id : asrUserIds) {
			unsubscribedUsers.put(id, id);
		}

		for (String id : asrUserIds) {
			subscribedUsers.remove(id);
		}
	}

	private void clearState() {
		// The server-side unsubscribe is sent without a callback, so its outcome shows only in
		// what ASRApi logs.
		if (subscribed) {
			ASRApi.getInstance().unsubscribeAll(roomId, selfUserId, null);
		}

		if (connected) {
			AsrSocketManager.getSharedInstance().close(1002);
		}

		// The socket manager singleton is destroyed even when no connection was open.
		AsrSocketManager.destroySharedInstance();

		connected = false;
		subscribed = false;
		allSubscribed = false;
		roomId = "";
		selfUserId = "";
		IXASRConstant.USER_ID = "";

		finalTexts.clear();
		subscribedUsers.clear();
		unsubscribedUsers.clear();
	}

	/**
	 * The reconnect flag separates the two callers. After onReconnected, the server subscription
	 * is renewed, the listener hears onConnectionRecovery, and the user sets are left untouched.
	 * On first connect, the requested ids are applied. A failure leaves subscribed false, so the
	 * next subscribe call sends this request again.
	 */
	private void doSubscribe(String strRoomId, String selfUserId, final String[] asrUserIds, final boolean reconnect) {
		ASRApi.getInstance().subscribeAll(strRoomId, selfUserId, new ASRResultCallback() {
			@Override
			public void onError(int errorCode, String errorMsg) {
				IXLog.e(TAG, "handleSubscribeASR onFail errorCode: " + errorCode + " errorMsg:" + errorMsg);
				if (listener != null) {
					listener.onError(errorCode, errorMsg);
				}
			}

			@Override
			public void onSuccess(String result) {
				IXLog.i(TAG, "handleSubscribeASR onSuccess result: " + result);
				subscribed = true;
				if (reconnect) {
					if (listener != null) {
						listener.onConnectionRecovery();
					}
				} else {
					applySubscribe(asrUserIds);
				}
			}
		});
	}

	/**
	 * The room, user and ids captured here are reused by onReconnected, but on reconnect the ids
	 * are not applied again.
	 */
	private void connectAndSubscribe(final String strRoomId, final String selfUserId, final String[] asrUserIds) {
		String asrUrl = UrlBuilder.getWsAsrUrl(selfUserId);
		AsrSocketManager.getSharedInstance().connect(asrUrl, new AsrCallback() {
			@Override
			public void onConnected() {
				IXLog.i(TAG, "onConnect: ");
				connected = true;
				doSubscribe(strRoomId, selfUserId, asrUserIds, false);
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				IXLog.e(TAG, "onFailure errorCode: " + errorCode + " errorMsg:" + errorMsg);
				connected = false;
				// Any socket error ends the session and wipes all state, so the caller must
				// subscribe again to reconnect.
				clearState();
				if (listener != null) {
					listener.onError(errorCode, errorMsg);
				}
			}

			@Override
			public void onDisconnected() {
				IXLog.e(TAG, "onConnectionLost: ");
				// Pending final texts are dropped, so a translation received afterwards reports
				// the src text from its own message.
				finalTexts.clear();
				if (listener != null) {
					listener.onConnectionLost();
				}
			}

			@Override
			public void onReconnected() {
				IXLog.i(TAG, "onConnectionRecovery: ");
				connected = true;
				doSubscribe(strRoomId, selfUserId, asrUserIds, true);
			}

			@Override
			public void onMessage(IXMessage xMessage) {
				if (xMessage != null) {
					String from = xMessage.from;

					// Messages from senders who are not currently subscribed are discarded here,
					// before any parsing.
					if (!isSubscribed(from)) {
						return;
					}
					handleMessage(xMessage);
				}
			}

			@Override
			public void onClosed(int code, String reason) {
				IXLog.i(TAG, "onClosed code: " + code + "reason:" + reason);
				connected = false;
				clearState();
			}

			@Override
			public void onReconnecting() {
				IXLog.i(TAG, "onTryToReconnect: ");
				if (listener != null) {
					listener.onTryToReconnect();
				}
			}
		});
	}

	/**
	 * The content is JSON that may carry an asr object, a trans object, or both. Example:
	 * {"asr":{"text":"hi","sub_end":true}} stores "hi" as the sender's final text. A later
	 * {"trans":{"src":"hi","dst":"hola","is_final":1}} then reports asrFinal "hi" from that store
	 * and transFinal "hola", and removes the stored text.
	 */
	private void handleMessage(IXMessage xMessage) {
		if (xMessage == null) {
			return;
		}

		IXLog.v(TAG, "onMessage content: " + xMessage.content);
		if (listener != null) {
			IXASRResult result = new IXASRResult();
			result.setUserId(xMessage.from);

			String messageContent = xMessage.content;
			JSONObject xml;
			try {
				xml = new JSONObject(messageContent);
				JSONObject asr = xml.optJSONObject("asr");
				JSONObject trans = xml.optJSONObject("trans");

				result.setSid(xml.optString("sid"));

				if (asr != null) {
					boolean isFinal = asr.optBoolean("sub_end");
					String str = asr.optString("text");
					if (isFinal) {
						finalTexts.put(xMessage.from, str);
						result.setAsrFinal(str);
					} else {
						result.setAsrFlow(str);
					}
				}

				if (trans != null) {
					String finalText = finalTexts.get(xMessage.from);
					String src = trans.optString("src");
					// The stored final text wins over the translation's own src; src is used only
					// when nothing is stored for this sender.
					if (TextUtils.isEmpty(finalText)) {
						result.setAsrFinal(src);
					} else {
						result.setAsrFinal(finalText);
					}
					finalTexts.remove(xMessage.from);
					String dest = trans.optString("dst");
					boolean isFinal = trans.optInt("is_final") == 1;
					if (isFinal) {
						result.setTransFinal(dest);
					} else {
						result.setTransFlow(dest);
					}
				}
			} catch (Exception e1) {
				Log.e(TAG, "getContent Exception: " + e1);
			}
			// A parse error is only logged. The listener still receives a result carrying the user
			// id and whatever fields were set before the failure.
			listener.onResult(result);
		}
	}

	private void markSubscribed(String[] asrUserIds) {
		if (asrUserIds == null) {
			return;
		}

		for (String id : asrUserIds) {
			subscribedUsers.put(id, id);
		}

		for (String id : asrUserIds) {
			unsubscribedUsers.remove(id);
		}
	}
}
