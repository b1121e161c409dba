/*
 * Bar shown during screen sharing, with a stop control and a mic button. Both clicks go to
 * ScreenShareCallback when one is set and are ignored otherwise. setAudioSelected drives the mic's
 * selected state.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;

public class ScreenShareView extends RelativeLayout {
	private TextView vss_iv_stop;
	private ImageView vss_iv_mic;
	private ScreenShareCallback screenShareCallback;

	public ScreenShareView(Context context) {
		this(context, null);
	}

	public ScreenShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.ifly_view_screen_share, this);
		initView(this);
	}

	private void initView(View view) {
		vss_iv_stop = view.findViewById(R.id.vss_tv_stop);
		vss_iv_mic = view.findViewById(R.id.vss_iv_mic);
		vss_iv_stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (screenShareCallback != null) {
					screenShareCallback.onStopClick(v);
				}
			}
		});
		vss_iv_mic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (screenShareCallback != null) {
					screenShareCallback.onMicClick(v);
				}
			}
		});

	}

	/**
	 * Only sets the selected flag; a mic click does not toggle it, so the owner must call this
	 * after handling onMicClick.
	 */
	public void setAudioSelected(boolean isAudio) {
		vss_iv_mic.setSelected(isAudio);
	}

	public void setScreenShareCallback(ScreenShareCallback screenShareCallback) {
		this.screenShareCallback = screenShareCallback;
	}

	public interface ScreenShareCallback {
		void onStopClick(View v);

		void onMicClick(View v);
	}
}
