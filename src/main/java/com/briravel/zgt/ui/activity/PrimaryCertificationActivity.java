/*
 * Collects a real name, an ID card number and the card's validity start and end dates, then checks
 * them when the next-step button is tapped. initView wires four views to onClick. Tapping either
 * date field opens a ChooseTimeDialog through showTimeDialog, which writes the picked date back
 * into that TextView as yyyy-MM-dd. On next step, judgeValues must pass before judgeTime compares
 * the two dates. A failed check only shows a centred toast.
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
import com.briravel.zgt.databinding.ActivityPrimaryCertificationBinding;
import com.briravel.zgt.utils.ClickCountUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PrimaryCertificationActivity extends ScBaseActivity implements View.OnClickListener {
    /**
     * Assigned in getInflater, so every later method needs getInflater to have run first.
     */
    ActivityPrimaryCertificationBinding binding;
    @Override
    protected View getInflater() {
        binding = ActivityPrimaryCertificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.valuedStart.setOnClickListener(this);
        binding.valuedEnd.setOnClickListener(this);
        binding.nextStep.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the two date fields are throttled by ClickCountUtil.isClickAllowed; back and next
        // step react to every tap.
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.valued_start:
                //有效期始
                if (ClickCountUtil.isClickAllowed())
                    showTimeDialog(binding.valuedStart, "请选择有效期始", "start");
                break;
            case R.id.valued_end:
                //有效期至
                if (ClickCountUtil.isClickAllowed())
                    showTimeDialog(binding.valuedEnd, "请选择有效期止", "end");
                break;
            case R.id.next_step:
                //下一步
                if (judgeValues()) {
                    judgeTime();
                }
                break;
        }
    }

    /**
     * 判断时间
     */
    private boolean judgeTime() {
        // Starts true and only a strictly later start date sets it false. Start 2020-05-02 with
        // end 2020-05-01 fails; equal dates pass.
        boolean isTure = true;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date beginTime = null;
            Date endTime = null;
            beginTime = sdf.parse(binding.valuedStart.getText().toString());
            endTime = sdf.parse(binding.valuedEnd.getText().toString());
            if (beginTime.getTime() > endTime.getTime()) {
                ScToastUtil.showCenterToast(getActivity(), "开始时间不能大于结束时间");
                isTure = false;
            }
        } catch (Exception e) {
        }
        return isTure;
    }


    /**
     * 判断详细信息
     */
    private boolean judgeValues() {
        // The fields are checked in screen order and the first blank one stops the check, so one
        // tap shows at most one message.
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
     * The time argument is both the starting value of the wheel and the view that receives the
     * picked date.
     */
    private void showTimeDialog(TextView time, String title, final String type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR);
        int mins = calendar.get(Calendar.MINUTE);
        // Calendar months are zero-based, so 0 is January and 11 is December. For a current year Y
        // the picker spans January 1 of Y-20 to December 1 of Y+20. Calendar.set leaves the time
        // of day from getInstance unchanged.
        Calendar minDate = Calendar.getInstance();
        minDate.set(year - 20, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(year + 20, 11, 1);
        // The anonymous listener below captures this final copy to write the result.
        final TextView finalTime = time;
        ChooseTimeDialog.onCreate(getActivity())
                .setCancelable(false)
                .setTitleString(title)
                .setShowTimeType(true, true, true, false, false, false)
                .setDividerColor(getResources().getColor(R.color.color_f6f6f6), getResources().getColor(R.color.comm_black), getResources().getColor(R.color.color_c3c3c3))
                .setRangDate(minDate, maxDate)
                .setWheelTime(time.getText().toString(), "yyyy-MM-dd")
                .setCompleteClick(new ChooseTimeDialog.CompleteClick() {
                    // A blank result is ignored, so the field keeps its previous text.
                    @Override
                    public void onClick(String time) {
                        // 当用户点击完成时调用本方法
                        if (StringUtils.isNotBlank(time)) {
                            //  完成时间 [yyyy-MM-dd]
                            String finishTime = ScTimeUtil.getDate(time, "yyyy-MM-dd", "yyyy-MM-dd");
                            // Both branches format and set the text the same way. A type other
                            // than "end" or "start" writes nothing.
                            if ("end".equals(type)) {
                                try {
                                    String formatTime = ScTimeUtil.getDate(finishTime, "yyyy-MM-dd", "yyyy-MM-dd");
                                    finalTime.setText(formatTime);
                                } catch (Exception e) {

                                }
                            } else if ("start".equals(type)) {
                                try {
                                    String formatTime = ScTimeUtil.getDate(finishTime, "yyyy-MM-dd", "yyyy-MM-dd");
                                    finalTime.setText(formatTime);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                })
                .showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

}
