/*
 * Shows the invitees of one schedule, filtered by a mode string taken from the fragment arguments.
 * onCreate reads the mode and schedule id, then initView picks one of four list/adapter pairs and
 * sends a query with a matching status value and message code. The network reply comes back
 * through the Handler to handleMessage, which switches on that code to fill the matching adapter.
 * Pull-to-refresh repeats the same query, and tapping a row opens AddressDetailActivity with the
 * row's outUserId. onCreate must run before initView, and initView must create the handler before
 * any getDb call.
 */
package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentHandleInviteBinding;
import com.briravel.zgt.ui.activity.AddressBook.AddressDetailActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.List;

public class HandleInviteFragment extends ScBaseFragment implements Handler.Callback {

    /**
     * Set in getLayoutId; initView, initData and handleMessage all read it, so it must be inflated
     * before any of them runs.
     */
    FragmentHandleInviteBinding binding;

    private static final String ARG_PARAM1 = "param1";
    private static final String ID = "id";

    /**
     * Mode key from newInstance. Only "yjs", "yjj", "dd" and "qb" load data; any other value
     * leaves the RecyclerView without an adapter. It must be non-null before initView, so the
     * fragment is meant to be built through newInstance.
     */
    private String mParam1;
    /**
     * Sent as scheduleId in every query made by getDb.
     */
    private String id;

    /**
     * Only the adapter matching mParam1 is created per instance, and handleMessage uses the one
     * whose number equals the message code, so each mode relies on its codes staying paired.
     */
    private HandleInviteAdapter myHandleAdapter1;
    private HandleInviteAdapter myHandleAdapter2;
    private HandleInviteAdapter myHandleAdapter3;
    private HandleInviteAdapter myHandleAdapter4;

    private List<HandleInviteBean> handleList1;
    private List<HandleInviteBean> handleList2;
    private List<HandleInviteBean> handleList3;
    private List<HandleInviteBean> handleList4;

    /**
     * Shared by all click listeners and replaced on every tap.
     */
    private Intent intent;

    /**
     * Created in initView with this fragment as callback and handed to WstRestClient, so replies
     * land in handleMessage; getDb needs it to exist first.
     */
    private Handler handler;

