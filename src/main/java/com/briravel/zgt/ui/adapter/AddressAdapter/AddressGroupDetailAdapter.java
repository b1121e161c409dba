/*
 * Shows group members in the add-member cell layout, but always hides the name label, so each cell
 * is only an avatar. The avatar is chosen in this order: image URL, then the "add" and "del"
 * entries, then a badge with the last two characters of the name. Taps on either avatar view
 * report the row's current position to a listener whose type is
 * AddressBookNearListAdapter.onItemClickListener. That listener must be set before any tap.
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
import com.briravel.zgt.entity.GroupDetailBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

/**
 * 选择群通讯录录
 */

public class AddressGroupDetailAdapter extends BaseQuickAdapter<GroupDetailBean, BaseViewHolder> {

    private Activity activity;
    /**
     * Typed as the near-list adapter's interface, so the setter below takes that type and not this
     * class's nested one.
     */
    private AddressBookNearListAdapter.onItemClickListener onItemClickListener;

    /**
     * Holds the same list reference the constructor passed to the base adapter.
     */
    private List<GroupDetailBean> mList;

    public AddressGroupDetailAdapter(List<GroupDetailBean> data, Activity activity) {
        super(R.layout.adapter_address_add_group, data);
        this.activity = activity;
        this.mList = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupDetailBean item) {
        String userName = item.getUserName();
        if (StringUtils.isNotBlank(userName)) {
            // Same rule as the add-member grid, e.g. "Robert" (6) becomes substring(4, 6) = "rt".
            if (userName.length() > 2) {//长度大于2 截取后面的
                userName = userName.substring(userName.length() - 2, userName.length());
            }
        } else {
            userName = "";
        }
        // Hidden on every bind; the member's name only appears through the text badge.
        helper.getView(R.id.user_name).setVisibility(View.GONE);
        if (item.getUserImg() != null && StringUtils.isNotBlank(item.getUserImg())) {
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            ScImageLoadUtil.create(activity)
                    .setPath(item.getUserImg())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) helper.getView(R.id.user_head));
        } else if ("add".equals(item.getUserId())) {//添加
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            // This branch is only reached when userImg is null or blank, so the path given is
            // empty and icon_add_men is supplied as both the placeholder and the error image; the
            // "del" branch below works the same way with icon_add_del.
            ScImageLoadUtil.create(activity)
                    .setPath(item.getUserImg())
                    .setPlaceholder(R.mipmap.icon_add_men)
                    .setError(R.mipmap.icon_add_men)
                    .load((ImageView) helper.getView(R.id.user_head));
        } else if ("del".equals(item.getUserId())) {//删除
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity)
                    .setPath(item.getUserImg())
                    .setPlaceholder(R.mipmap.icon_add_del)
                    .setError(R.mipmap.icon_add_del)
                    .load((ImageView) helper.getView(R.id.user_head));
        } else {
            helper.getView(R.id.user_head).setVisibility(View.GONE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.img_name, userName);
        }
        // Both avatar views get a listener on every bind, whichever one is visible, and both
        // report the same position.
        helper.getView(R.id.user_head).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onImgClickClick(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.img_name).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onImgClickClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickBtnListener(AddressBookNearListAdapter.onItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface onItemClickListener {
        void onImgClickClick(int position);
    }
}
