/*
 * Binds each UserOrgListBean to a row showing its name, organization, avatar and a tick icon, and
 * forwards row taps to the listener the activity registers. The avatar is loaded from getUserImg
 * when that is non-null; otherwise a text badge built from the name takes its place. The checked
 * flag only picks the icon; toggling it is left to the listener.
 */
package com.briravel.zgt.ui.handle;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.CreateNearGroupAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

public class AddPeopleAdapter extends BaseQuickAdapter<UserOrgListBean, BaseViewHolder> {
    private Activity activity;

    public AddPeopleAdapter(Activity activity, List<UserOrgListBean> auditLists) {
        super(R.layout.adapter_add_people, auditLists);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserOrgListBean item) {
        // A blank or null name leaves the badge empty. A longer name keeps its last two
        // characters, e.g. "ABC" becomes "BC", and names of one or two characters are shown whole.
        String showNickName = "";
        if (ScStringUtil.isNotBlank(item.getUserName())) {
            showNickName = item.getUserName();
            if (showNickName.length() > 2) {
                showNickName = showNickName.substring(showNickName.length() - 2, showNickName.length());
            }
        }
        holder.setText(R.id.txt_name, item.getUserName());
        if (item.getUserImg() != null) {
            // Both visibilities are set in each branch because a recycled row may still show the
            // other view from a previous item.
            holder.getView(R.id.img_head).setVisibility(View.VISIBLE);
            holder.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(activity)
                    .setPath(item.getUserImg())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.img_head));
        } else {
            holder.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            holder.getView(R.id.img_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.img_name, showNickName);
        }
        holder.setText(R.id.txt_job, item.getOrganizationName());
        if (!item.isChecked()) {
            ScImageLoadUtil.create(activity)
                    .setPath(R.mipmap.icon_choose_out)
                    .load((ImageView) holder.getView(R.id.img_message));
        } else {
            ScImageLoadUtil.create(activity)
                    .setPath(R.mipmap.icon_choose_in)
                    .load((ImageView) holder.getView(R.id.img_message));
        }
        // The listener is rebound on every bind and looks the item's position up at click time, so
        // it stays correct after rows are recycled or the list changes.
        holder.getView(R.id.item).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View view) {
                onItemClickListener.onItemMember(getItemPosition(item));
            }
        });
    }

    private CreateNearGroupAdapter.onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        void onItemMember(int position);
    }

    // 设置监听方法，在Activity中获取实例后，调用实现回调
    public void setOnItemClickBtnListener(CreateNearGroupAdapter.onItemClickListener mListener) {
        this.onItemClickListener = mListener;
    }
}
