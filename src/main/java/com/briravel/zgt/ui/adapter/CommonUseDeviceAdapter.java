/*
 * Lists devices the account has used, showing each one's style name and last login text, and marks
 * the row whose device id equals this device's MAC as current by showing a badge and hiding its
 * arrow.
 */
package com.briravel.zgt.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.DeviceItemListInfo;
import com.briravel.zgt.utils.SystemUtils;

import java.util.List;

public class CommonUseDeviceAdapter extends BaseQuickAdapter<DeviceItemListInfo, BaseViewHolder> {
    //最近使用：
    private static final String RECENTLY_USED = "最近使用：";

    public CommonUseDeviceAdapter(List<DeviceItemListInfo> datas) {
        super(R.layout.item_common_use_device, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceItemListInfo item) {
        if (StringUtils.isNotBlank(item.getDeviceStyle())) {
            holder.setText(R.id.device_name, item.getDeviceStyle());
        } else {
            holder.setText(R.id.device_name, "");
        }
        if (StringUtils.isNotBlank(item.getLoginTime())) {
            // The check is on getLoginTime(), but the text shown comes from getLoginTimeText().
            holder.setText(R.id.device_time, RECENTLY_USED + item.getLoginTimeText());
        } else {
            holder.setText(R.id.device_time, "");
        }
        // With a blank style the arrow is hidden and the current-device badge is left as it was;
        // the MAC comparison only runs for rows that have a style.
        if (StringUtils.isNotBlank(item.getDeviceStyle())) {
            if (SystemUtils.getDeviceMAC().equals(item.getDeviceId())) {
                holder.getView(R.id.current_device).setVisibility(View.VISIBLE);
                holder.setGone(R.id.arrow, true);
            } else {
                holder.getView(R.id.current_device).setVisibility(View.GONE);
                holder.setGone(R.id.arrow, false);
            }
        } else {
            holder.setGone(R.id.arrow, true);
        }
    }
}
