/*
 * Binds NearUserBean rows: the full name goes into the label, and the avatar is either the loaded
 * portrait or the untruncated name as text. Whichever avatar view is visible gets a tap handler
 * that passes the row's current adapter position to the listener from setOnItemClickBtnListener.
 * The listener must be set before any tap, because the handler calls it without a null check.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.NearUserBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

/**
 * 通讯录 附近的人adapter
 */
public class AddressBookNearListAdapter extends BaseQuickAdapter<NearUserBean, BaseViewHolder> {


    private Activity activity;
    /**
     * Receives avatar taps; null until setOnItemClickBtnListener is called.
     */
    private onItemClickListener onItemClickListener;


    public AddressBookNearListAdapter(List<NearUserBean> data, Activity activity) {
        super(R.layout.adapter_near_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NearUserBean item) {
        helper.setText(R.id.user_name, item.getUserName());
        // Unlike the add-member grid, the badge text here is the whole name with no two-character
        // cut; blank or null becomes "".
        String userName = "";
        if (ScStringUtil.isNotBlank(item.getUserName())) {
            userName = item.getUserName();
        }
        if (StringUtils.isNotBlank(item.getUserImg())) {
            helper.getView(R.id.img_name).setVisibility(View.GONE);
            helper.getView(R.id.user_head).setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(activity)
                    .setPath(item.getUserImg())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) helper.getView(R.id.user_head));
            // The position is read when the tap happens, not when the row is bound, so it follows
            // rows that have moved since.
            helper.getView(R.id.user_head).setOnClickListener(new OnClickNoRepeatListener() {
                @Override
                public void onClickNoRepeat(View v) {
                    onItemClickListener.onImgClickClick(helper.getAdapterPosition());
                }
            });
        } else {
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.img_name, userName);
            helper.getView(R.id.user_head).setVisibility(View.GONE);
            // Only the visible view gets a fresh listener on this bind. The hidden view may still
            // hold one from an earlier bind, but it cannot be tapped while GONE.
            helper.getView(R.id.img_name).setOnClickListener(new OnClickNoRepeatListener() {
                @Override
                public void onClickNoRepeat(View v) {
                    onItemClickListener.onImgClickClick(helper.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickBtnListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface onItemClickListener {
        void onImgClickClick(int position);
    }
}
