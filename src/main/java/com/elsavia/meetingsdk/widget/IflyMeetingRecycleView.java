/*
 * Adds no behaviour to RecyclerView; its constructors chain to the three-argument form with null
 * attributes and a zero default style, so it can be built in code or inflated from XML.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class IflyMeetingRecycleView extends RecyclerView {
    public IflyMeetingRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public IflyMeetingRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IflyMeetingRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
