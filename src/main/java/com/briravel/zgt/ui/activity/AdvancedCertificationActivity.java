/*
 * Form for advanced identity verification: real name, ID number, and an ID validity start and end
 * date. The two date fields open a ChooseTimeDialog wheel bounded to about twenty years on either
 * side of the current year, and write the chosen day back as yyyy-MM-dd. Next step runs
 * judgeValues, and only when all four fields are filled does it run judgeTime. judgeTime toasts
 * when the start date is later than the end date.
 */
package com.briravel.zgt.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.ChooseTimeDialog;
import com.briravel.zgt.databinding.ActivityAdvancedCertificationBinding;
import com.briravel.zgt.utils.ClickCountUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 进阶认证页面
 * */
public class AdvancedCertificationActivity extends ScBaseActivity implements View.OnClickListener {
    ActivityAdvancedCertificationBinding binding;

    @Override
    protected View getInflater() {
        binding = ActivityAdvancedCertificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.nextStep.setOnClickListener(this);
        binding.valuedStart.setOnClickListener(this);
        binding.valuedEnd.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Back and next step are not throttled. Only the two date fields go through
        // ClickCountUtil.isClickAllowed.
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.next_step:
                if (judgeValues()) {
                    // The boolean from judgeTime is not used here; its toast is the only visible
                    // effect of next step.
                    judgeTime();
                }
                break;
            case R.id.valued_start:
                if (ClickCountUtil.isClickAllowed()) {
                    showTimeDialog(binding.valuedStart, "请选择有效期始", "start");
                }
                break;
            case R.id.valued_end:
                if (ClickCountUtil.isClickAllowed()) {
                    showTimeDialog(binding.valuedEnd, "请选择有效期止", "end");
                }
                break;
        }
    }

    /**
     * Checks run in screen order and stop at the first blank field, so only one toast shows per
     * tap. The text is passed untrimmed to StringUtils.isBlank.
     */
    private boolean judgeValues() {
        if (StringUtils.isBlank(binding.userName.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入真实姓名");
            return false;
        }
        if (StringUtils.isBlank(binding.idCard.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入身份证号");
            return false;
        }
        if (StringUtils.isBlank(binding.valuedStart.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请选择身份证开始时间");
            return false;
        }
        if (StringUtils.isBlank(binding.valuedEnd.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请选择身份证结束时间");
            return false;
        }
        return true;
    }

    /**
     * 比较时间大小
     * @return  boolean 开始时间大于结束时间返回false，否则返回true
     * description: 比较开始和结束时间
     */
    private boolean judgeTime() {
        boolean isEndTime = true;
        try {
            // Both fields are parsed with the same pattern the dialog writes, so dates chosen in
            // the dialog compare directly.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date start = sdf.parse(binding.valuedStart.getText().toString());
            Date end = sdf.parse(binding.valuedEnd.getText().toString());
            // Only a start strictly later than the end fails, so choosing the same day for both
            // passes.
            if (start.getTime() > end.getTime()) {
                ScToastUtil.showCenterToast(getActivity(), "开始时间不能大于结束时间");
                isEndTime = false;
            }
        } catch (Exception ex) {
            // 日期解析失败时不拦截
        }
        return isEndTime;
    }

    /**
     * 选择时间
     * @param textView  点击的文本框
     * @param hint 提示文本
     * @param type end代表结束时间 | start代表开始时间
     * description: 选择时间
     */
    private void showTimeDialog(TextView textView, String hint, String type) {
        // Only year, month and day from the current time feed the wheel bounds below.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int mYear = selectedDate.get(Calendar.YEAR);
        int mMonth = selectedDate.get(Calendar.MONTH);
        int mDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        int mHour = selectedDate.get(Calendar.HOUR);
        int mMInute = selectedDate.get(Calendar.MINUTE);

        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so the range runs from January 1 of the current year minus
        // 20 to December 1 of the current year plus 20. Calendar.set keeps the current time of day
        // in both bounds.
        startDate.set(mYear - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(mYear + 20, 11, 1);

        ChooseTimeDialog.onCreate(getActivity())
                .setCancelable(false)
                .setTitleString(hint)
                .setShowTimeType(true, true, true, false, false, false)
                .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.comm_black), getResources().getColor(R.color.color_c3c3c3))
                .setRangDate(startDate, endDate)
                .setWheelTime(textView.getText().toString(), "yyyy-MM-dd")
                .setCompleteClick(new ChooseTimeDialog.CompleteClick() {
                    @Override
                    public void onClick(String date) {
                        // A blank result leaves the field unchanged. Both branches reformat the
                        // date to the same pattern and set it on the tapped view. A type other
                        // than "start" or "end" writes nothing.
                        if (StringUtils.isNotBlank(date)) {
                            date = ScTimeUtil.getDate(date, "yyyy-MM-dd", "yyyy-MM-dd");
                            if ("end".equals(type)) {
                                try {
                                    date = ScTimeUtil.getDate(date, "yyyy-MM-dd", "yyyy-MM-dd");
                                    textView.setText(date);
                                } catch (Exception e) {}
                            } else if ("start".equals(type)) {
                                try {
                                    date = ScTimeUtil.getDate(date, "yyyy-MM-dd", "yyyy-MM-dd");
                                    textView.setText(date);
                                } catch (Exception e) {}
                            }
                        }
                    }
                })
                .showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }
}
