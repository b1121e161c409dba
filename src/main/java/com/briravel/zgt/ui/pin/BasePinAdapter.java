package com.briravel.zgt.ui.pin;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.entity.PinSaveBean;

import java.util.List;

/**
 * RecyclerView adapter base for the pin option editors. It keeps the context and an inflater for
 * the rows; subclasses take a new option list through notifyDataSetChanged(List).
 */
public abstract class BasePinAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private final LayoutInflater mInflater;

    public BasePinAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Replaces the rows with datas and redraws the list.
     */
    public abstract void notifyDataSetChanged(List<PinSaveBean.OptionsBean> datas);
}
