/*
 * Wraps an inflated list layout in a wrap-content, focusable PopupWindow. Its rows come from a
 * SpinerAdapter, and a click on a row closes the window and passes on the position. setAdatper
 * must be called before showing the window, or the list has no rows. The item listener can be set
 * at any time before a click.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.briravel.zgt.databinding.SpinerWindowLayoutBinding;
import com.briravel.zgt.ui.adapter.SpinerAdapter;

/**
 * Drop-down list shown under a view, as a hand-made spinner. Picking a row closes the window and
 * reports the position to the IOnItemSelectListener.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private final SpinerWindowLayoutBinding binding;
    private SpinerAdapter mAdapter;
    private SpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        binding = SpinerWindowLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Alpha 0 makes the window background fully transparent, so only the content layout's own
        // styling shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        binding.listview.setOnItemClickListener(this);
    }

    public void setItemListener(SpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    /**
     * Setting a new adapter replaces the list's rows with that adapter's content.
     */
    public void setAdatper(SpinerAdapter adapter) {
        mAdapter = adapter;
        binding.listview.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The window closes before the listener runs, and it also closes when no listener is set.
        // Only the row position is passed, not the id or the view.
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}
