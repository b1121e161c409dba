package com.jalvimex.chaken.incall.ui;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data is replaced while a layout is pending: RecyclerView
 * then throws "Inconsistency detected" (IndexOutOfBoundsException) from onLayoutChildren. The
 * exception is caught and the layout is skipped; the next notify lays the list out again.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("RecyclerViewNoBug", "onLayoutChildren", e);
        }
    }

    /**
     * Predictive animations replay stale positions, which is where the inconsistency shows.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
