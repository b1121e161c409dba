/*
 * Shows a paged list of recently linked users fetched from the server and lets the user pick
 * people from it. Depending on the intent extras read in initData, it returns a single contact,
 * returns the picks as JSON, or hands them to a confirmation screen to create a group. The current
 * picks live in addList. They are passed to the department, address-book and search screens as an
 * "addlist" JSON extra and replaced by whatever those screens send back through onActivityResult.
 * Server replies reach handleMessage through the Handler as message 0x107 (a page of users) or
 * 0x143 (the logged-in user's profile).
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAddresscreategroupBinding;
import com.briravel.zgt.entity.NearUserBean;
import com.briravel.zgt.entity.UserInfoBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.adapter.AddressAdapter.CreateNearGroupAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//创建群组
public class AddressGreateGroupActivity extends ScBaseActivity implements Handler.Callback {
    /**
     * Set in getInflater; every other method reaches the views through it, so they can only run
     * after getInflater has.
     */
    private ActivityAddresscreategroupBinding binding;

    private Activity activity;
    /**
     * Built with this activity as its callback, so replies from WstRestClient land in
     * handleMessage. The empty message -1 matches no case there, so it only ends the refresh and
     * load-more animations and hides the loading dialog.
     */
    private Handler handler;

    /**
     * The same list object is given to the adapter and to setNewInstance, so changing its entries
     * and then notifying the adapter redraws the rows.
     */
    private List<NearUserBean> mList;
    private CreateNearGroupAdapter addressAdapter;

    /**
     * Current selection. Entries are matched against rows only by outUserId.
     */
    private List<UserOrgListBean> addList;//添加联系人

    /**
     * Paging starts at page 1 and moves up one page per load-more. isComplete becomes true once a
     * page comes back empty or shorter than pageSize. For example, pages of 10, 10 and 7 rows stop
     * paging after the third page.
     */
    private int currentPageNo = 1;
    private int pageSize = 10;
    private boolean isComplete = false;

    /**
     * When non-blank, the screen is adding people to an existing group. It is sent as groupId with
     * each page request, locks rows that were already checked, and changes what btn_add does.
     */
    private String groupid="";//入群群ID
    private String program="";//方案，会议
    private String source="";

    /**
     * Count of members the group already has, as passed in. It is added to addList's size for the
     * counter out of 100, so total "3" with 2 picks shows 已选：5/100.
     */
    private String total="0";

    /**
     * When non-blank, btn_add returns the picks as JSON instead of creating a group.
     */
    private String codeShare="";//分享
    /**
     * "1" puts the screen in single-contact mode, where a pick returns one UserInfo under
     * "contact" and the screen closes.
     */
    private String contact="";//选择联系人
    /**
     * Holds the list most recently parsed from an "addlist" result.
     */
    private List<UserOrgListBean> mlists;

    /**
     * "createGroup" makes btn_add open SureGroupMemberActivity with the picks.
     */
    private String type="";



    @Override
    protected View getInflater() {
        // The root of this binding is what the screen shows.
        binding = ActivityAddresscreategroupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The activity reference is used for the loading dialog, toasts and the intents built in
        // MyClick.
        activity = this;
        handler = new Handler(this);

        // Each view gets its own MyClick, so each view also has its own reusable intent field.
        binding.appBack.setOnClickListener(new MyClick());
        binding.addressWdbm.setOnClickListener(new MyClick());
        binding.addressTxl.setOnClickListener(new MyClick());
        binding.btnAdd.setOnClickListener(new MyClick());
        binding.rlSearch.setOnClickListener(new MyClick());

        addList=new ArrayList<>();
        mlists=new ArrayList<>();
        // setDefaultRefreshHeaderCreator is a static setting on SmartRefreshLayout, not on this
        // one view. It gives the layout a classic header with over-scroll bounce turned off.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);//是否启用越界回弹
                return new ClassicsHeader(context);
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While more pages remain, load-more asks for the next page. Otherwise it only
                // sends -1 so the footer animation stops.
                if (!isComplete) {
                    currentPageNo++;
                    setNearLinkUserList();
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh requests nothing new and only stops the header animation through
                // -1.
                handler.sendEmptyMessage(-1);
            }
        });

        // The list and adapter must exist before the first reply arrives, because setList drops
        // rows when addressAdapter is null.
        initNearList();

    }

    @Override
    protected void initData() {
        // Each extra is read only if present, so missing extras keep the empty-string defaults the
        // other checks rely on.
        if (getIntent().getStringExtra("type") != null){
            type=getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("groupid") != null){
            groupid=getIntent().getStringExtra("groupid");
        }
        if (getIntent().getStringExtra("total") != null){
            total=getIntent().getStringExtra("total");
            // The counter shows the existing member count until something is picked.
            binding.txtAddsize.setText("已选："+getIntent().getStringExtra("total")+"/100");
        }
        // When "addlist" is also given, this text replaces the line above with only addList's
        // size. The tap handler later shows total plus the size.
        if (getIntent().getStringExtra("addlist") != null){
            Gson gson=new Gson();
            addList=gson.fromJson(getIntent().getStringExtra("addlist"),new TypeToken<List<UserOrgListBean>>(){}.getType());
            binding.txtAddsize.setText("已选："+String.valueOf(addList.size())+"/100");
        }

        try{
            if (getIntent().getStringExtra("contact") != null){
                contact=getIntent().getStringExtra("contact");
                // Single-contact mode also retitles the screen.
                binding.appTitleName.setText("选择联系人");
            }
        }catch (Exception e){

        }

        try{
            if (getIntent().getStringExtra("program") != null){
                // The "source" extra picks the title: "handle" means inviting participants, and
                // anything else, including a missing value, means inviting receivers.
                program=getIntent().getStringExtra("program");//方案
                source=getIntent().getStringExtra("source");
                if("handle".equals(source)){
                    binding.appTitleName.setText("邀请参与人");
                }else {
                    binding.appTitleName.setText("邀请接收人");
                }
            }

        }catch (Exception e){

        }

        try{
            // Both share extras fill codeShare. "share" is read later, so it wins when both are
            // present.
            if (getIntent().getStringExtra("shareHandle") != null){
                binding.appTitleName.setText("选择分享人");
                codeShare=getIntent().getStringExtra("shareHandle");
            }

        }catch (Exception e){

        }

        if (getIntent().getStringExtra("share") != null){
            codeShare=getIntent().getStringExtra("share");
        }

        // Loads page 1. Its reply is handled as 0x107.
        setNearLinkUserList();


        // If the chat library's cache has no entry for the logged-in user, their profile is
        // fetched. The reply (0x143) refreshes that cache.
        if (RongUserInfoManager.getInstance().getUserInfo(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid)) == null) {
            //查询用户信息
            queryUsersInfo(SpUtil.getInstance().decodeString(SysCode.ADDRESS_userid));
        }
    }

    /*******************************************************一、常用群组**********************************************/
    private void initNearList() {
        // Vertical, non-reversed list of recently linked users.
        binding.addressAddNear.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mList = new ArrayList<>();
        addressAdapter = new CreateNearGroupAdapter(this, mList);
        binding.addressAddNear.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickBtnListener(new CreateNearGroupAdapter.onItemClickListener() {
            @Override
            public void onItemMember(int position) {
                // In single-contact mode a tap returns that row straight away as a UserInfo. A row
                // with no image gets a null portrait Uri.
                if("1".equals(contact)){
                    UserInfo user = new UserInfo(mList.get(position).getOutUserId(), mList.get(position).getUserName(), mList.get(position).getUserImg() == null ? null : Uri.parse(mList.get(position).getUserImg()));
                    Intent con = new Intent();
                    con.putExtra("contact", user);
                    con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    setResult(Activity.RESULT_OK, con);
                    finish();
                }else {
                    // With a groupid set, a checked row whose addTag is not "1" was not picked on
                    // this screen. Such a row is taken as an existing member, and taps on it are
                    // ignored.
                    if(mList.get(position).isChecked() && ScStringUtil.isNotBlank(groupid) && !"1".equals(mList.get(position).getAddTag())){
                        return;
                    }

                    // In program mode "1", rows flagged hidden for pins or meetings cannot be
                    // toggled.
                    if("1".equals(program) && "1".equals(mList.get(position).getIsPinHidden())){
                        return;
                    }

                    if("1".equals(program) && "1".equals(mList.get(position).getIsMeetingHidden())){
                        return;
                    }

                    // Checking copies the row's identity, name, image and organization into a new
                    // UserOrgListBean. addTag "1" marks it as picked here, so it can be unpicked
                    // later.
                    if(!mList.get(position).isChecked()){
                        mList.get(position).setChecked(true);

                        mList.get(position).setAddTag("1");
                        UserOrgListBean info=new UserOrgListBean();
                        info.setChecked(true);
                        info.setOutUserId(mList.get(position).getOutUserId());
                        info.setUserId(mList.get(position).getUserId());
                        info.setUserName(mList.get(position).getUserName());
                        info.setUserImg(mList.get(position).getUserImg());
                        info.setAddTag("1");
                        info.setOrganizationName(mList.get(position).getOrganizationName());
                        addList.add(info);
                    }else {//取消选中
                        // Unchecking removes the addList entries with the same outUserId.
                        mList.get(position).setChecked(false);
                        if(addList.size()>0){
                            for(int j=0;j<addList.size();j++){
                                if(addList.get(j).getOutUserId().equals(mList.get(position).getOutUserId())){
                                    addList.remove(j);
                                }
                            }
                        }
                    }
                    // Integer.valueOf needs total to be numeric. It is "0" unless the caller
                    // passed a count.
                    int size=Integer.valueOf(total)+addList.size();
                    binding.txtAddsize.setText("已选："+String.valueOf(size)+"/100");
                    // The same list is handed back and redrawn so the check marks follow the
                    // toggle.
                    addressAdapter.setNewInstance(mList);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows the loading dialog, which handleMessage dismisses on any reply. It posts the token,
     * the group id (empty when there is none) and the paging values, and the reply arrives as
     * message 0x107.
     */
    private void setNearLinkUserList(){
        ScLoading.show(activity);
        Map<String, String> Maps = new HashMap<>();
        Maps.put("token", application.getToken());

        Maps.put("groupId",groupid);

        Maps.put("pageNum", String.valueOf(currentPageNo));//当前页码
        Maps.put("pageSize", String.valueOf(pageSize));//每页表示数量(分页参数)
        WstRestClient.getInstance().apiRequest("/addressBook/queryLinkUserListPage" , HttpMethod.POST_BODY, Maps, ResponseType.CUSTOM, handler, 0x107);
    }

    /**
     * outids is posted as given under "outUserIds". The reply arrives as 0x143.
     */
    private void queryUsersInfo(String outids) {
        Map<String, String> Maps = new HashMap<>();
        Maps.put("outUserIds", outids);
        WstRestClient.getInstance().apiRequest("/addressBook/queryUserListByOutUserId", HttpMethod.POST_BODY, Maps, ResponseType.CUSTOM, handler, 0x143);
    }

    /**
     * Decides between the empty view and the list only for page 1, so an empty later page leaves
     * the list on screen.
     */
    private void setList(List<NearUserBean> data){
        if (currentPageNo == 1) {
            if (data != null && data.size() != 0) {
                binding.empty.setVisibility(View.GONE);
                binding.noEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.empty.setVisibility(View.VISIBLE);
                binding.noEmpty.setVisibility(View.GONE);
            }
        }
        // Rows are dropped when the adapter is not built yet.
        if(addressAdapter==null){return;}
        if (data != null && data.size() != 0) {
            // A page shorter than pageSize is the last one. With pageSize 10, a page of 4 ends
            // paging.
            if(data.size() < pageSize){isComplete = true;}

            // Page 1 replaces the rows, so a reload does not duplicate them. Later pages are
            // appended.
            if(currentPageNo == 1){
                mList.clear();
                mList.addAll(data);
            }else {
                mList.addAll(data);
            }
            // Rows matching a pick by outUserId are re-checked, so picks made elsewhere or on
            // earlier pages stay visible after new rows arrive.
            if(addList.size()>0){//已经添加的
                for(int i=0;i<mList.size();i++){
                    for(int k=0;k<addList.size();k++){
                        if(addList.get(k).getOutUserId().equals(mList.get(i).getOutUserId())){
                            mList.get(i).setChecked(true);
                        }
                    }
                }
            }
            addressAdapter.setNewInstance(mList);
            addressAdapter.notifyDataSetChanged();
        } else {
            // An empty or null page also ends paging.
            isComplete = true;
        }
    }


    @SuppressLint("SetTextI18n")
    private void setCheckedList(Intent data){//从联系人选择组织架构相关人，或者从搜索页面选择返回
        String addListJson=data.getStringExtra("addlist");
        addList.clear();
        Gson gson=new Gson();
        mlists=gson.fromJson(addListJson,new TypeToken<List<UserOrgListBean>>(){}.getType());
        addList.addAll(mlists);

        int size=Integer.valueOf(total)+addList.size();
        binding.txtAddsize.setText("已选："+String.valueOf(size)+"/100");

        // With no group, every row is first cleared, so rows unpicked on another screen lose their
        // mark before the returned picks are applied.
        if("".equals(groupid)){//未建群组
            for(int i=0;i<mList.size();i++) {
                mList.get(i).setChecked(false);
                mList.get(i).setAddTag("0");
            }
        }
        // Rows matching a returned pick are checked and tagged "1" so they can be toggled off
        // here.
        if(addList.size()>0){//已经添加的
            for(int i=0;i<mList.size();i++){
                for(int k=0;k<addList.size();k++){
                    if(addList.get(k).getOutUserId().equals(mList.get(i).getOutUserId())){
                        mList.get(i).setChecked(true);
                        mList.get(i).setAddTag("1");
                    }
                }
            }
        }else {
            // With no picks left, only rows tagged "1" are unchecked, so rows checked as existing
            // group members keep their mark.
            for(int n=0;n<mList.size();n++) {
                if("1".equals(mList.get(n).getAddTag())){
                    mList.get(n).setChecked(false);
                }
            }
        }
        addressAdapter.setNewInstance(mList);
        addressAdapter.notifyDataSetChanged();
    }
    /**
     * Every message, including -1, first stops both animations and the loading dialog. Exceptions
     * in the switch are swallowed, and false is returned in every case.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        ScLoading.dismiss(activity);
        SoapResult result = (SoapResult) msg.obj;
        try {
            switch (msg.what){
                case 0x107:
                    // The page reply's data must be a JSON object whose "rows" array maps to
                    // NearUserBean.
                    if (result.isFlag() && result.getData() != null) {
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject object = parser.parse(result.getData()).getAsJsonObject();  //创建JsonObject对象
                        if(object != null && object.get("rows") != null){
                            Gson gson=new Gson();
                            List<NearUserBean> item = gson.fromJson(object.get("rows").toString(), new TypeToken<List<NearUserBean>>(){}.getType());
                            setList(item);
                        }else {
                            // Without "rows", the empty view is shown.
                            binding.noEmpty.setVisibility(View.GONE);
                            binding.empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On failure the server's error name is shown. Error code "-2001" also
                        // logs the user out and opens HomeActivity.
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        if ("-2001".equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                    break;
                case 0x143:
                    if (result.isFlag()) {
                        // A data value of the literal text "null" means no user was found, and
                        // nothing is cached.
                        if(result.getData().equals("null")){
                        }else {
                            // Only the first user in the array is used, and only when its isDelete
                            // is "0".
                            List<UserInfoBean> item = JSONArray.parseArray(result.getData(), UserInfoBean.class);
                            if(item.size()>0){
                                if("0".equals(item.get(0).getIsDelete())){
                                    if (item.get(0).getUserImg()!= null) {
                                        UserInfo userInfo = new UserInfo(item.get(0).getOutUserId(), item.get(0).getUserName(), Uri.parse(item.get(0).getUserImg()));
                                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                                    }else {
                                        // Without an image URL the cache entry gets an empty Uri.
                                        UserInfo userInfo = new UserInfo(item.get(0).getOutUserId(), item.get(0).getUserName(), Uri.parse(""));
                                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }catch (Exception ignored){
        }
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled screens leave the selection unchanged.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1 (0x01) comes back from SureGroupMemberActivity. A result without
                // "addlist", or without data, means that flow is done, so this screen also returns
                // OK and closes. With "addlist", the picks are updated instead.
                case 1: //页面跳转成功之后返回
                    if(data!=null){
                        if(data.getStringExtra("addlist") == null){
                            Intent con = new Intent();
                            setResult(Activity.RESULT_OK, con);
                            finish();
                        }else {
                            setCheckedList(data);
                        }
                    }else {
                        Intent con = new Intent();
                        setResult(Activity.RESULT_OK, con);
                        finish();
                    }
                    break;
                // Requests 2 and 3 come back from the department and address-book screens. In
                // single-contact mode a returned contact is passed straight up to this screen's
                // caller. Otherwise the returned picks replace the selection.
                case 2:

                    if("1".equals(contact)){
                        if(data.getParcelableExtra("contact")!=null){
                            UserInfo user = data.getParcelableExtra("contact");
                            Intent con = new Intent();
                            con.putExtra("contact", user);
                            setResult(Activity.RESULT_OK, con);
                            finish();
                        }
                    }else {
                        setCheckedList(data);
                    }
                    break;
                case 3:
                    if("1".equals(contact)){
                        if(data.getParcelableExtra("contact")!=null){
                            UserInfo user = data.getParcelableExtra("contact");
                            Intent con = new Intent();
                            con.putExtra("contact", user);
                            setResult(Activity.RESULT_OK, con);
                            finish();
                        }
                    }else {
                        setCheckedList(data);
                    }
                    break;
                // Request 5 comes back from the search screen, and its picks always replace the
                // selection.
                case 5:
                    setCheckedList(data);
                    break;
                // Request 0x20 closes this screen without setting a result.
                case 0x20:
                    finish();
                    break;
            }
        }
    }

    /**
     * Each instance reuses its intent field, reassigning it on each click that opens another
     * screen.
     */
    private class MyClick extends OnClickNoRepeatListener{
        Intent intent = new Intent();
        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()){
                case R.id.app_back:
                    finish();
                    break;
                case R.id.address_wdbm://选择群组成员
                    // The department screen gets the mode flags, the current picks, and for an
                    // existing group its id and member count. It replies as request 0x02.
                    intent = new Intent(activity, GroupMyApartmentActivity.class);
                    intent.putExtra("program",program);
                    intent.putExtra("contact",contact);
                    if (addList.size() > 0){
                        Gson gson=new Gson();
                        String userString = gson.toJson(addList);
                        intent.putExtra("addlist", userString);
                    }
                    if(ScStringUtil.isNotBlank(groupid)){
                        intent.putExtra("groupid", groupid);
                        intent.putExtra("total", total);
                    }
                    ScActivityUtil.startForResult(activity, intent, 0x02);
                    break;
                case R.id.address_txl:
                    // The address-book screen gets the same data and replies as request 0x03.
                    intent = new Intent(activity, BookCreateGroupActivity.class);
                    intent.putExtra("program",program);
                    intent.putExtra("contact",contact);
                    if (addList.size() > 0){
                        Gson gson=new Gson();
                        String userString = gson.toJson(addList);
                        intent.putExtra("addlist", userString);
                    }
                    if(ScStringUtil.isNotBlank(groupid)){
                        intent.putExtra("groupid", groupid);
                        intent.putExtra("total", total);
                    }
                    if(ScStringUtil.isNotBlank(program)){
                        intent.putExtra("program",program);
                    }
                    ScActivityUtil.startForResult(activity, intent, 0x03);
                    break;
                // The checks run in order and the first match wins: program mode, then sharing,
                // then joining an existing group, then creating one. The first two return the
                // picks even when the list is empty.
                case R.id.btn_add:
                    if(ScStringUtil.isNotBlank(program)){//清单创建
                        Intent con = new Intent();
                        Gson gson=new Gson();
                        String userString = gson.toJson(addList);
                        con.putExtra("addlist", userString);
                        setResult(Activity.RESULT_OK, con);
                        finish();
                        return;
                    }
                    if(ScStringUtil.isNotBlank(codeShare)){//会议分享
                        Intent con = new Intent();
                        Gson gson=new Gson();
                        String userString = gson.toJson(addList);
                        con.putExtra("addlist", userString);
                        setResult(Activity.RESULT_OK, con);
                        finish();
                        return;
                    }

                    // Joining an existing group needs at least one pick. Otherwise a toast asks
                    // for members.
                    if(ScStringUtil.isNotBlank(groupid)){//入群
                        if(addList.size()>0){
                            Intent con = new Intent();
                            Gson gson=new Gson();
                            String userString = gson.toJson(addList);
                            con.putExtra("addlist", userString);
                            setResult(Activity.RESULT_OK, con);
                            finish();
                        }else {
                            ScToastUtil.showCenterToast(activity, "请添加入群成员");
                        }
                    }else {//创建群组
                        if (addList.size() > 0) {
                            // With type "createGroup", the picks go to the confirmation screen as
                            // request 0x01, whose result is handled as case 1.
                            if(ScStringUtil.isNotBlank(type)){
                                if("createGroup".equals(type)){
                                    intent = new Intent(activity, SureGroupMemberActivity.class);
                                    Gson gson=new Gson();
                                    String userString = gson.toJson(addList);
                                    intent.putExtra("addlist", userString);
                                    ScActivityUtil.startForResult(activity, intent, 0x01);
                                    return;
                                }
                            }

                            // In single-contact mode only the first pick is returned, as a
                            // UserInfo.
                            if("1".equals(contact)){
                                UserInfo user = new UserInfo(addList.get(0).getOutUserId(), addList.get(0).getUserName(), addList.get(0).getUserImg() == null ? null : Uri.parse(addList.get(0).getUserImg()));
                                Intent con = new Intent();
                                con.putExtra("contact", user);
                                con.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                setResult(Activity.RESULT_OK, con);
                                finish();
                            }else {
                                Intent con = new Intent();
                                Gson gson=new Gson();
                                String userString = gson.toJson(addList);
                                con.putExtra("addlist", userString);
                                setResult(Activity.RESULT_OK, con);
                                finish();
                            }
                        } else {
                            ScToastUtil.showCenterToast(activity, "请添加入群成员");
                        }
                    }
                    break;
                case R.id.rl_search:
                    // In program mode the search screen gets groupid "1" and no total, rather than
                    // this screen's group id.
                    if(ScStringUtil.isNotBlank(program)){//清单
                        intent = new Intent(activity, GroupSearchActivity.class);
                        if (addList.size() > 0){
                            Gson gson=new Gson();
                            String userString = gson.toJson(addList);
                            intent.putExtra("addlist", userString);
                        }
                        intent.putExtra("program",program);
                        intent.putExtra("groupid","1");
                        ScActivityUtil.startForResult(activity, intent, 5);
                    }else {
                        intent = new Intent(activity, GroupSearchActivity.class);
                        if (addList.size() > 0){
                            Gson gson=new Gson();
                            String userString = gson.toJson(addList);
                            intent.putExtra("addlist", userString);
                        }
                        // Outside program mode, the search screen gets the real group id and
                        // member count only when a group is set. Both branches reply as request 5.
                        if(ScStringUtil.isNotBlank(groupid)){
                            intent.putExtra("groupid", groupid);
                            intent.putExtra("total", total);
                        }
                        ScActivityUtil.startForResult(activity, intent, 5);
                    }
                    break;
            }
        }
    }
}
