/*
 * Renders NearUserBean entries in adapter_specialaddresslist rows with only the name and either
 * the avatar or the img_name fallback. No click callbacks are defined here.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.NearUserBean;

import java.util.List;

public class SpecialAddressAdapter extends BaseQuickAdapter< NearUserBean, BaseViewHolder> {
    private Activity activity;
    private List<NearUserBean> mList;

    public SpecialAddressAdapter( List<NearUserBean> mList,Activity activity) {
        super(R.layout.adapter_specialaddresslist,mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper,  NearUserBean item) {
        // A name that isNotBlank rejects is shown as "", which clears any text left from a
        // recycled row.
        String name=ScStringUtil.isNotBlank(item.getUserName())?item.getUserName():"";

        helper.setText(R.id.txt_name,name);
        if(item.getUserImg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            // The stored Activity is passed to the loader here, where the sibling adapters pass
            // getContext().
            ScImageLoadUtil.create(activity).setPath(item.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }
    }


}
