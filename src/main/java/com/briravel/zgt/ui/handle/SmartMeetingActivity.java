/*
 * Shows a list of meeting time slots, tracks the tapped one and hands it back to the caller.
 * initView builds the adapter with position 0 selected and an empty list. initData fills that
 * list, points strCheck at row 0 to match, and lets each item click move both the field and the
 * adapter mark. Back and cancel close without a result, while sure returns the field.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySmatrMeetingBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists candidate meeting slots and returns the checked slot's text as the "strCheck" extra.
 */
public class SmartMeetingActivity extends ScBaseActivity implements View.OnClickListener{

    private SmartMeetingAdapter smartMeetingAdapter;

    private List<String> list=new ArrayList<>();

    /**
     * Holds the checked row's text, row 0 once the list is filled. "sure" returns whatever this holds.
     */
    private String strCheck="";

    ActivitySmatrMeetingBinding binding;
    @Override
    protected View getInflater() {
        binding=ActivitySmatrMeetingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.title.appTitleName.setText("智能排会");
        binding.title.appBack.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.sure.setOnClickListener(this);
        // Unlike the alarm screen, scrolling stays enabled here; the transparent divider only
        // spaces the rows apart.
        binding.recyclerView.setLayoutManager( new LinearLayoutManager(this));
        RecyclerViewDivider divider=new RecyclerViewDivider.Builder(this).
                setOrientation(LinearLayoutManager.VERTICAL).setStyle(3).
                setColorRes(R.color.transparent).setSize(12.0f).build();
        binding.recyclerView.addItemDecoration(divider);
        // Position 0 is preselected before any rows exist; it takes effect once setNewInstance
        // supplies them.
        smartMeetingAdapter=new SmartMeetingAdapter(list,0);
        binding.recyclerView.setAdapter(smartMeetingAdapter);
    }

    @Override
    protected void initData() {
        // The seven entries are identical, which still works because the selection is tracked by
        // position rather than by text.
        list.add("明天 08:30 — 9:30");
        list.add("明天 08:30 — 9:30");
        list.add("明天 08:30 — 9:30");
        list.add("明天 08:30 — 9:30");
        list.add("明天 08:30 — 9:30");
        list.add("明天 08:30 — 9:30");
        list.add("明天 08:30 — 9:30");
        smartMeetingAdapter.setNewInstance(list);
        // Must stay after the adds, since get(0) on an empty list would throw.
        strCheck=list.get(0);
        smartMeetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                strCheck=list.get(position);
                // Keeps the adapter mark in step with strCheck, so the highlighted row is the one
                // returned.
                smartMeetingAdapter.setView(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back || id == R.id.cancel) {
            // No setResult on this path, so the caller receives RESULT_CANCELED.
            finish();
        } else if (id == R.id.sure) {
            Intent intent=new Intent();
            intent.putExtra("strCheck",strCheck);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
    @Override
    protected void setScreenState(Boolean show,Boolean turnskin){
        super.setScreenState(true,true);
    }

}
