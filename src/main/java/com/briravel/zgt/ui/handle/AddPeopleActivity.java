/*
 * Shows the contacts chosen so far, lets the user tick or untick each row, opens the address-book
 * picker to replace the selection, and hands the list back as JSON. initData reads the "addlist"
 * and "source" extras and wires the adapter to addList. The add button starts the picker with
 * request code 2, and an OK result flows through onActivityResult into setCheckedList. The done
 * button returns addList under the same "addlist" key, so addList is shared by the toggle handler,
 * the adapter and both intents.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAddPeopleBinding;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.activity.AddressBook.AddressGreateGroupActivity;
import com.briravel.zgt.ui.adapter.AddressAdapter.CreateNearGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人选择器
 */
public class AddPeopleActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityAddPeopleBinding binding;

    /**
     * 布局初始化
     */
    @Override
    protected View getInflater() {
        // Assigned here because initView and initData both dereference binding.
        binding = ActivityAddPeopleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 控件初始化
     */
    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        binding.done.setOnClickListener(this);
    }

    private Intent intent; // 跳转页面的意图
    private List<UserOrgListBean> addList;
    private List<UserOrgListBean> mlists;
    private AddPeopleAdapter programAddPeopleAdapter;
    private String total = "0";

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        addList = new ArrayList<>();
        mlists = new ArrayList<>();
        //添加之前已经选择的通讯录
        if (getIntent().getStringExtra("addlist") != null) {
            // The extra holds a JSON array of UserOrgListBean, and the label shows its size over
            // 100, e.g. 5 entries give "确定：5/100".
            addList = new Gson().fromJson(getIntent().getStringExtra("addlist"), new TypeToken<List<UserOrgListBean>>() {
            }.getType());
            binding.done.setText("确定："+ String.valueOf(addList.size()) + "/100");
        }
        if (getIntent().getStringExtra("source") != null) {
            // Kept so it can be forwarded to the picker; only the value "pin" relabels the title,
            // heading and tip.
            source = getIntent().getStringExtra("source");
            if (getIntent().getStringExtra("source").equals("pin")) {
                binding.appTitleName.setText("接收人");
                binding.name.setText("邀请接收人");
                binding.tip.setText("已添加的接收人");
            }
        }
        /*******初始化RecyclerView*****/
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.color_E5E5E5)
                .setSize(0.5f)
                .build());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter is given addList itself, so the position passed to the click callback
        // indexes straight into addList.
        programAddPeopleAdapter = new AddPeopleAdapter(getActivity(), addList);
        binding.recyclerView.setAdapter(programAddPeopleAdapter);
        programAddPeopleAdapter.setOnItemClickBtnListener(new CreateNearGroupAdapter.onItemClickListener() {
            @Override
            public void onItemMember(int position) {
                // 点击成员
                if (!addList.get(position).isChecked()) {
                    addList.get(position).setChecked(true);
                    addList.get(position).setAddTag("1");
                } else {
                    addList.get(position).setChecked(false);
                    addList.get(position).setAddTag("");
                }
                // The label counts only checked entries: with three rows of which two are checked,
                // ticking the third gives "确定(3/100)".
                int count = 0;
                for (int i = 0; i < addList.size(); i++) {
                    if (addList.get(i).isChecked()) {
                        count++;
                    }
                }
                binding.done.setText("确定(" + String.valueOf(count) +"/100)");
                // Redraws all rows so the tick icon chosen in the adapter's convert matches the
                // new checked state.
                programAddPeopleAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置沉浸样式
     */
    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isSetStatusBarText) {
        // Ignores both arguments and always passes true for both flags.
        super.setScreenState(true, true);
    }

    /**
     * Stays "handle" when no "source" extra arrives, and is forwarded unchanged to the picker.
     */
    private String source = "handle";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back: {
                finish();
                break;
            }
            case R.id.add: {
                intent = new Intent(getActivity(), AddressGreateGroupActivity.class);
                // An empty selection sends no "addlist" extra rather than an empty array; request
                // code 2 is the one onActivityResult checks.
                if (addList.size() > 0) {
                    intent.putExtra("addlist", new Gson().toJson(addList));
                }
                intent.putExtra("program", "1");
                intent.putExtra("source", source);
                ScActivityUtil.startForResult( getActivity(), intent, 2);
                break;
            }
            case R.id.done: {
                // With nothing in the list the activity closes without setResult, so the caller
                // gets RESULT_CANCELED and no "addlist" extra.
                if (addList.size() == 0) {
                    finish();
                    break;
                }

                // This local intent shadows the field; the whole addList is serialized, including
                // rows the user unticked.
                Intent intent = new Intent();
                intent.putExtra("addlist", new Gson().toJson(addList));
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Replaces the current selection with the picker's result rather than merging, and marks every
     * returned entry checked with addTag "1". For example, four returned contacts show four ticked
     * rows and "确定(4/100)". addList is cleared and refilled in place, so the list object the
     * adapter was built on stays the same.
     */
    private void setCheckedList(Intent data) {
        String addlist = data.getStringExtra("addlist");
        addList.clear();
        mlists = new Gson().fromJson(addlist, new TypeToken<List<UserOrgListBean>>() {
        }.getType());
        addList.addAll(mlists);
        int size = addList.size();
        binding.done.setText("确定(" + String.valueOf(size) + "/100)");
        for (int i = 0; i < addList.size(); i++) {
            addList.get(i).setChecked(true);
            addList.get(i).setAddTag("1");
        }
        programAddPeopleAdapter.setNewInstance(addList);
        programAddPeopleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current selection untouched.
        if (resultCode == RESULT_OK && requestCode == 2) {
            setCheckedList(data);
        }
    }
}