    @Override
    protected View getLayoutId() {
        binding = FragmentHandleInviteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Mode to query mapping: "yjs" uses status 4 and code 1, "yjj" uses 5 and 2, "dd" uses 6
        // and 3, "qb" uses -1 and 4. The refresh listener in initData repeats the same pairs, so
        // change both together.
        if (mParam1.equals("yjs")) {
            initList1();
        } else if (mParam1.equals("yjj")) {
            initList2();
        } else if (mParam1.equals("dd")) {
            initList3();
        } else if (mParam1.equals("qb")) {
            initList4();
        }
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initData() {
        // A pull re-sends the current mode's query; handleMessage ends the refresh animation when
        // any reply arrives.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mParam1.equals("yjs")) {
                    getDb(4, 1);
                } else if (mParam1.equals("yjj")) {
                    getDb(5, 2);
                } else if (mParam1.equals("dd")) {
                    getDb(6, 3);
                } else if (mParam1.equals("qb")) {
                    getDb(-1, 4);
                }
            }
        });
    }

    @Override
    protected void noVisibleData() {

    }

    /**
     * The adapter is attached before the request is sent, so the reply always has an adapter to
     * fill. The click listener reads from getData() rather than handleList1 because handleMessage
     * swaps in a new list on each reply.
     */
    private void initList1() {
        handleList1 = new ArrayList<>();
        myHandleAdapter1 = new HandleInviteAdapter(handleList1);
        binding.recyclerView.setAdapter(myHandleAdapter1);
        getDb(4, 1);
        myHandleAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                intent = new Intent(getActivity(), AddressDetailActivity.class);
                // i is the tapped position within the adapter's current data, so the id matches
                // the row shown.
                intent.putExtra("userid",myHandleAdapter1.getData().get(i).getOutUserId());
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    /**
     * Same flow as initList1, with status 5 and message code 2.
     */
    private void initList2() {
        handleList2 = new ArrayList<>();
        myHandleAdapter2 = new HandleInviteAdapter(handleList2);
        binding.recyclerView.setAdapter(myHandleAdapter2);
        getDb(5, 2);
        myHandleAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                intent = new Intent(getActivity(), AddressDetailActivity.class);
                intent.putExtra("userid",myHandleAdapter2.getData().get(i).getOutUserId());
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    /**
     * Same flow as initList1, with status 6 and message code 3.
     */
    private void initList3() {
        handleList3 = new ArrayList<>();
        myHandleAdapter3 = new HandleInviteAdapter(handleList3);
        binding.recyclerView.setAdapter(myHandleAdapter3);
        getDb(6, 3);
        myHandleAdapter3.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                intent = new Intent(getActivity(), AddressDetailActivity.class);
                intent.putExtra("userid",myHandleAdapter3.getData().get(i).getOutUserId());
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    /**
     * Same flow as initList1, with status -1 and message code 4.
     */
    private void initList4() {
        handleList4 = new ArrayList<>();
        myHandleAdapter4 = new HandleInviteAdapter(handleList4);
        binding.recyclerView.setAdapter(myHandleAdapter4);
        getDb(-1, 4);
        myHandleAdapter4.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                intent = new Intent(getActivity(), AddressDetailActivity.class);
                intent.putExtra("userid",myHandleAdapter4.getData().get(i).getOutUserId());
                ScActivityUtil.start(getActivity(), intent);
            }
        });
    }

    /**
     * param1 becomes the mode under "param1" and param2 the schedule id under "id"; onCreate reads
     * both back under the same keys.
     */
    public static HandleInviteFragment newInstance(String param1, String param2) {
        HandleInviteFragment fragment = new HandleInviteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ID, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            id = getArguments().getString(ID);
        }
    }

    /**
     * Binds each invitee to an adapter_handle_invite_list row: name, organization and a head image
     * with a 10 radius that falls back to default_icon when loading fails.
     */
    public class HandleInviteAdapter extends BaseQuickAdapter<HandleInviteBean, BaseViewHolder> {

        public HandleInviteAdapter(List<HandleInviteBean> data) {
            super(R.layout.adapter_handle_invite_list, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HandleInviteBean bean) {
            baseViewHolder.setText(R.id.name, bean.getBeInviteUserName());
            baseViewHolder.setText(R.id.org, bean.getOrganizationName());
            ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setPath(bean.getInviteHead()).setRadius(10).load((ImageView) baseViewHolder.getView(R.id.head));
        }
    }

    /**
     * Request body for getDb. Gson turns its field names scheduleId, token and status into the
     * JSON keys, so renaming a field changes the request.
     */
    public class HandleInviteSubBean {
        private String scheduleId;
        private String token;
        private int status;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }
    }

    /**
     * i is the status filter and msg is the reply code. The call returns at once, and the result
     * arrives later in handleMessage.
     */
    private void getDb(int i, int msg) {
        HandleInviteSubBean bean = new HandleInviteSubBean();
        bean.setScheduleId(id);
        bean.setStatus(i);
        bean.setToken(MyApplication.myApplication.getToken());
        // handleMessage switches on the same codes, 1 to 4, that callers pass as msg here.
        WstRestClient.getInstance().apiRequest("/calendar-rest/schedule/invite/queryInviteByScheduleId", HttpMethod.POST_JSON, new Gson().toJson(bean), ResponseType.CUSTOM, handler, msg);
    }

    /**
     * One invitee element parsed by Gson from the reply data; field names must match the JSON
     * keys. beInviteUserId is typed Object, so Gson accepts whatever JSON type arrives there.
     */
    public class HandleInviteBean {
        private String beInviteUserName;
        private Object beInviteUserId;
        private String organizationName;
        private String outUserId;
        private String inviteHead;
        private String id;
        private String scheduleId;
        private Integer status;

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getOutUserId() {
            return outUserId;
        }

        public void setOutUserId(String outUserId) {
            this.outUserId = outUserId;
        }

        public String getInviteHead() {
            return inviteHead;
        }

        public void setInviteHead(String inviteHead) {
            this.inviteHead = inviteHead;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Object getBeInviteUserId() {
            return beInviteUserId;
        }

        public void setBeInviteUserId(Object beInviteUserId) {
            this.beInviteUserId = beInviteUserId;
        }

        public String getBeInviteUserName() {
            return beInviteUserName;
        }

        public void setBeInviteUserName(String beInviteUserName) {
            this.beInviteUserName = beInviteUserName;
        }
    }

    /**
     * Ends the refresh animation after a 100 ms delay on every reply, successful or not. When
     * isFlag is true, it parses the data into a fresh list, hands it to the matching adapter and
     * shows the empty layout when the list is empty. A parse exception is swallowed, which leaves
     * the previously shown rows in place. When isFlag is false, nothing but the refresh state
     * changes.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        binding.refreshLayout.finishRefresh(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 1:
                if (soapResult.isFlag()) {
                    try {
                        Gson gson = new Gson();
                        List<HandleInviteBean> list = gson.fromJson(soapResult.getData(), new TypeToken<List<HandleInviteBean>>() {
                        }.getType());
                        handleList1 = new ArrayList<>();
                        // For example, 3 parsed items become 3 rows and the empty view is removed;
                        // 0 items clear the rows and show layout_empty_view.
                        if (list.size() > 0) {
                            handleList1.addAll(list);
                            myHandleAdapter1.setNewInstance(handleList1);
                            myHandleAdapter1.removeEmptyView();
                        } else {
                            myHandleAdapter1.setNewInstance(handleList1);
                            myHandleAdapter1.setEmptyView(R.layout.layout_empty_view);
                        }
                    } catch (Exception ignored) {

                    }

                }
                break;
            // Same handling as case 1, for adapter 2 and handleList2.
            case 2:
                if (soapResult.isFlag()) {
                    try {
                        Gson gson = new Gson();
                        List<HandleInviteBean> list = gson.fromJson(soapResult.getData(), new TypeToken<List<HandleInviteBean>>() {
                        }.getType());
                        handleList2 = new ArrayList<>();
                        if (list.size() > 0) {
                            handleList2.addAll(list);
                            myHandleAdapter2.setNewInstance(handleList2);
                            myHandleAdapter2.removeEmptyView();
                        } else {
                            myHandleAdapter2.setNewInstance(handleList2);
                            myHandleAdapter2.setEmptyView(R.layout.layout_empty_view);
                        }
                    } catch (Exception ignored) {

                    }

                }
                break;
            // Same handling as case 1, for adapter 3 and handleList3.
            case 3:
                if (soapResult.isFlag()) {
                    try {
                        Gson gson = new Gson();
                        List<HandleInviteBean> list = gson.fromJson(soapResult.getData(), new TypeToken<List<HandleInviteBean>>() {
                        }.getType());
                        handleList3 = new ArrayList<>();
                        if (list.size() > 0) {
                            handleList3.addAll(list);
                            myHandleAdapter3.setNewInstance(handleList3);
                            myHandleAdapter3.removeEmptyView();
                        } else {
                            myHandleAdapter3.setNewInstance(handleList3);
                            myHandleAdapter3.setEmptyView(R.layout.layout_empty_view);
                        }
                    } catch (Exception ignored) {

                    }

                }
                break;
            // Same handling as case 1, for adapter 4 and handleList4.
            case 4:
                if (soapResult.isFlag()) {
                    try {
                        Gson gson = new Gson();
                        List<HandleInviteBean> list = gson.fromJson(soapResult.getData(), new TypeToken<List<HandleInviteBean>>() {
                        }.getType());
                        handleList4 = new ArrayList<>();
                        if (list.size() > 0) {
                            handleList4.addAll(list);
                            myHandleAdapter4.setNewInstance(handleList4);
                            myHandleAdapter4.removeEmptyView();
                        } else {
                            myHandleAdapter4.setNewInstance(handleList4);
                            myHandleAdapter4.setEmptyView(R.layout.layout_empty_view);
                        }
                    } catch (Exception ignored) {

                    }

                }
                break;
        }
        // Returning false lets Handler also run its own handleMessage after this callback.
        return false;
    }
}
