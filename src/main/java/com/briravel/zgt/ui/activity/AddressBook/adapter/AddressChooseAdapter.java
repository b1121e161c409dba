/*
 * Binds a list of AddressChooseBean items to rows of a fixed layout, showing each item's name and
 * a rounded avatar loaded from its URI.
 */
package com.briravel.zgt.ui.activity.AddressBook.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressChooseBean;

import java.util.List;

public class AddressChooseAdapter extends BaseQuickAdapter<AddressChooseBean, BaseViewHolder> {

    /**
     * The row layout is fixed to adapter_address_choose; the given list becomes the adapter's
     * data.
     */
    public AddressChooseAdapter( List<AddressChooseBean> data) {
        super(R.layout.adapter_address_choose,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder,@Nullable AddressChooseBean data) {
        baseViewHolder.setText(R.id.txt_name,data.getName());
        ImageView imageView = baseViewHolder.getView(R.id.img_head);
        // If the image fails to load, the default icon is shown instead; a radius of 15 rounds the
        // image corners.
        ScImageLoadUtil.create(getContext()).setPath(data.getUri()).setError(R.mipmap.default_icon).setRadius(15).load(imageView);
    }
}
