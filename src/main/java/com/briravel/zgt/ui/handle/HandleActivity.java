/*
 * Shows the signed-in user's schedule for a chosen day under a calendar, and lets the user open,
 * create or filter entries. Selecting a date, or resuming the screen, builds a yyyyMMdd key and
 * requests that day's items and the month's marked days. Each reply arrives on the Handler, and
 * handleMessage tells replies apart by the request code passed as what. The day reply is filtered
 * by two stored flags that onResume loads, then handed to HandleAdapter, and a tap on a row routes
 * to a detail screen by schedule type. selectTime holds the chosen day plus the current clock
 * time; it is passed to the create screens once judgeTime has rejected past days.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.fragment.BottomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityHandleBinding;
import com.briravel.zgt.entity.HandleDayBean;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself for every calendar event, for view clicks and as the Handler callback, so all
 * UI and network results flow through this one instance.
 */
public class HandleActivity extends ScBaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, View.OnClickListener, Handler.Callback {
    /**
     * Its list is replaced on each day reply by setNewInstance with the filtered entries, so it
     * may hold fewer items than handleList.
     */
    private HandleAdapter myHandleAdapter;
    /**
     * Year that the year picker opens on; it is seeded with today's year and updated on each date
     * selection.
     */
    private int mYear;
    /**
     * Created in initView with this as its callback; every request passes it to the REST client,
     * so a request must not be made before initView has run.
     */
    private Handler handler;
    /**
     * Unfiltered day reply; entries hidden by the filters stay in it with their remove flag set.
     */
    private List<HandleDayBean> handleList;
    ActivityHandleBinding binding;
    /**
     * Shared by every navigation path and overwritten before each start, so it only ever holds the
     * most recent target.
     */
    private Intent intent;
    /**
     * Both flags default to true, which shows every entry; onResume overwrites them only when the
     * stored key exists.
     */
    private boolean showRefusedList = true;
    private boolean showCancelList = true;
    /**
     * Chosen day in yyyyMMdd followed by a clock time in HHmmss, so it is always 14 characters; it
     * is the value the create screens receive.
     */
    private String selectTime = "";

