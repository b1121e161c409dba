/*
 * Lists the organizations passed in as JSON in the "other" extra and opens BookListActivity for
 * the one tapped. The title comes from the "title" extra, with a fixed default when that extra is
 * absent, and the back button closes the screen.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAddressotherzzBinding;
import com.briravel.zgt.entity.OtherZwList;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressOtherListAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.ArrayList;
import java.util.List;

//其他组织 的 列表
public class AddressOtherZzActivity extends ScBaseActivity {

    private ActivityAddressotherzzBinding binding;
    private Activity activity;
    private AddressOtherListAdapter adapter;
    /**
     * Starts empty in initData and is replaced by the parsed extra; the adapter and the item click
     * handler both index into it by position.
     */
    private List<OtherZwList> otherList;

    @Override
    protected View getInflater() {
        binding = ActivityAddressotherzzBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        if (getIntent().getStringExtra("title") != null) {
            binding.title.appTitleName.setText(getIntent().getStringExtra("title"));
        } else {
            binding.title.appTitleName.setText("其他组织");
        }

        binding.title.appBack.setOnClickListener(new MyClick());
    }

    @Override
    protected void initData() {
        otherList = new ArrayList<>();
        // When the extra is missing or fails to parse, otherList stays the empty list created just
        // above.
        if (getIntent().getStringExtra("other") != null) {
            try {
                otherList = new Gson().fromJson(getIntent().getStringExtra("other"), new TypeToken<List<OtherZwList>>() {
                }.getType());
            } catch (Exception e) {

            }
        }
        binding.otherList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressOtherListAdapter(otherList, activity);
        binding.otherList.setAdapter(adapter);
        adapter.setOnItemClickBtnListener(new AddressOtherListAdapter.onItemClickListener() {
            Intent intent = new Intent();

            @Override
            public void onAddressJob(int position) {
                // Passes the tapped organization's id with type "1" to BookListActivity.
                intent = new Intent(getActivity(), BookListActivity.class);
                intent.putExtra("id", otherList.get(position).getOrganizationId());
                intent.putExtra("type", "1");
                ScActivityUtil.start(getActivity(), intent);
            }

            @Override
            public void onAddressPart(int position) {

            }

        });
    }

    private class MyClick extends OnClickNoRepeatListener {

        @Override
        public void onClickNoRepeat(View v) {
            // Only the back button gets this listener, so app_back is the only id checked.
            if (v.getId() == R.id.app_back) {
                finish();
            }
        }
    }
}
