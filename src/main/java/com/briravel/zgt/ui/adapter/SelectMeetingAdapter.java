/*
 * Lists selectable meeting rooms, with a name line built from floor and room and a detail line
 * giving capacity and building.
 */
package com.briravel.zgt.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SelectMeetingBean;

import java.util.List;

/**
 * 选择会议场景页面 adapter
 */
public class SelectMeetingAdapter extends BaseQuickAdapter<SelectMeetingBean, BaseViewHolder> {

    private Context context;
    private List<SelectMeetingBean> mList;
    private Activity activity;

    public SelectMeetingAdapter(List<SelectMeetingBean> mList,Activity activity) {
        super(R.layout.adapter_selectmeeting, mList);
        this.mList = mList;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder item, SelectMeetingBean data) {

        // The name is set only when both parts are non-blank. Example: floor "3F" and room "301"
        // give "3F - 301".
        if (ScStringUtil.isNotBlank(data.getFloorName())&&ScStringUtil.isNotBlank(data.getRoomName())) {
            item.setText(R.id.meeting_name,Html.fromHtml(data.getFloorName()+" - "+data.getRoomName()));
        }
        if (ScStringUtil.isNotBlank(data.getBuildingName())) {
            // Capacity and building are joined with " | ". maxCount is concatenated as is, so a
            // null shows as "null".
            item.setText(R.id.meeting_content,Html.fromHtml("人数:"+data.getMaxCount()+" | "+data.getBuildingName()));
        }

    }
}
