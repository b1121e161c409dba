// Stand-in for Feitian audio key SDK (device): no audio key is plugged in here, so every key operation fails.
package com.ft.key.audio;

import android.content.Context;

import feitian.key.audio.sdk.AudioKeyExcep;

public class AudioKeyApi {
    private static final String NO_DEVICE = "audio key not found";

    private final Context context;

    public AudioKeyApi(Context context) {
        this.context = context;
    }

    public void init() throws AudioKeyExcep {
    }

    public String getSerialNo(int index, int flag) throws AudioKeyExcep {
        throw new AudioKeyExcep(NO_DEVICE);
    }

    public void moduelStart() throws AudioKeyExcep {
        throw new AudioKeyExcep(NO_DEVICE);
    }

    public void moduelFinish() {
    }
}
