/*
 * Renders the selectable member list used to create a group chat: name, job, avatar and a
 * selection icon per row. A row shows the selected icon when isChecked is true, or when it is the
 * current user (outUserId equals myUserId) and contact is not "1". setContact changes that mode
 * and rebinds every row. Row taps pass the current position to the listener, which must be set
 * first.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

/**
 * 通讯录 创建群聊 选择界面
 */
public class CreateGroupAdapter extends BaseQuickAdapter<UserOrgListBean, BaseViewHolder> {

    private Activity activity;
    private onItemClickListener onItemClickListener;
    /**
     * Defaults to "", so the current user's row shows as selected until setContact("1") is called.
     */
    private String contact = "";


    public CreateGroupAdapter(Activity activity, List<UserOrgListBean> data) {
        super(R.layout.adapter_creategroup, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserOrgListBean item) {
        String userName = item.getUserName();
        helper.setText(R.id.txt_name, item.getUserName());
        // Only null is checked, so an empty image string still goes to the loader and shows the
        // portrait view.
        if (item.getUserImg() != null) {
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext())
                    .setPath(item.getUserImg())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) helper.getView(R.id.img_head));
        } else {
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.txt_job, item.getUserPosition());

        if (item.isChecked()) {
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.icon_choose_in).load((ImageView) helper.getView(R.id.img_message));
        } else {
            // getOutUserId must not be null for unchecked rows, since equals is called on it.
            // Example: isChecked false, both ids "u1", contact "" gives icon_choose_in; the same
            // row with contact "1" gives icon_choose_out.
            if (item.getOutUserId().equals(item.getMyUserId()) && !"1".equals(contact)) {
                ScImageLoadUtil.create(getContext()).setPath(R.mipmap.icon_choose_in).load((ImageView) helper.getView(R.id.img_message));
            } else {
                ScImageLoadUtil.create(getContext()).setPath(R.mipmap.icon_choose_out).load((ImageView) helper.getView(R.id.img_message));
            }
        }

        helper.getView(R.id.item).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }


    public void setOnItemClickBtnListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Rebinds all rows so each selection icon is rechecked against the new contact value.
     */
    public void setContact(String contact) {
        this.contact = contact;
        notifyDataSetChanged();
    }


    public interface onItemClickListener {

        void onItemClick(int position);

    }
}
