/*
 * Binds each UserOrgListBean to one cell that has a name label and one of two avatar views: a
 * loaded portrait, or a short text badge. The avatar is chosen in a fixed order: a non-blank image
 * URL, then the "add" and "del" action entries, then the name badge. Both avatar views have their
 * visibility set on every bind, so a recycled cell never keeps the wrong one. The click listener
 * is only stored through setOnItemClickBtnListener.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.UserOrgListBean;

import java.util.List;

/**
 * 添加成员
 */

public class AddressAddMemberAdapter extends BaseQuickAdapter<UserOrgListBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Listener handed in by setOnItemClickBtnListener; stays null until that is called.
     */
    private onItemClickListener onItemClickListener;


    public AddressAddMemberAdapter(List<UserOrgListBean> data, Activity activity) {
        super(R.layout.adapter_address_add_group, data);
        this.activity = activity;
    }

    /**
     * The image URL is tested before the "add"/"del" ids, so an action entry that carries a
     * non-blank userImg shows that image, not the action icon.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserOrgListBean item) {
        helper.setText(R.id.user_name, item.getUserName());
        String userName = item.getUserName();
        if (StringUtils.isNotBlank(userName)) {
            // Keeps only the last two characters for the text badge, e.g. "Alice" (length 5)
            // becomes substring(3, 5) = "ce"; names of one or two characters pass through
            // unchanged.
            if (userName.length() > 2) {//长度大于2 截取后面的
                userName = userName.substring(userName.length() - 2, userName.length());
            }
        } else {
            // A null or blank name gives an empty badge, so the text branch never receives null.
            userName = "";
        }

        if (StringUtils.isNotBlank(item.getUserImg())) {
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity)
                    .setPath(item.getUserImg())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) helper.getView(R.id.user_head));
        } else if ("add".equals(item.getUserId())) {//添加
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity).setPath(R.mipmap.icon_add_men).load((ImageView) helper.getView(R.id.user_head));
        } else if ("del".equals(item.getUserId())) {//删除
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity).setPath(R.mipmap.icon_add_del).load((ImageView) helper.getView(R.id.user_head));
        } else {
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
            helper.getView(R.id.user_head).setVisibility(View.GONE);
            helper.setText(R.id.img_name, userName);
        }
    }

    public void setOnItemClickBtnListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onImgClickClick(int position);
    }
}
