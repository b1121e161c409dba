/*
 * One GestureDetector sees each touch on the list, and onTouch returns false so the list still
 * scrolls and handles the event itself. A single tap is reported only once it is confirmed not to
 * be the start of a double tap, so a double tap never also produces single clicks. Coordinates are
 * relative to the touched view.
 */
package com.elsavia.meetingsdk.widget.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports single and double taps on a list without taking its scrolling.
 */
public class RecyclerViewOnTouchListener implements View.OnTouchListener {
    private final GestureDetector mGestureDetector;

    public interface OnClickListener {
        void onSingleClick(float x, float y);

        void onDoubleClick(float x, float y);
    }

    public RecyclerViewOnTouchListener(Context context, final OnClickListener listener) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A null listener is allowed: taps are then detected but not reported.
                if (listener != null) {
                    listener.onSingleClick(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleClick(e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the list's own scrolling and item clicks
        // keep working.
        return false;
    }
}
