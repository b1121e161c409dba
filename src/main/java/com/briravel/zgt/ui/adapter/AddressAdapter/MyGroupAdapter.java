/*
 * Shows MyGroupBean groups in adapter_specialaddresslist rows, the same layout the person lists
 * use. The group name goes into txt_name, and the row shows either the group image or the img_name
 * fallback. No click callbacks are defined, so taps are handled by the owner.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.MyGroupBean;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<MyGroupBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Holds the same list instance that was passed to the base adapter.
     */
    private List<MyGroupBean> mList;
    public MyGroupAdapter( List<MyGroupBean> mList,Activity activity) {
        super(R.layout.adapter_specialaddresslist,mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    protected void convert(BaseViewHolder helper,  MyGroupBean item) {
        String name=item.getGroupName();
        // With a null name, the text view is cleared so an earlier binding does not show.
        if(item.getGroupName()!=null){
            helper.setText(R.id.txt_name,item.getGroupName());
        }else{
            helper.setText(R.id.txt_name,"");
        }
        // A non-null group image loads into img_head with default_icon as the placeholder and the
        // error image. A null image hides img_head and shows img_name, and both views are set so
        // recycled rows stay consistent.
        if(item.getGroupImg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(item.getGroupImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }

    }


}
