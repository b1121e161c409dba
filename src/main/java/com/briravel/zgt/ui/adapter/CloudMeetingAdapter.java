/*
 * Renders meeting rows in one of two modes chosen by the type string given to the constructor. In
 * "current" mode a date badge shows the start day and either "今天" or the weekday, and the status
 * image covers codes 0 and 1; in any other mode the badge and line are hidden and codes 2 and 3
 * are shown. Start and end times arrive as yyyyMMddHHmm strings and are reformatted for display.
 */
package com.briravel.zgt.ui.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScDateUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.CloudMeetingBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CloudMeetingAdapter extends BaseQuickAdapter<CloudMeetingBean, BaseViewHolder> {

    String type;

    public CloudMeetingAdapter(String type) {
        super(R.layout.adapter_cloud_meeting);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CloudMeetingBean item) {

        if ("current".equals(type)){
            holder.setVisible(R.id.timeBg,true);

            // The start time is read as yyyyMMddHHmm, so its month and day become the badge text.
            String mm_dd = ScTimeUtil.getDate(item.getStartTime(), "yyyyMMddHHmm", "MM月dd日");
            holder.setText(R.id.time, mm_dd);

            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                Date date = new SimpleDateFormat("yyyyMMddHHmm").parse(item.getStartTime());
                // Today and the start day are both reduced to yyyyMMdd text, so the match ignores
                // hour and minute; a parse failure skips the day label because the catch is empty.
                String wDay = df.format(new Date());
                if(wDay.equals(ScTimeUtil.getDate(item.getStartTime(),"yyyyMMddHHmm", "yyyyMMdd"))){
                    holder.setText(R.id.day, "今天");
                }else {
                    holder.setText(R.id.day, ScDateUtil.getWeekOfDate(date));
                }
            }catch (Exception e){}
        }else {
            holder.setGone(R.id.timeBg,true);
        }
        // The theme is treated as HTML, so markup inside it is rendered rather than shown as text.
        holder.setText(R.id.title,Html.fromHtml(item.getTheme(),Html.FROM_HTML_MODE_LEGACY));
        // If reformatting throws, the raw start and end strings are shown, keeping the "- " prefix
        // on the end time.
        try {

        holder.setText(R.id.startTime, ScTimeUtil.getDate(item.getStartTime(),"yyyyMMddHHmm","yyyy-MM-dd HH:mm"));
        holder.setText(R.id.endTime, "- "+ScTimeUtil.getDate(item.getEndTime(),"yyyyMMddHHmm","HH:mm"));
        }catch (Exception e){
            holder.setText(R.id.startTime, item.getStartTime());
            holder.setText(R.id.endTime, "- "+item.getEndTime());
        }
        if ("current".equals(type)) {
            // Status codes other than the two handled for this mode set no image in this call.
            switch (item.getStatus()) {
                case 0:
                    ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(R.mipmap.handle_list_wks).load((ImageView) holder.getView(R.id.status));
                break;
                case 1:
                    ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(R.mipmap.handle_list_yks).load((ImageView) holder.getView(R.id.status));
                break;
            }
        } else {
            holder.setGone(R.id.line,true);
            switch (item.getStatus()) {

                case 2:
                    ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(R.mipmap.handle_list_yjs).load((ImageView) holder.getView(R.id.status));
                break;
                case 3:
                    ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(R.mipmap.handle_list_yqx).load((ImageView) holder.getView(R.id.status));
                break;
            }

        }


    }

}
