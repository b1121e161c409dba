/*
 * Renders FocusUserBean entries in adapter_specialaddresslist rows using the BeFocus name and
 * image fields. A row shows the name and either the loaded avatar or the img_name fallback. No
 * click callbacks are defined here, so any interaction is wired by whoever owns the list.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.FocusUserBean;

import java.util.List;

public class FocusAddressAdapter extends BaseQuickAdapter< FocusUserBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Holds the same list instance that was given to the base adapter.
     */
    private List<FocusUserBean> mList;

    public FocusAddressAdapter( List<FocusUserBean> mList,Activity activity) {
        super(R.layout.adapter_specialaddresslist,mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper,  FocusUserBean item) {
        String name=item.getBeFocusUsername();
        helper.setText(R.id.txt_name,item.getBeFocusUsername());
        // Each branch sets the visibility of both views, so a recycled row never shows the image
        // and the fallback together.
        if(item.getBeFocusUserimg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(item.getBeFocusUserimg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }
    }


}
