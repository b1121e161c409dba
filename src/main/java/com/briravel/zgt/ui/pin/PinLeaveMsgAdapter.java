/*
 * Binds each leave message to a row in adapter_pin_leave, filling in the sender's name, avatar, a
 * shortened timestamp and the message text. showTime picks how much of the timestamp to show by
 * comparing its day and year with today's.
 */
package com.briravel.zgt.ui.pin;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScDateUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.PinReceiveBean;

import java.util.List;

public class PinLeaveMsgAdapter extends BaseQuickAdapter<PinReceiveBean.LeavesBean, BaseViewHolder> {
    public PinLeaveMsgAdapter(@Nullable List<PinReceiveBean.LeavesBean> data) {
        super(R.layout.adapter_pin_leave,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PinReceiveBean.LeavesBean item) {
        baseViewHolder.setText(R.id.name,item.getUserName());
        // Loads the avatar with corner radius 10 and falls back to default_icon when loading
        // fails.
        ScImageLoadUtil.create(getContext())
                .setError(R.mipmap.default_icon)
                .setPath(item.getUserHead())
                .setRadius(10)
                .load((ImageView) baseViewHolder.getView(R.id.head));
        baseViewHolder.setText(R.id.time,showTime(item.getLeaveTime()));
        baseViewHolder.setText(R.id.content,item.getLeaveMessage());
    }

    /**
     * Expects time as "yyyy-MM-dd HH:mm:ss". A timestamp from today shows only hour and minute,
     * for example 14:05. One from an earlier day this year shows month and day. Anything older is
     * returned in its full input format.
     */
    private String showTime(String time) {
        String now = ScDateUtil.getBirthDate();
        String thisYear = ScDateUtil.getNowYear();
        String dayTime = ScDateUtil.getDate(time,"yyyy-MM-dd HH:mm:ss","yyyyMMdd");
        String year = ScDateUtil.getDate(time,"yyyy-MM-dd HH:mm:ss","yyyy");
        // The day is reformatted as yyyyMMdd, so this branch matches only if getBirthDate returns
        // today's date in that same form; the null checks let a missing value fall through to the
        // next branch.
        if (now!=null&&now.equals(dayTime)) {
            return ScDateUtil.getDate(time,"yyyy-MM-dd HH:mm:ss","HH:mm");
        } else if (thisYear!=null&&thisYear.equals(year)) {
            return ScDateUtil.getDate(time,"yyyy-MM-dd HH:mm:ss","MM-dd");
        } else {
            return ScDateUtil.getDate(time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss");
        }
    }
}
