package com.briravel.zgt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.briravel.zgt.databinding.SpinerItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of plain text for SpinerPopWindow. The list is held by reference, so refreshData with the
 * same list after filling it shows the new rows.
 */
public class SpinerAdapter extends BaseAdapter {

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    private List<String> mObjects = new ArrayList<>();
    private int mSelectItem = 0;

    public SpinerAdapter(Context context, List<String> objects) {
        mContext = context;
        refreshData(objects, 0);
    }

    /**
     * Replaces the rows and keeps selIndex, clamped to the list, as the selected row.
     */
    public void refreshData(List<String> objects, int selIndex) {
        mObjects = objects;
        if (selIndex < 0) {
            selIndex = 0;
        }
        if (selIndex >= mObjects.size()) {
            selIndex = mObjects.size() - 1;
        }
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SpinerItemLayoutBinding binding;
        if (convertView == null) {
            binding = SpinerItemLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SpinerItemLayoutBinding) convertView.getTag();
        }
        binding.textView.setText(mObjects.get(pos));
        return convertView;
    }
}
