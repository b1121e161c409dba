/*
 * Lets the user prune a list of members passed in as JSON and hand the pruned list back. initList
 * parses the "delList" extra into mUserList, and DelGroupMemberAdapter shows that same list; each
 * delete tap removes one entry from it and rebinds it. The app_right button serializes whatever
 * remains back under "delList" with result -1 (Activity.RESULT_OK), while app_back just finishes
 * without setting a result.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityDelgroupmemberBinding;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.adapter.AddressAdapter.DelGroupMemberAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.ArrayList;
import java.util.List;

public class DelGroupMemberActivity extends ScBaseActivity {

    private ActivityDelgroupmemberBinding binding;
    private Activity activity;
    private DelGroupMemberAdapter adapter;
    private List<UserOrgListBean> mUserList;

    @Override
    protected View getInflater() {
        binding = ActivityDelgroupmemberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        binding.appBack.setOnClickListener(new MyClick());
        binding.appRight.setOnClickListener(new MyClick());

        initList();
    }
    private void initList(){
        binding.delList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mUserList= new ArrayList<UserOrgListBean>();
        String delList=getIntent().getStringExtra("delList");
        // If parsing throws, the empty ArrayList created just above stays in place, so the adapter
        // still receives a list.
        try{
            mUserList= new Gson().fromJson(delList, new TypeToken<List<UserOrgListBean>>(){}.getType());
        }catch (Exception e){}
        adapter=new DelGroupMemberAdapter(this,mUserList);
        binding.delList.setAdapter(adapter);
        adapter.setOnItemClickBtnListener(new DelGroupMemberAdapter.onItemClickListener() {
            @Override
            public void onDelItemClick(int itemId) {
                // The last remaining member can't be removed and a toast is shown instead, so a
                // list that starts with members never becomes empty here.
                if(mUserList.size()==1){
                    ScToastUtil.showCenterToast(activity,"至少保留一位群成员");
                }else{
                    // itemId is used as a position in mUserList, so it must match the adapter's
                    // row index; after removal, later rows shift down by one.
                    mUserList.remove(itemId);
                    adapter.setNewInstance(mUserList);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        adapter.setNewInstance(mUserList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }
    private class MyClick extends OnClickNoRepeatListener {
        public void onClickNoRepeat(View view) {
            int resid = view.getId();
            if (resid == R.id.app_back) {
                finish();
            }else if(resid==R.id.app_right){
                Intent intent = new Intent();
                // Sends the list as it stands now: for example, five members passed in with two
                // deleted gives a three-member JSON array.
                intent.putExtra("delList", new Gson().toJson(mUserList));
                setResult(-1, intent);
                finish();
            }
        }
    }
}
