/*
 * Shows combined address-book search results in three sections (contacts, groups and
 * organisational units), each a short non-scrolling list with a "more" link. A search-text event
 * clears the lists and calls setSearchResult, which sends a request whose reply comes back through
 * the Handler to handleMessage. The reply's message code decides between filling all three
 * sections and appending one page to a single section. A sticky share event puts the fragment in
 * share mode, where tapping a contact or group opens a share popup instead of navigating. The
 * popup's result event unregisters the fragment and closes the host activity.
 */
package com.briravel.zgt.ui.fragment.AddressSearchFragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.ShareMessageWindow;
import com.briravel.zgt.databinding.FragmentSearchAllBinding;
import com.briravel.zgt.entity.SearchLxrBean;
import com.briravel.zgt.entity.SearchQzBean;
import com.briravel.zgt.entity.SearchZzdwBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.ShareMessageEvent;
import com.briravel.zgt.event.ShareMessageFlagEvent;
import com.briravel.zgt.imp.ShareMessageCallBack;
import com.briravel.zgt.ui.activity.AddressBook.AddressDetailActivity;
import com.briravel.zgt.ui.activity.AddressBook.AddressSearchActivity;
import com.briravel.zgt.ui.activity.AddressBook.BookListActivity;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.adapter.SearchLxrAdapter;
import com.briravel.zgt.ui.adapter.SearchQzAdapter;
import com.briravel.zgt.ui.adapter.SearchZzdwAdapter;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Handler.Callback so the Handler built in initView routes request replies into
 * handleMessage on the looper of the thread that ran initView.
 */
public class SearchAllFragment extends ScBaseFragment implements Handler.Callback {
    private FragmentSearchAllBinding binding;

    /**
     * Created in initView with this fragment as its callback; setSearchResult passes it to the
     * request client together with a message code.
     */
    private Handler handler;

    /**
     * Query text sent as queryStr; it stays empty until the first search event sets it, so a
     * refresh before that searches with an empty string.
     */
    private String searchName = "";

    private SearchLxrAdapter perAdapter;
    private List<SearchLxrBean> mUserList;


    private List<SearchZzdwBean> mOrgList;
    private SearchZzdwAdapter orgAdapter;

    private List<SearchQzBean> mQzList;
    private SearchQzAdapter qzAdapter;


    /**
     * Page numbers sent with requests; the per-category ones decide in the setXList methods
     * whether a returned page replaces its list (page 1) or is appended to it.
     */
    private int currentPageNo = 1;
    private int currentPageNo_USER = 1;
    private int currentPageNo_ORG = 1;
    private int currentPageNo_QZ = 1;

    /**
     * Rows requested per category, and also the threshold below which a returned page is taken as
     * the last one.
     */
    private int pageSize = 3;
    /**
     * Per-category flags set once a category has no further pages; the combined reply clears each
     * one whose rows field is present.
     */
    private boolean isComplete = false;
    private boolean isComplete_org = false;
    private boolean isComplete_qz = false;

    private AddressSearchActivity activity;

    /**
     * Totals reported by the server for each category; they are shown in the more labels and
     * compared with the list size to hide the more link.
     */
    private int userTotal;
    private int orgTotal;
    private int qzTotal;


    /**
     * Share mode is turned on only by a non-blank sticky ShareMessageEvent, which also fills
     * addressShareBean, so the bean is non-null whenever share is true.
     */
    private boolean share = false;
    private AddressShareBean addressShareBean;
    ShareMessageWindow shareMessageWindow;


    @Override
    protected View getLayoutId() {
        binding = FragmentSearchAllBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Registering here delivers any pending sticky ShareMessageEvent at once, so share mode is
        // settled before initList attaches the item click handlers.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        // The cast requires the host to be AddressSearchActivity; the more links call its jump
        // methods.
        activity = (AddressSearchActivity) getActivity();
        binding.userMore.setOnClickListener(new MyClick());
        binding.orgMore.setOnClickListener(new MyClick());
        binding.qzMore.setOnClickListener(new MyClick());

        initList();
    }

    @Override
    protected void initData() {
        // Both callbacks post a ShareMessageFlagEvent. This fragment is subscribed to it, so
        // onGetMessageFlag also runs here: it unregisters and finishes the activity.
        shareMessageWindow = new ShareMessageWindow(getActivity(), new ShareMessageCallBack() {
            @Override
            public void onSuccess() {
                ShareMessageFlagEvent eventFlag = new ShareMessageFlagEvent();
                eventFlag.setFlag(true);
                EventBus.getDefault().post(eventFlag);
                getActivity().finish();
            }

            @Override
            public void onError() {
                ShareMessageFlagEvent eventFlag = new ShareMessageFlagEvent();
                eventFlag.setFlag(false);
                EventBus.getDefault().post(eventFlag);
                getActivity().finish();
            }
        });


    }

