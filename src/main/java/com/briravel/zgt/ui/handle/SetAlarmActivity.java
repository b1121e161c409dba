/*
 * Lets the user pick a reminder offset from a fixed list and a notice channel from two radio
 * buttons, then hands both back to the caller. initData seeds the current choice from the "txTime"
 * and "txType" extras. The list item click and the radio listener keep the str and strType fields
 * current. Tapping done returns those fields as "time" and "timeType". The adapter marks a row by
 * comparing its text with the selected string.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySetAlarmBinding;

import java.util.ArrayList;
import java.util.List;

public class SetAlarmActivity extends ScBaseActivity implements View.OnClickListener {
    ActivitySetAlarmBinding binding;

    private SetAlarmAdapter programTimeAdapter;

    private List<String> list = new ArrayList<>();

    /**
     * Selected reminder text. It starts equal to the first list entry, so that row shows as
     * checked when no extra is passed in.
     */
    private String str = "无提醒";

    private Intent intent;

    /**
     * Selected channel, stored as the radio button's visible label. It must match a switch case in
     * initData for a value passed back in as "txType" to reselect its button.
     */
    private String strType = "短信";


    @Override
    protected View getInflater() {
        binding = ActivitySetAlarmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        binding.appBack.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        // Vertical scrolling is switched off, so the eight fixed rows are laid out without the
        // list scrolling itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(this)
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setStyle(3)
                .setColorRes(R.color.color_E5E5E5)
                .setSize(1f)
                .build();
        binding.recyclerView.addItemDecoration(divider);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        // Both extras are read only when "txTime" is present; otherwise the field defaults above
        // stand.
        if (intent != null && intent.getStringExtra("txTime") != null) {
            str = intent.getStringExtra("txTime");
            strType = intent.getStringExtra("txType");
        }
        // The adapter starts with the still-empty list and the initial selection; setNewInstance
        // below supplies the rows.
        programTimeAdapter = new SetAlarmAdapter(list, str);
        binding.recyclerView.setAdapter(programTimeAdapter);
        // Any value other than "电话", including "短信", ends with rbSim checked.
        switch (strType) {
            case "电话":
                binding.rbPhone.setChecked(true);
                break;
            case "短信":
                binding.rbSim.setChecked(true);
                break;
            default:
                binding.rbSim.setChecked(true);
                break;
        }
        // Registered after the initial check, so only the user's later changes overwrite strType.
        binding.group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = (RadioButton) getActivity().findViewById(group.getCheckedRadioButtonId());
                strType = rb.getText().toString();
            }
        });
        list.add("无提醒");
        list.add("5分钟前");
        list.add("10分钟前");
        list.add("15分钟前");
        list.add("20分钟前");
        list.add("30分钟前");
        list.add("1小时前");
        list.add("开始时");
        // Passes the same list instance that the click listener indexes, so positions line up with
        // the shown rows.
        programTimeAdapter.setNewInstance(list);
        programTimeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row text becomes the result, and setView moves the highlight to the row with
                // that text.
                str = list.get(position);
                programTimeAdapter.setView(list.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back) {
            finish();
        } else if (id == R.id.done) {
            // The result keys differ from the incoming "txTime"/"txType" keys, so the caller has
            // to map them when launching this screen again.
            Intent intent = new Intent();
            intent.putExtra("time", str);
            intent.putExtra("timeType", strType);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
    @Override
    protected void setScreenState(Boolean show,Boolean turnskin){
        // Both arguments are ignored; the base class always gets true, true.
        super.setScreenState(true,true);
    }

}
