/*
 * Declares the public speech-recognition subscription API. Callers reach the one shared manager
 * through the static accessors, which delegate to IXASRManagerImpl. They then register a listener,
 * subscribe or unsubscribe users per room, and query each user's subscription state.
 */
package com.iflytek.xrtcsdk.asr;

import com.iflytek.xrtcsdk.asrimpl.IXASRManagerImpl;

public abstract class IXASRManager {

	public static IXASRManager sharedInstance() {
		return IXASRManagerImpl.sharedInstance();
	}

	public static void destroySharedInstance() {
		IXASRManagerImpl.destroySharedInstance();
	}

	public abstract void setListener(IXASRListener listener);

	public abstract void subscribeASR(String strRoomId, String selfUserId, final String[] asrUserIds);

	public abstract void subscribeAllASR(String strRoomId, String selfUserId);

	public abstract void unsubscribeASR(String strRoomId, String selfUserId, String[] asrUserIds);

	public abstract void unsubscribeAllASR(String strRoomId, String selfUserId);

	public abstract boolean isSubscribed(String userId);
}
