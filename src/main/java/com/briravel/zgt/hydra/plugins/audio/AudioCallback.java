/*
 * Event codes, and the single callback through which the record and play managers report each
 * event's result to their caller.
 */
package com.briravel.zgt.hydra.plugins.audio;

public interface AudioCallback {
	
	public static final int EVENT_PLAY = 0;
	public static final int EVENT_PLAY_LISTEN = 1;
	public static final int EVENT_PLAY_STOP = 2;
	public static final int EVENT_RECORD = 3;
	public static final int EVENT_RECORD_LISTEN = 4;
	public static final int EVENT_RECORD_STOP = 5;
	
	public void callback(int eventType, int errorCode, String data, int errKey);
}
