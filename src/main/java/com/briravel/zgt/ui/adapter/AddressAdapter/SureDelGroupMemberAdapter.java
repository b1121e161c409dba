/*
 * Shows GroupDetailBean members in adapter_delmember rows with the name, the organization, and
 * either the avatar or the fallback. The showDel flag given to the constructor decides, for every
 * row, whether the ll_del delete area is visible. When ll_del is visible, tapping it sends the
 * row's adapter position to onDelItemClick on the registered listener.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.GroupDetailBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

public class SureDelGroupMemberAdapter extends BaseQuickAdapter<GroupDetailBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Set once in the constructor and has no setter, so changing modes requires building a new
     * adapter.
     */
    private boolean showDel;
    public SureDelGroupMemberAdapter( Activity activity, List<GroupDetailBean> mList,boolean showDel) {
        super(R.layout.adapter_delmember,mList);
        this.activity = activity;
        this.showDel =showDel;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupDetailBean item) {
        String name=item.getUserName();
        // ll_del is set in both branches because holders are reused across rows.
        if(showDel){
            helper.getView(R.id.ll_del).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.ll_del).setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_name,item.getUserName());
        if(item.getUserImg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(item.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.txt_job,item.getOrganizationName());
              /*为ViewHolder绑定子控件的点击事件*/
        helper.getView(R.id.ll_del).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onDelItemClick(helper.getAdapterPosition());
            }
        });
    }


    /**
     * Must be registered before rows with a visible ll_del are tapped, because the tap handler
     * dereferences it.
     */
    private SureDelGroupMemberAdapter.onItemClickListener onItemClickListener;//2、声明接口


    public void setOnItemClickBtnListener(SureDelGroupMemberAdapter.onItemClickListener mOnItemClickBtnListener) {
        this.onItemClickListener = mOnItemClickBtnListener;
    }

    //1.定义接口，对外公布设置监听的方法
    public interface onItemClickListener {
        public void onDelItemClick(int position);

    }


}
