package com.iflytek.hydra.framework;

import android.app.Activity;

/**
 * The screen that hosts a Hydra web view: an Activity or a Fragment. The engine registers its
 * receivers, lifecycle callbacks and plugins against this activity.
 */
public interface HydraContainer {

    Activity getActivity();
}