    @Override
    protected View getInflater() {
        // Every other method reaches its views through binding, so it must be assigned here before
        // initView and initData touch it.
        binding = ActivityHandleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // A Handler built with a callback uses the calling thread's looper, so handleMessage runs
        // on that thread and may update views directly.
        handler = new Handler(this);
        binding.time.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.item.setOnClickListener(this);
        binding.set.setOnClickListener(this);
        binding.addProgram.setOnClickListener(this);
        binding.calendarView.setOnCalendarSelectListener(this);
        binding.calendarView.setOnYearChangeListener(this);
        binding.calendarView.setOnMonthChangeListener(this);
        binding.calendarView.setOnWeekChangeListener(this);
        binding.calendarView.setOnViewChangeListener(this);
        binding.emptyProgram.setOnClickListener(this);
        binding.emptyMeeting.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds a transparent 12-unit gap between rows rather than a visible line.
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(12f)
                .build());

    }

    @Override
    protected void initData() {
        // Seeding mYear with today's year lets the time button open the year picker before any
        // date has been tapped.
        mYear = binding.calendarView.getCurYear();
        binding.tvYear.setText(binding.calendarView.getCurYear() + "年");
        binding.tvMonthDay.setText(binding.calendarView.getCurMonth() + "月" + binding.calendarView.getCurDay() + "日");

        // The adapter starts on an empty list; the first day reply replaces that list through
        // setNewInstance.
        handleList = new ArrayList<>();
        myHandleAdapter = new HandleAdapter(handleList);
        binding.recyclerView.setAdapter(myHandleAdapter);

        myHandleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // the adapter may show a filtered list, so read the clicked item from it
                HandleDayBean bean = myHandleAdapter.getItem(position);
                // Schedule type 1 opens the program detail screen and any other value opens the
                // meeting detail screen; both receive the entry id under the key "id".
                if (bean.getScheduleType() == 1) {
                    intent = new Intent(getActivity(), ProgramDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                } else {
                    intent = new Intent(getActivity(), MeetingDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                }
                ScActivityUtil.start(getActivity(), intent);

            }
        });

        // Starting selectTime at the current moment lets the create screens work before any date
        // is selected; onCalendarSelect later replaces it.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        selectTime = df.format(new Date());


    }

    @Override
    public void onClick(View view) {
        // A click is handled only when isClickAllowed returns true; otherwise it is dropped.
        if (!ScClickCountUtil.isClickAllowed()) {
            return;
        }
        // Several of these actions share the intent field and call judgeTime, which may block
        // creation for a past day.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.add_program:
                showAddDialog();
                break;

            case R.id.time:
                // The first tap on a collapsed calendar only expands it; only a tap while it is
                // already expanded opens the year picker.
                if (!binding.calendarLayout.isExpand()) {
                    binding.calendarLayout.expand();
                    return;
                }
                binding.calendarView.showYearSelectLayout(mYear);
                // Unlike onCalendarSelect, this sets the bare year number without the year suffix.
                binding.tvYear.setText(String.valueOf(mYear));
                break;

            case R.id.item:
                ScActivityUtil.start(getActivity(), HandleItemActivity.class);
                break;
            case R.id.set:
                ScActivityUtil.start(getActivity(), HandleSetActivity.class);
                break;
            // The empty-day placeholders act as shortcuts into the same create screens as the add
            // dialog.
            case R.id.emptyProgram:
                if (judgeTime()) {
                    intent = new Intent(getActivity(), ProgramCreateActivity.class);
                    intent.putExtra("selectTime", selectTime);
                    ScActivityUtil.start(getActivity(), intent);
                }
                break;
            case R.id.emptyMeeting:
                if (judgeTime()) {
                    intent = new Intent(getActivity(), MeetingSubscribeActivity.class);
                    intent.putExtra("selectTime", selectTime);
                    ScActivityUtil.start(getActivity(), intent);
                }
                break;

        }

    }

    /**
     * Builds a bottom sheet from dialog_handle_add with two choices; each choice dismisses the
     * sheet before judgeTime runs, so the sheet also closes when a past day is rejected.
     */
    private void showAddDialog() {
        BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                LinearLayout addTodo = (LinearLayout) v.findViewById(R.id.add_todo);
                LinearLayout addMeeting = (LinearLayout) v.findViewById(R.id.add_meeting);
                addTodo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();

                        if (judgeTime()) {
                            intent = new Intent(getActivity(), ProgramCreateActivity.class);
                            intent.putExtra("selectTime", selectTime);
                            ScActivityUtil.start(getActivity(), intent);
                        }
                    }
                });
                addMeeting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                        if (judgeTime()) {
                            intent = new Intent(getActivity(), MeetingSubscribeActivity.class);
                            intent.putExtra("selectTime", selectTime);
                            ScActivityUtil.start(getActivity(), intent);
                        }
                    }
                });
            }
        });
        dialog.setLayoutRes(R.layout.dialog_handle_add);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.setWithMax(true);
        dialog.show();
    }

    /**
     * Returns false, after a toast, only when the selected day is strictly before today; a
     * ParseException leaves the method returning true.
     */
    private boolean judgeTime() {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
            // Both sides are reduced to yyyyMMdd, so the time of day drops out: any moment of
            // today compares equal to today and passes.
            Date selected = df.parse(ScTimeUtil.getDate(selectTime, "yyyyMMddHHmmss", "yyyyMMdd"));
            Date current = df.parse(df.format(new Date()));
            // before is strict, so today itself is always allowed.
            if (selected.before(current)) {
                ScToastUtil.showCenterToast(getActivity(), "不可选择之前的日期");
                return false;
            }
        } catch (ParseException exception) {

        }
        return true;
    }

    @Override
    protected void setScreenState(Boolean hideStatusBar, Boolean hideNavigationBar) {
        // The incoming arguments are ignored, and both bars are always hidden.
        super.setScreenState(true, true);
    }


    @Override
    public void onYearChange(int year) {
        binding.tvYear.setText(String.valueOf(year));
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // The week, view and out-of-range callbacks only log and change no state.
        ScLogUtil.d("zgt", weekCalendars.toString());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        ScLogUtil.d("zgt", calendar.toString());
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        ScLogUtil.d("zgt", "  -- " + isMonthView);

    }

    /**
     * Month paging refreshes only the day markers, not the day list; a single-digit month is
     * padded, so month 7 becomes "07" and the key becomes year plus "07".
     */
    @Override
    public void onMonthChange(int year, int month) {
        ScLogUtil.d("zgt", "  -- " + year + "  --  " + month);
        String temp_year = String.valueOf(year);
        String temp_month = String.valueOf(month);
        if (temp_month.length() == 1) {
            temp_month = "0" + temp_month;
        }
        getMonthPoint(temp_year + temp_month);
    }


    /**
     * Updates the header, requests the picked day's items and rebuilds selectTime; month and day
     * are zero-padded, so month 3 and day 9 give "03" and "09" after the four-digit year.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        binding.tvYear.setText(calendar.getYear() + "年");
        binding.tvMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mYear = calendar.getYear();

        ScLogUtil.d("zgt", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());

        String temp_year = (calendar.getYear() + "");
        String temp_month = "" + calendar.getMonth();
        String temp_day = "" + calendar.getDay();
        if (temp_month.length() == 1) {
            temp_month = "0" + temp_month;
        } else {
            // Two-digit values are kept as they are; these branches change nothing.
            temp_month = temp_month + "";
        }
        if (temp_day.length() == 1) {
            temp_day = "0" + temp_day;
        } else {
            temp_day = temp_day + "";
        }
        String temp = temp_year + temp_month + temp_day;
        getDayHandleList(temp);
        SimpleDateFormat df = new SimpleDateFormat("HHmmss");
        // The picked date is joined to the current clock time, so selectTime carries the picked
        // day but the present hour, minute and second.
        selectTime = temp + df.format(new Date());


    }

    /**
     * Shows the loading overlay, which handleMessage dismisses on any reply; the reply comes back
     * tagged 0x4046.
     */
    private void getDayHandleList(String time) {
        ScLoading.show(getActivity());
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        param.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        param.put("dayTime", time);
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryMyScheduleInfo",
                HttpMethod.POST_JSON, param, ResponseType.CUSTOM,
                handler, 0x4046);
    }

    /**
     * Sends the yyyyMMdd-less yyyyMM key; no overlay is shown here, although the reply, tagged
     * 0x4050, still triggers a dismiss.
     */
    private void getMonthPoint(String time) {
        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        param.put("dayTime", time);
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryMyScheduleByMonth",
                HttpMethod.POST_JSON, param, ResponseType.CUSTOM,
                handler, 0x4050);
    }

    /**
     * Sends a request whose reply code comes from the caller; the 0x0001 branch of handleMessage
     * fills the badge from such a reply.
     */
    private void getDb(String type, int what) {

        Map<String, String> param = new HashMap<>();
        param.put("token", application.getToken());
        param.put("type", type);
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/queryAgentInfo",
                HttpMethod.POST_JSON, param, ResponseType.CUSTOM,
                handler, what);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The overlay is dismissed first, for every reply code, whether or not the reply
        // succeeded.
        ScLoading.dismiss(getActivity());
        // msg.obj is expected to be a SoapResult; the cast and all later reads sit inside or
        // before the catch below.
        SoapResult response = (SoapResult) msg.obj;
        // Any exception while parsing or binding is swallowed here. A successful day reply that
        // cannot be read clears the day list; otherwise the screen keeps what it showed before.
        try {
            switch (msg.what) {
                case 0x0001:
                    if (response.isFlag()) {
                        List<HandleDayBean> list = JSONArray.parseArray(response.getData(), HandleDayBean.class);
                        if (list.size() > 0) {
                            binding.dbTip.setVisibility(View.VISIBLE);
                            // The badge shows at most "99": any count above 99 is displayed as 99,
                            // and an empty list hides the badge.
                            if (list.size() > 99) {
                                binding.dbTip.setText("99");
                            } else {
                                binding.dbTip.setText(String.valueOf(list.size()));
                            }
                        } else {
                            binding.dbTip.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 0x4046:
                    if (response.isFlag()) {
                        // The fresh list is replaced at once by the parse result, so handleList
                        // holds the newly parsed beans and no flags carry over from earlier
                        // replies.
                        handleList = new ArrayList<>();
                        handleList = JSONArray.parseArray(response.getData(), HandleDayBean.class);
                        if (handleList.size() == 0) {
                            myHandleAdapter.setNewInstance(handleList);
                            binding.emptyProgram.setVisibility(View.VISIBLE);
                            binding.emptyMeeting.setVisibility(View.VISIBLE);
                        } else {
                            List<HandleDayBean> tempList = new ArrayList<>();
                            // With cancelled entries hidden, status 3 entries are flagged for
                            // removal; the refused filter below flags entries whose perStatus is
                            // "5", and an entry matching both is simply flagged twice.
                            if (!showCancelList) {
                                for (int i = 0; i < handleList.size(); i++) {
                                    if (handleList.get(i).getStatus() == 3) {
                                        handleList.get(i).setRemove(true);
                                    }
                                }
                            }
                            if (!showRefusedList) {
                                for (int i = 0; i < handleList.size(); i++) {
                                    if (handleList.get(i).getPerStatus() != null
                                            && handleList.get(i).getPerStatus().equals("5")) {
                                        handleList.get(i).setRemove(true);
                                    }
                                }
                            }


                            // Only unflagged entries reach the adapter; handleList keeps all of
                            // them.
                            for (int i = 0; i < handleList.size(); i++) {
                                if (!handleList.get(i).isRemove()) {
                                    tempList.add(handleList.get(i));
                                }
                            }

                            // When the filters hide every entry, the day is shown as empty with
                            // the create placeholders, the same as a day with no entries.
                            if (tempList.size() == 0) {
                                myHandleAdapter.setNewInstance(tempList);
                                binding.emptyProgram.setVisibility(View.VISIBLE);
                                binding.emptyMeeting.setVisibility(View.VISIBLE);
                            } else {
                                myHandleAdapter.setNewInstance(tempList);
                                binding.emptyProgram.setVisibility(View.GONE);
                                binding.emptyMeeting.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        // A failed reply shows its error text; error code "-2001" also logs the
                        // user out and opens HomeActivity.
                        ScToastUtil.showCenterToast(getActivity(), response.getErrorName());
                        if ("-2001".equals(response.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                    break;
                // Reads the month reply as an array of day strings; a null data value leaves the
                // markers as they were.
                case 0x4050:
                    if (response.isFlag()) {
                        if (response.getData() != null) {
                            JSONArray data = JSONArray.parseArray(response.getData());
                            Map<String, Calendar> map = new HashMap<>();
                            if (data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    // Only entries exactly 8 characters long are split as yyyy, MM
                                    // and dd; entries of any other length are skipped.
                                    if (data.get(i).toString().length() == 8) {

                                        String year = data.get(i).toString().substring(0, 4);
                                        String month = data.get(i).toString().substring(4, 6);
                                        String day = data.get(i).toString().substring(6, 8);
                                        // The marker is keyed by the marked Calendar's own
                                        // toString, so a repeated day overwrites a single entry
                                        // instead of adding a second one.
                                        map.put(getSchemeCalendar(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), 0xFFFFFF, "").toString(),
                                                getSchemeCalendar(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), 0xFFFFFF, ""));
                                    }
                                }
                                // A non-empty reply with no usable 8-character entries leaves the
                                // previous markers in place; only an empty array clears them.
                                if (map.size() > 0) {
                                    binding.calendarView.setSchemeDate(map);
                                }
                            } else {
                                binding.calendarView.setSchemeDate(null);
                            }
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            if (msg.what == 0x4046 && response != null && response.isFlag()) {
                myHandleAdapter.setNewInstance(new ArrayList<>());
                binding.emptyProgram.setVisibility(View.VISIBLE);
                binding.emptyMeeting.setVisibility(View.VISIBLE);
            }
        }


        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;

    }


    /**
     * Builds a bare Calendar for marking a day; the month reply always passes white and empty
     * text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open year picker and only leaves the screen when the picker is not
        // showing.
        if (binding.calendarView.isYearSelectLayoutVisible()) {
            binding.calendarView.closeYearSelectLayout();
            return;
        }
        super.onBackPressed();
    }


    /**
     * Every return to this screen reloads the two filter flags, then re-requests both the selected
     * day's items and the month markers, so changes made on other screens are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SpUtil.getInstance().hasKey("showRefusedList")) {
            showRefusedList = SpUtil.getInstance().decodeBoolean("showRefusedList");
        }
        if (SpUtil.getInstance().hasKey("showCancelList")) {
            showCancelList = SpUtil.getInstance().decodeBoolean("showCancelList");
        }


        // The padding below matches onCalendarSelect: single-digit month and day get a leading
        // zero, giving yyyyMMdd for the day request and yyyyMM for the month request.
        Calendar calendar =binding.calendarView.getSelectedCalendar();

        String temp_year = (calendar.getYear() + "");
        String temp_month = "" + calendar.getMonth();
        String temp_day = "" + calendar.getDay();
        if (temp_month.length() == 1) {
            temp_month = "0" + temp_month;
        } else {
            temp_month = temp_month + "";
        }
        if (temp_day.length() == 1) {
            temp_day = "0" + temp_day;
        } else {
            temp_day = temp_day + "";
        }
        String temp = temp_year + temp_month + temp_day;
        String month = temp_year + temp_month;
        getDayHandleList(temp);
        getMonthPoint(month);

        // The log joins the parts without padding, so it can differ from the request keys.
        ScLogUtil.d("zgt", calendar.getYear() + String.valueOf(calendar.getMonth()) + String.valueOf(calendar.getDay()));
    }


}