    @Override
    protected void refreshData() {
        // A persisted string flag under this key requests one re-run of the combined search;
        // setting it back to false makes later refreshes skip the request until the flag is set
        // again.
        if ("true".equals(SpUtil.getInstance().decodeString("SearchAllFragment"))) {
            // The empty type makes setSearchResult send the combined request, so all three
            // sections are reloaded.
            setSearchResult(currentPageNo, "");
            SpUtil.getInstance().encode("SearchAllFragment", "false");
        }
    }

    @Override
    protected void noVisibleData() {

    }

    private void initList() {
        //联系人
        binding.rvLxr.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The same list object is handed to the adapter, so the rows that setUserList puts into
        // mUserList are the ones the adapter displays.
        mUserList = new ArrayList<>();
        perAdapter = new SearchLxrAdapter(getActivity(), mUserList);
        binding.rvLxr.setAdapter(perAdapter);
        perAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In share mode the tapped contact's id, name and avatar, with a private
                // conversation type, overwrite the shared bean before it is handed to the popup.
                if (share && shareMessageWindow != null) {
                    addressShareBean.setUserId(mUserList.get(position).getId());
                    addressShareBean.setUserName(mUserList.get(position).getUserName());
                    addressShareBean.setUserHead(mUserList.get(position).getUserImg());
                    addressShareBean.setConversationType(Conversation.ConversationType.PRIVATE);
                    //弹出分享信息框
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                } else {
                    // Otherwise it opens the contact's detail screen, passing both the record id
                    // and the outer user id.
                    Intent intent = new Intent(getActivity(), AddressDetailActivity.class);
                    intent.putExtra("id", mUserList.get(position).getId());
                    intent.putExtra("userid", mUserList.get(position).getOutUserId());
                    ScActivityUtil.start(getActivity(), intent);
                }

            }
        });


        //群组
        binding.rvQz.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mQzList = new ArrayList<>();
        qzAdapter = new SearchQzAdapter(getActivity(), mQzList);
        binding.rvQz.setAdapter(qzAdapter);
        qzAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // For a group in share mode, the group id, name and image fill the same bean
                // fields, with the conversation type set to GROUP.
                if (share && shareMessageWindow != null) {
                    addressShareBean.setUserId(mQzList.get(position).getGroupId());
                    addressShareBean.setUserName(mQzList.get(position).getGroupName());
                    addressShareBean.setUserHead(mQzList.get(position).getGroupImg());
                    addressShareBean.setConversationType(Conversation.ConversationType.GROUP);
                    //弹出分享信息框
                    shareMessageWindow.setData(addressShareBean);
                    shareMessageWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
                } else {
                    // 群组页
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "group");
                    // Outside share mode, tapping a group opens its RongIM group conversation,
                    // passing the group id, the group name and a bundle whose key entry is group.
                    RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP, mQzList.get(position).getGroupId(), mQzList.get(position).getGroupName(), bundle);
                }

            }
        });


        //组织单位
        binding.rvZzdw.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mOrgList = new ArrayList<>();
        orgAdapter = new SearchZzdwAdapter(getActivity(), mOrgList);
        binding.rvZzdw.setAdapter(orgAdapter);
        orgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //如果分享信息，把信息保存
                if (share) {
                    ShareMessageEvent event = new ShareMessageEvent();
                    event.setShareData(new Gson().toJson(addressShareBean));
                    EventBus.getDefault().postSticky(event);
                }
                Intent intent = new Intent(getActivity(), BookListActivity.class);
                intent.putExtra("id", mOrgList.get(position).getId());
                // The org's isHasUser value travels as the type extra.
                intent.putExtra("type", mOrgList.get(position).getIsHasUser());
                ScActivityUtil.start(getActivity(), intent);
            }
        });

    }

    /**
     * Builds the request parameters and picks a message code by type: 1 gives 273 (contacts page),
     * 2 gives 274 (org page), and any other value gives 272 (all sections). Both calls here pass
     * the empty string. The loading dialog shown here is dismissed at the top of handleMessage.
     */
    private void setSearchResult(Integer pageNo, String type) {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        // The token is read from the application at call time, and pageSize is sent whatever the
        // type.
        map.put("token", MyApplication.myApplication.getToken());
        map.put("pageNum", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", type);
        map.put("queryStr", searchName);

        if ("1".equals(type)) {
            //人员
            WstRestClient.getInstance().apiRequest("/addressBook/getQueryResultInfo", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 273);
        } else if ("2".equals(type)) {
            //组织单位
            WstRestClient.getInstance().apiRequest("/addressBook/getQueryResultInfo", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 274);
        } else {
            WstRestClient.getInstance().apiRequest("/addressBook/getQueryResultInfo", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 272);
        }
    }

    private class MyClick extends OnClickNoRepeatListener {
        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            // Each more link hands navigation to the host activity's matching jump method.
            switch (v.getId()) {
                case R.id.user_more:
                    activity.jumpLxr();
                    break;
                case R.id.org_more:
                    activity.jumpZzdw();
                    break;
                case R.id.qz_more:
                    activity.jumpQz();
                    break;
            }
        }

    }

    /**
     * Merges one page of contacts into mUserList and decides whether more can be loaded. Example
     * with pageSize 3 and a total of 5: a first page of 3 rows replaces the list; 3 is not below 3
     * and not equal to 5, so the link stays. A later page of 2 rows brings the list to 5, which is
     * below 3 for the page and equal to the total, so the link is hidden. An empty or null page
     * only marks the list complete.
     */
    private void setUserList(List<SearchLxrBean> list) {
        // Returns before initList has built the adapter, so the page is not used.
        if (perAdapter == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            isComplete = true;
            binding.userMore.setVisibility(View.GONE);
        } else {
            if (list.size() < pageSize) {
                isComplete = true;
                binding.userMore.setVisibility(View.GONE);
            }
            if (currentPageNo_USER == 1) {
                mUserList.clear();
                mUserList.addAll(list);
            } else {
                mUserList.addAll(list);
            }

            // Reaching the server total also ends paging, which covers a last page that is exactly
            // pageSize long.
            if (mUserList.size() == userTotal) {
                isComplete = true;
                binding.userMore.setVisibility(View.GONE);
            }

            // setNewInstance receives the same list the adapter already holds, and the notify call
            // redraws it.
            perAdapter.setNewInstance(mUserList);
            perAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Applies the same merge and completion rules as setUserList to organisational units, orgTotal
     * and the org more link.
     */
    private void setOrgList(List<SearchZzdwBean> list) {
        if (currentPageNo_ORG == 1 && list != null && list.size() != 0) {

        }

        if (orgAdapter == null) {
            return;
        }

        if (list == null || list.size() == 0) {
            isComplete_org = true;
            binding.orgMore.setVisibility(View.GONE);
        } else {
            if (list.size() < pageSize) {
                isComplete_org = true;
                binding.orgMore.setVisibility(View.GONE);
            }
            if (currentPageNo_ORG == 1) {
                mOrgList.clear();
                mOrgList.addAll(list);
            } else {
                mOrgList.addAll(list);
            }

            if (mOrgList.size() == orgTotal) {
                isComplete_org = true;
                binding.orgMore.setVisibility(View.GONE);
            }

            orgAdapter.setNewInstance(mOrgList);
            orgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the same merge and completion rules as setUserList to groups, qzTotal and the group
     * more link.
     */
    private void setQzList(List<SearchQzBean> list) {
        if (currentPageNo_QZ == 1) {
            if (list != null && list.size() != 0) {

            }
        }

        if (qzAdapter == null) {
            return;
        }

        if (list == null || list.size() == 0) {
            isComplete_qz = true;
            binding.qzMore.setVisibility(View.GONE);
        } else {
            if (list.size() < pageSize) {
                isComplete_qz = true;
                binding.qzMore.setVisibility(View.GONE);
            }
            if (currentPageNo_QZ == 1) {
                mQzList.clear();
                mQzList.addAll(list);
            } else {
                mQzList.addAll(list);
            }

            if (mQzList.size() == qzTotal) {
                isComplete_qz = true;
                binding.qzMore.setVisibility(View.GONE);
            }

            qzAdapter.setNewInstance(mQzList);
            qzAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply dismisses the loading dialog first, whatever code it carries.
        ScLoading.dismiss(getActivity());
        String lxrEmpty = "";
        String orgEmpty = "";
        String qzEmpty = "";

        // The request client puts a SoapResult in obj; the what value is the code chosen in
        // setSearchResult.
        SoapResult result = (SoapResult) msg.obj;

        switch (msg.what) {
            // In the full reply, each of linkUserPageList, orgPageList and groupPageList is an
            // object holding rows and total. A section whose rows field is present is shown, its
            // completion flag is cleared and its more label is set from total. An empty rows array
            // hides the section and marks it empty.
            case 272://全部
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(result.getData()).getAsJsonObject();
                        // 联系人
                        if (jsonObject != null && jsonObject.get("linkUserPageList").getAsJsonObject().get("rows") != null) {
                            binding.rvLxr.setVisibility(View.VISIBLE);//列表
                            binding.userMore.setVisibility(View.VISIBLE);//更多
                            binding.llLxr.setVisibility(View.VISIBLE);
                            isComplete = false;//可以加载
                            userTotal = jsonObject.get("linkUserPageList").getAsJsonObject().get("total").getAsInt();
                            // The label shows the server total, not the loaded count; for example,
                            // 3 rows loaded out of a total of 12 shows 12.
                            binding.txtLxrMore.setText("更多联系人(" + userTotal + ")");
                            // The rows element is turned back into text and parsed by Gson through
                            // a TypeToken, which carries the element type that a plain List class
                            // cannot.
                            List<SearchLxrBean> list = new Gson().fromJson(jsonObject.get("linkUserPageList").getAsJsonObject().get("rows").toString(), new TypeToken<List<SearchLxrBean>>() {
                            }.getType());
                            if (list.size() == 0) {
                                binding.rvLxr.setVisibility(View.GONE);
                                binding.userMore.setVisibility(View.GONE);
                                binding.llLxr.setVisibility(View.GONE);
                                lxrEmpty = "1";
                            } else {
                                binding.rvLxr.setVisibility(View.VISIBLE);//列表
                                binding.llLxr.setVisibility(View.VISIBLE);
                                setUserList(list);
                                lxrEmpty = "";
                            }
                        } else {
                            // With no rows field the section is hidden, but its empty marker stays
                            // blank, so it does not count toward the all-empty check.
                            binding.llLxr.setVisibility(View.GONE);
                        }

                        // 组织单位
                        if (jsonObject != null && jsonObject.get("orgPageList").getAsJsonObject().get("rows") != null) {
                            binding.rvZzdw.setVisibility(View.VISIBLE);//列表
                            binding.orgMore.setVisibility(View.VISIBLE);
                            binding.llOrg.setVisibility(View.VISIBLE);
                            isComplete_org = false;
                            orgTotal = jsonObject.get("orgPageList").getAsJsonObject().get("total").getAsInt();
                            binding.txtDwMore.setText("更多组织单位(" + orgTotal + ")");

                            List<SearchZzdwBean> list = new Gson().fromJson(jsonObject.get("orgPageList").getAsJsonObject().get("rows").toString(), new TypeToken<List<SearchZzdwBean>>() {
                            }.getType());
                            if (list.size() == 0) {
                                binding.rvZzdw.setVisibility(View.GONE);
                                binding.orgMore.setVisibility(View.GONE);
                                binding.llOrg.setVisibility(View.GONE);
                                orgEmpty = "1";
                            } else {
                                binding.rvZzdw.setVisibility(View.VISIBLE);//列表
                                binding.llOrg.setVisibility(View.VISIBLE);
                                setOrgList(list);
                                orgEmpty = "";
                            }
                        } else {
                            binding.rvZzdw.setVisibility(View.GONE);
                            binding.llOrg.setVisibility(View.GONE);
                        }

                        // 群组
                        if (jsonObject != null && jsonObject.get("groupPageList").getAsJsonObject().get("rows") != null) {
                            binding.rvQz.setVisibility(View.VISIBLE);//列表
                            binding.qzMore.setVisibility(View.VISIBLE);
                            binding.llQz.setVisibility(View.VISIBLE);
                            isComplete_qz = false;
                            qzTotal = jsonObject.get("groupPageList").getAsJsonObject().get("total").getAsInt();
                            binding.txtQzMore.setText("更多群组(" + qzTotal + ")");
                            List<SearchQzBean> list = new Gson().fromJson(jsonObject.get("groupPageList").getAsJsonObject().get("rows").toString(), new TypeToken<List<SearchQzBean>>() {
                            }.getType());
                            if (list.size() == 0) {
                                binding.rvQz.setVisibility(View.GONE);
                                binding.qzMore.setVisibility(View.GONE);
                                binding.llQz.setVisibility(View.GONE);
                                qzEmpty = "1";
                            } else {
                                binding.rvQz.setVisibility(View.VISIBLE);//列表
                                binding.llQz.setVisibility(View.VISIBLE);
                                setQzList(list);
                            }
                        } else {
                            binding.rvQz.setVisibility(View.GONE);
                            binding.llQz.setVisibility(View.GONE);
                        }

                        // The empty view replaces the results only when all three sections
                        // returned an empty rows array.
                        if ("1".equals(lxrEmpty) && "1".equals(orgEmpty) && "1".equals(qzEmpty)) {
                            binding.noEmpty.setVisibility(View.GONE);
                            binding.empty.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.noEmpty.setVisibility(View.VISIBLE);
                            binding.empty.emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // A false flag or null data shows the empty view, as does any exception
                        // thrown while parsing.
                        binding.noEmpty.setVisibility(View.GONE);
                        binding.empty.emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    binding.noEmpty.setVisibility(View.GONE);
                    binding.empty.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            // Contact page reply: updates the total and label, then merges the rows through
            // setUserList. Exceptions are caught and ignored, leaving the list as it was.
            case 273:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(result.getData()).getAsJsonObject();
                        // 联系人
                        if (jsonObject != null && jsonObject.get("linkUserPageList").getAsJsonObject().get("rows") != null) {
                            userTotal = jsonObject.get("linkUserPageList").getAsJsonObject().get("total").getAsInt();
                            binding.txtLxrMore.setText("更多联系人(" + userTotal + ")");
                            List<SearchLxrBean> list = new Gson().fromJson(jsonObject.get("linkUserPageList").getAsJsonObject().get("rows").toString(), new TypeToken<List<SearchLxrBean>>() {
                            }.getType());
                            setUserList(list);
                        }
                    }
                } catch (Exception e) {

                }
                break;
            // Org page reply, handled the same way through orgTotal, the org label and setOrgList.
            case 274:
                try {
                    if (result.isFlag() && result.getData() != null) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(result.getData()).getAsJsonObject();
                        // 组织单位
                        if (jsonObject != null && jsonObject.get("orgPageList").getAsJsonObject().get("rows") != null) {
                            orgTotal = jsonObject.get("orgPageList").getAsJsonObject().get("total").getAsInt();
                            binding.txtDwMore.setText("更多组织单位(" + orgTotal + ")");
                            List<SearchZzdwBean> list = new Gson().fromJson(jsonObject.get("orgPageList").getAsJsonObject().get("rows").toString(), new TypeToken<List<SearchZzdwBean>>() {
                            }.getType());
                            setOrgList(list);

                        }
                    }
                } catch (Exception e) {

                }
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    //用于获取搜索框的内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        // Only events tagged with this position start a search. The three lists are swapped for
        // new empty ones given to their adapters, so old results disappear before the request goes
        // out.
        if ("AddressSearchActivity".equals(event.getPosition())) {
            List<SearchLxrBean> beanList = new ArrayList<>();
            List<SearchZzdwBean> beanZzList = new ArrayList<>();
            List<SearchQzBean> beanQList = new ArrayList<>();
            if (perAdapter != null) {
                mUserList = beanList;
                perAdapter.setNewInstance(mUserList);
                perAdapter.notifyDataSetChanged();
            }
            if (orgAdapter != null) {
                mOrgList = beanZzList;
                orgAdapter.setNewInstance(mOrgList);
                orgAdapter.notifyDataSetChanged();
            }
            if (qzAdapter != null) {
                mQzList = beanQList;
                qzAdapter.setNewInstance(mQzList);
                qzAdapter.notifyDataSetChanged();
            }
            // The search restarts from page 1 with the event's text as the query.
            currentPageNo = 1;
            searchName = event.getmMsg();
            setSearchResult(currentPageNo, "");
        }
    }

    //用于接收分享的信息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareMessageEvent event) {
        // Blank share data leaves share mode and the bean as they were.
        if (ScStringUtil.isNotBlank(event.getShareData())) {
            share = true;
            addressShareBean = new Gson().fromJson(event.getShareData(), AddressShareBean.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessageFlag(ShareMessageFlagEvent event) {
        // Unregistering first stops further events from reaching this fragment while its activity
        // finishes; this handler runs for both success and failure flags.
        EventBus.getDefault().unregister(this);
        // The event has already reached every subscriber, so it is not posted again.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, not only share events, so a stale
        // ShareMessageEvent is not delivered to the next subscriber that registers.
        EventBus.getDefault().removeAllStickyEvents();
    }
}
