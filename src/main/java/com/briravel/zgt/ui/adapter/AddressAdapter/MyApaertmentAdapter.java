/*
 * Binds UserOrgListBean entries to adapter_myapartment rows showing the name, the position, and
 * either the avatar or the img_name fallback. Each row has three tap targets: img_call,
 * img_message and the whole item. Each target sends the holder's adapter position to a different
 * method of onItemClickListener, so one registered listener must implement all three. The owner
 * maps the position back to its own list to find the person.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

public class MyApaertmentAdapter extends BaseQuickAdapter<UserOrgListBean, BaseViewHolder> {
    private Activity activity;
    public MyApaertmentAdapter( Activity activity, List<UserOrgListBean> mList) {
        super(R.layout.adapter_myapartment,mList);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserOrgListBean item) {
        String name=item.getUserName();

        helper.setText(R.id.txt_name,item.getUserName());
        // A null path hides img_head and shows img_name; otherwise the image loads with
        // default_icon as both the placeholder and the error image.
        if(item.getUserImg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(item.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.txt_job,item.getUserPosition());
              /*为ViewHolder绑定子控件的点击事件*/
        helper.getView(R.id.img_call).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onClickClick(helper.getAdapterPosition());
            }
        });
        // The message icon reports to onClickMessage.
        helper.getView(R.id.img_message).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onClickMessage(helper.getAdapterPosition());
            }
        });

        //为整个Item绑定点击事件
        helper.getView(R.id.item).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                // Each tap target maps to its own callback, so the owner tells them apart by
                // method rather than by view id.
                onItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }


    /**
     * All three tap handlers share this listener, so it must be set before any of them fire.
     */
    private MyApaertmentAdapter.onItemClickListener onItemClickListener;//接口

    public void setOnItemClickBtnListener(MyApaertmentAdapter.onItemClickListener mOnItemClickBtnListener) {
        this.onItemClickListener = mOnItemClickBtnListener;
    }

    //点击事件接口
    public interface onItemClickListener {
        /**
         * Called from the img_call icon with the tapped row's adapter position.
         */
        public void onClickClick(int position);

        /**
         * Called from the img_message icon.
         */
        public void onClickMessage(int position);

        /**
         * Called from the whole-row item view.
         */
        public void onItemClick(int position);

    }


}
