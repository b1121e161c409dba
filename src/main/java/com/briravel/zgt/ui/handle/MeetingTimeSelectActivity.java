/*
 * Lets the user pick a booking time on one day for a meeting room passed in through the intent.
 * initData reads the room and an optional schedule id, then requests that day's bookings through
 * getDayData. The reply comes back through the Handler to handleMessage, which parses it and has
 * setTimeView redraw the timeline with booked hours marked. Dragging on the timeline fills
 * selectStartTime and selectEndTime, which the done button returns as the result. Choosing another
 * day in the popup calls onTimeSelect, which updates isToday and isAfterDay before fetching that
 * day again.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.MeetingTimeSelectWindow;
import com.briravel.zgt.customview.MeetingView.MeetingView;
import com.briravel.zgt.customview.MeetingView.My_ScrollView;
import com.briravel.zgt.customview.MeetingView.ScreenUtil;
import com.briravel.zgt.customview.MeetingView.TimeMode;
import com.briravel.zgt.databinding.ActivityMeetingTimeSelectBinding;
import com.briravel.zgt.entity.MeetingTimeSelectBean;
import com.briravel.zgt.entity.SelectMeetingBean;
import com.briravel.zgt.imp.MeetingTimeSelectCallBack;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.FilterHtmlUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会议选择时间
 */
public class MeetingTimeSelectActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback, MeetingTimeSelectCallBack {

    /**
     * Passed to every request in getDayData so that the reply is delivered to handleMessage.
     */
    private Handler handler;
    ActivityMeetingTimeSelectBinding binding;

    private SelectMeetingBean selectMeetingBean;
     /**
      * Optional schedule id; when present it is sent as scheduleId with each day query.
      */
     private String id;

    private List<TimeMode> timeList;
    //当前时间
    private String currentTime = "";
    //当前当天时间
    private String currentDayTime = "";

    private MeetingTimeSelectWindow meetingTimeSelectWindow;
    private List<MeetingTimeSelectBean> timeSelectBeanList;
    //是否是当前天
    private boolean isToday = true;
    //是否是今天及之后的
    private boolean isAfterDay = true;
    //今天的日期
    private String todayLine = "";
    /**
     * Row spacing in dp for each hour label; it also sizes the timeline height in setTimeLine.
     */
    private int textSpacing = 60;

