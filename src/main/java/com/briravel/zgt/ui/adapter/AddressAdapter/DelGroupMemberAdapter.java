/*
 * Shows UserOrgListBean entries in adapter_delmember rows with the name, the organization name,
 * and either the avatar or the img_name view. Each row's ll_del area sends the row's adapter
 * position to onDelItemClick on the registered listener. The owner decides what removal means and
 * updates the list. Only ll_del gets a listener here, so taps elsewhere on the row produce no
 * callback from this adapter.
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

public class DelGroupMemberAdapter extends BaseQuickAdapter<UserOrgListBean, BaseViewHolder> {
    private Activity activity;
    public DelGroupMemberAdapter( Activity activity, List<UserOrgListBean> mList) {
        super(R.layout.adapter_delmember,mList);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserOrgListBean item) {
        String name=item.getUserName();

        helper.setText(R.id.txt_name,item.getUserName());
        // A non-null path shows img_head and hides img_name, and a null path swaps them. Each
        // branch sets both views because a recycled holder carries the last row's visibility.
        if(item.getUserImg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(item.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }

        // The second text line holds the organization name, not the user position that the sibling
        // adapters show.
        helper.setText(R.id.txt_job,item.getOrganizationName());
              /*为ViewHolder绑定子控件的点击事件*/
        helper.getView(R.id.ll_del).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                // The position is looked up at tap time, so it matches the row's current index
                // even after earlier deletions shift the list.
                onItemClickListener.onDelItemClick(helper.getAdapterPosition());
            }
        });
    }


    /**
     * Stays null until setOnItemClickBtnListener is called. Every ll_del tap dereferences it, so
     * it must be registered before rows can be tapped.
     */
    private DelGroupMemberAdapter.onItemClickListener onItemClickListener;//2、声明接口


    public void setOnItemClickBtnListener(DelGroupMemberAdapter.onItemClickListener mOnItemClickBtnListener) {
        this.onItemClickListener = mOnItemClickBtnListener;
    }

    //1.定义接口，对外公布设置监听的方法
    public interface onItemClickListener {
        public void onDelItemClick(int position);

    }


}
