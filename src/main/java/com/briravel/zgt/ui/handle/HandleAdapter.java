/*
 * Binds each schedule entry to a row of adapter_handle_list, setting the theme and source text, a
 * source icon, start and end times, and a status icon. HandleActivity swaps the filtered list in
 * through setNewInstance and reads tapped rows back through getItem.
 */
package com.briravel.zgt.ui.handle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.HandleDayBean;

import java.util.List;

public class HandleAdapter extends BaseQuickAdapter<HandleDayBean, BaseViewHolder> {

    public HandleAdapter(List<HandleDayBean> data) {
        super(R.layout.adapter_handle_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandleDayBean item) {
        helper.setText(R.id.name, item.getTheme());
        helper.setText(R.id.source, item.getSourceInfo());
        // Entries whose source text contains 日程 get tip2; any other source gets tip1.
        if (item.getSourceInfo().contains("日程")) {
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(R.mipmap.handle_list_tip2).load((ImageView) helper.getView(R.id.handle_list_tip));
        } else {
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(R.mipmap.handle_list_tip1).load((ImageView) helper.getView(R.id.handle_list_tip));
        }

        // Times stored as yyyyMMddHHmm are shown as HH:mm; if converting either one throws, both
        // raw strings are shown as they are.
        try {
            String start = ScTimeUtil.getDate(item.getStartTime(), "yyyyMMddHHmm", "HH:mm");
            String end = ScTimeUtil.getDate(item.getEndTime(), "yyyyMMddHHmm", "HH:mm");
            helper.setText(R.id.startTime, start);
            helper.setText(R.id.endTime, end);
        } catch (Exception e) {
            helper.setText(R.id.startTime, item.getStartTime());
            helper.setText(R.id.endTime, item.getEndTime());
        }
        // Statuses 0 to 5 each map to their own icon; any other value keeps default_icon, which is
        // also the image shown when loading fails.
        int status = item.getStatus();
        int statusLogo = R.mipmap.default_icon;

        switch (status) {
            case 0:
                statusLogo = R.mipmap.handle_list_wks;
                break;
            case 2:
                statusLogo = R.mipmap.handle_list_yjs;
                break;
            case 1:
                statusLogo = R.mipmap.handle_list_yks;
                break;
            case 3:
                statusLogo = R.mipmap.handle_list_yqx;
                break;
            case 4:
                statusLogo = R.mipmap.handle_list_ycs;
                break;
            case 5:
                statusLogo = R.mipmap.handle_list_zc;
                break;

        }

        ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(statusLogo).load((ImageView) helper.getView(R.id.status));

    }

}