    @Override
    protected View getInflater() {
        binding = ActivityMeetingTimeSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setScreenState(Boolean statusBarHidden, Boolean navigationBarHidden) {
        super.setScreenState(true, true);
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.cancel.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.timeBg.setOnClickListener(this);
        binding.tip.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Created only once; this activity is its callback, so a date picked in the popup arrives
        // in onTimeSelect.
        if (null == meetingTimeSelectWindow) {
            meetingTimeSelectWindow = new MeetingTimeSelectWindow(getActivity(), this);
        }
        if (null != this.getIntent().getSerializableExtra("info")) {
            selectMeetingBean = (SelectMeetingBean) this.getIntent().getSerializableExtra("info");
            // Tags are stripped and the cleaned names are written back to the bean, so the JSON
            // returned on done carries them too.
            String floorName = FilterHtmlUtil.delHTMLTag(selectMeetingBean.getFloorName());
            String roomName = FilterHtmlUtil.delHTMLTag(selectMeetingBean.getRoomName());
            selectMeetingBean.setFloorName(floorName);
            selectMeetingBean.setRoomName(roomName);
            binding.room.setText(floorName + " - " + roomName);
            binding.roomTip.setText("人数：" + selectMeetingBean.getMaxCount() + "|" + selectMeetingBean.getBuildingName());
        }
        if (null != this.getIntent().getStringExtra("id")) {
            id = this.getIntent().getStringExtra("id");
        }
        // One instant is formatted three ways: todayLine for the label and for date comparisons,
        // currentTime for the now-marker, and currentDayTime as the yyyyMMdd dayTime request
        // value.
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Date date = new Date(currentTimeMillis);

            todayLine = sdf.format(date);
            binding.time.setText(todayLine);

            currentTime = sdf1.format(date);
            currentDayTime = sdf2.format(date);
            // The request goes out before setTimeLine draws an empty 25-hour grid; setTimeView
            // replaces that grid when the reply arrives.
            getDayData(currentDayTime);

            setTimeLine();
        } catch (Exception e) {

        }
        // Restores the down arrow however the popup closes, undoing the up arrow set in onClick.
        meetingTimeSelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                binding.timeIcon.setImageResource(R.mipmap.icon_arrow_down);
            }
        });
    }

    private void setTimeLine() {
        //时间数据填充
        timeList = new ArrayList<>();
        // Runs from 0 to 24 inclusive, giving 25 labels padded to two digits, e.g. i=7 gives
        // "07:00" and i=24 gives "24:00".
        for (int i = 0; i <= 24; i++) {
            TimeMode timeMode = new TimeMode();
            if (i < 10) {
                timeMode.setTime("0" + i + ":00");
            } else {
                timeMode.setTime(i + ":00");
            }
            timeList.add(timeMode);
        }

        binding.timeChooseView.setTime(timeList);
        //初始化时间刻度
        binding.timeChooseView.setPositionList(timeList);
        //设置当前时间
        binding.timeChooseView.setCurrentTime(currentTime);
        binding.timeChooseView.setTextSpacing(textSpacing);

        binding.scrollView.setScrollViewListener(new My_ScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(My_ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The raw scroll offset is shifted by the header's bottom edge and 30 dp before
                // the view receives it.
                binding.timeChooseView.setScrollYMobile(y - binding.headBg.getBottom() + ScreenUtil.dip2px(getActivity(), 30));
            }
        });

        // Height covers 25 rows plus a margin: 60 * 25 + 10 = 1510 dp, converted to pixels.
        binding.timeChooseView.setWidthHeight(ScreenUtil.getScreenWidth(this), ScreenUtil.dip2px(this, textSpacing * 25 + 10));

        binding.timeChooseView.setSelectedTime(new MeetingView.SelectedTime() {
            @Override
            public void getSelectedTime(String startTime, String endTime, boolean isAfterStartTime) {
                String day = "";

                // An end at 24:00 becomes "2359", so the day prefix plus time still falls within
                // the same calendar day, e.g. day + "2359".
                if (endTime.equals("2400")) {
                    endTime = "2359";
                }

                // The day comes from the displayed label, not todayLine, so it follows whatever
                // date onTimeSelect last set.
                day = ScTimeUtil.getDate(binding.time.getText().toString(), "yyyy年MM月dd日", "yyyyMMdd");
                // When the selection does not qualify, both bounds are cleared, so pressing done
                // shows the "请选择时间" toast.
                if (isAfterStartTime) {
                    selectStartTime = day + startTime;
                    selectEndTime = day + endTime;

                    binding.tip.setVisibility(View.GONE);
                } else {
                    selectStartTime = "";
                    selectEndTime = "";
                }

                // isAfterDay comes from onTimeSelect; for an earlier day only a toast is shown
                // here.
                if (!isAfterDay) {
                    ScToastUtil.showCenterToast(getActivity(), "不可选择之前的时间");
                }
                ScLogUtil.i("start:" + selectStartTime + "，end:" + selectEndTime + "，" + isAfterStartTime);
            }
        });
    }

    @Override
    public void onTimeSelect(String time) {
        String day = "";
        // Exact string match works because the picked date and todayLine share the yyyy年MM月dd日
        // pattern.
        if (time.equals(todayLine)) {
            isToday = true;
        } else {
            isToday = false;
        }

        try {

            Date date = sdf.parse(time);
            Date todayDate = sdf.parse(todayLine);
            // sdf has no time fields, so both dates parse to midnight; the same day counts as not
            // earlier. If parsing fails, the flags keep their previous values.
            if (date.getTime() >= todayDate.getTime()) {
                isAfterDay = true;
            } else {
                isAfterDay = false;
            }
        } catch (Exception e) {

        }

        // Converted to yyyyMMdd to match the dayTime format sent for today in initData.
        day = ScTimeUtil.getDate(time, "yyyy年MM月dd日", "yyyyMMdd");
        getDayData(day);
        // The label is updated so the next timeline selection builds its timestamps from this day.
        binding.time.setText(time);
    }

    /**
     * Each holds a yyyyMMdd date followed by HHmm, or is empty when nothing valid is selected.
     */
    private String selectStartTime = "";
    private String selectEndTime = "";

    /**
     * sdf is for display and comparison, sdf1 for the now-marker and sdf2 for request dates.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");

    /**
     * 查询当天的时间数据
     */
    private void getDayData(String day) {
        // The loading indicator is dismissed in handleMessage as soon as any message arrives.
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.myApplication.getToken());
        params.put("roomId", selectMeetingBean.getId());
        params.put("dayTime", day);
        if (null != id) {
            params.put("scheduleId", id);
        }
        // 17746 is the message code that handleMessage matches for this reply.
        WstRestClient.getInstance().apiRequest("/schedule/queryOrderRoomList", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 17746);
    }

    private void setTimeView(List<MeetingTimeSelectBean> timeList2) {
        this.timeList = new ArrayList<>();
        // Rebuilds the same 25 hourly entries as setTimeLine but marks the hours that have
        // bookings.
        for (int i = 0; i <= 24; i++) {
            TimeMode timeMode = new TimeMode();
            if (i < 10) {
                timeMode.setTime("0" + i + ":00");
            } else {
                timeMode.setTime(i + ":00");
            }
            if (null != timeList2 && timeList2.size() > 0) {
                for (int j = 0; j < timeList2.size(); j++) {
                    // A booking is placed on the entry for its start hour, so one starting at
                    // 09:30 marks "09:00". If two bookings start in the same hour, the later one
                    // in the list overwrites the earlier one's text and times.
                    if (Integer.valueOf(ScTimeUtil.getDate(timeList2.get(j).getStartTimeStr(), "yyyy-MM-dd HH:mm:ss", "HH")) == i) {
                        timeMode.setBook(true);
                        timeMode.setText("预订人：" + timeList2.get(j).getOrderUserName() + " " + timeList2.get(j).getOrderPhone());
                        timeMode.setStartBookTime(timeList2.get(j).getStartTimeStr());
                        timeMode.setEndBookTime(timeList2.get(j).getEndTimeStr());
                    }
                }
            }
            timeList.add(timeMode);
        }
        binding.timeChooseView.setTime(timeList);
        //初始化时间刻度
        binding.timeChooseView.setPositionList(timeList);

        //设置当前时间
        if (isToday) {
            binding.timeChooseView.setCurrentTime(currentTime);
        } else {
            binding.timeChooseView.setCurrentTime(null);
        }
        // Tells the view whether the shown day is today or later.
        binding.timeChooseView.setIsAfterDay(isAfterDay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        ScLoading.dismiss(getActivity());
        switch (msg.what) {

            case 17746:
                try {
                    // Success with non-blank data is parsed as a JSON array of bookings. Any other
                    // reply shows the error name, and error code "-2001" also logs the user out
                    // and opens HomeActivity.
                    if (result.isFlag() && StringUtils.isNotBlank(result.getData())) {
                        timeSelectBeanList = JSONArray.parseArray(result.getData(), MeetingTimeSelectBean.class);
                        setTimeView(timeSelectBeanList);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        if ("-2001".equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Returning false lets the Handler's default handling run as well; this plain Handler
        // defines none.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.done:
                // Both bounds are set and cleared together by the timeline callback, so checking
                // both guards against an empty selection.
                if (ScStringUtil.isNotBlank(selectStartTime) && ScStringUtil.isNotBlank(selectEndTime)) {
                    Intent intent = new Intent();
                    intent.putExtra("startTime", selectStartTime);
                    intent.putExtra("endTime", selectEndTime);
                    // The room bean travels back as a Gson JSON string next to the two time
                    // strings.
                    intent.putExtra("selectMeetingBean", new Gson().toJson(selectMeetingBean));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请选择时间");
                }
                break;
            case R.id.timeBg:
                if (meetingTimeSelectWindow.isShowing()) {
                    meetingTimeSelectWindow.dismiss();
                } else {
                    // Anchored below the header; the arrow flips up here and is reset by the
                    // dismiss listener.
                    meetingTimeSelectWindow.showAsDropDown(binding.head);
                    binding.timeIcon.setImageResource(R.mipmap.icon_arrow_up);
                }
                break;
            case R.id.tip:
                binding.tip.setVisibility(View.GONE);
                break;
        }
    }
}
