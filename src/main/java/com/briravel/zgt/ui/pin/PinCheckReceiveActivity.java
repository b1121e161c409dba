/*
 * Shows who has and has not acknowledged a pin, as an expandable two-level list. getData posts the
 * pin id to the server with a loading dialog; handleMessage receives the SoapResult, parses its
 * data with fastjson into PinCheckNodeBean and calls setNode. setNode builds one header per option
 * that has acceptances, titled with a letter and a count. When no option qualifies, it builds a
 * single accepted group from the plain accept list instead. It then adds a not-accepted group, and
 * OptionAdapter renders the headers with PinCheckFirstProvider and the person rows with
 * PinCheckSecondProvider.
 */
package com.briravel.zgt.ui.pin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityPinCheckReceiveBinding;
import com.briravel.zgt.entity.PinCheckNodeBean;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinCheckReceiveActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    private Handler handler;
    ActivityPinCheckReceiveBinding binding;
    private String id;
    private Intent intent;
    /**
     * Created when the field is initialised, so it exists before initView attaches it to the
     * RecyclerView.
     */
    private OptionAdapter optionAdapter = new OptionAdapter();
    private PinCheckNodeBean pinCheckNodeBean;
    List<PinCheckNodeBean.OptionsListBean> optionsListBeanList = new ArrayList<>();
    List<PinCheckNodeBean.NoAcceptListBean> noAcceptListBeanList = new ArrayList<>();
    List<PinCheckNodeBean.AcceptListBean> acceptListBeanList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityPinCheckReceiveBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);

        binding.recyclerViewOption.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewOption.setAdapter(optionAdapter);
    }

    @Override
    protected void initData() {
        // Any exception while reading the extra or starting the request is swallowed. When there
        // is no intent, no request is made and the list stays empty.
        try {
            intent = getIntent();
            if (intent != null) {
                id = intent.getStringExtra("id");
                getData();
            }

        } catch (Exception e) {
        }

        // A child-view click only shows the row position as a toast.
        optionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ScToastUtil.showCenterToast(getActivity(), position + "");
            }
        });
    }

    private void getData() {
        ScLoading.show(getActivity());
        Map<String, String> parmas = new HashMap<>();
        parmas.put("id", id);

        // The reply is posted to the handler tagged 0x4060, and handleMessage matches that tag
        // before parsing.
        WstRestClient.getInstance().apiRequest("/pin-rest/pin/getPinAllByPinId", HttpMethod.POST_FORM,
                parmas, ResponseType.CUSTOM, handler, 0x4060);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The loading dialog is dismissed before the tag is checked, so any message ends the
        // loading state.
        ScLoading.dismiss(getActivity());
        // The cast assumes every message posted to this handler carries a SoapResult.
        SoapResult soapResult = (SoapResult) msg.obj;

        if (msg.what == 0x4060) {
            try {
                // A false flag or null data gives a retry toast. A parse failure inside setNode is
                // only logged, and the list is left as it was.
                if (soapResult.isFlag() && soapResult.getData() != null) {
                    pinCheckNodeBean = JSONObject.parseObject(soapResult.getData(), PinCheckNodeBean.class);
                    setNode();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
            } catch (Exception e) {
                ScLogUtil.d("zgt", e.toString());
            }

        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_back) {
            finish();
        }
    }

    private void setNode() {
        // Copies each server list into the fields; a null list from the server becomes an empty
        // list.
        if (pinCheckNodeBean.getOptionsList() != null) {
            optionsListBeanList.clear();
            optionsListBeanList.addAll(pinCheckNodeBean.getOptionsList());
        } else {
            optionsListBeanList = new ArrayList<>();
        }
        if (pinCheckNodeBean.getAcceptList() != null) {
            acceptListBeanList.clear();
            acceptListBeanList.addAll(pinCheckNodeBean.getAcceptList());
        } else {
            acceptListBeanList = new ArrayList<>();
        }
        if (pinCheckNodeBean.getNoAcceptList() != null) {
            noAcceptListBeanList.clear();
            noAcceptListBeanList.addAll(pinCheckNodeBean.getNoAcceptList());
        } else {
            noAcceptListBeanList = new ArrayList<>();
        }

        List<PinCheckNodeBean.OptionsListBean> optionsListBeans = new ArrayList<>();

        // Keeps only options that have at least one acceptance, and retitles each bean in place.
        // The letter comes from the index in the full option list, so an option at index 2 with 3
        // acceptances becomes "C、 " + content + "（3）". Options at index 5 or later get no letter.
        for (int i = 0; i < optionsListBeanList.size(); i++) {
            if (optionsListBeanList.get(i).getAccepts() != null && optionsListBeanList.get(i).getAccepts().size() > 0) {
                String content = optionsListBeanList.get(i).getOptionsContent();
                String content2 = "（" + optionsListBeanList.get(i).getAccepts().size() + "）";
                String content3 = "";
                if (i == 0) {
                    content3 = "A、 ";
                } else if (i == 1) {
                    content3 = "B、 ";
                } else if (i == 2) {
                    content3 = "C、 ";
                } else if (i == 3) {
                    content3 = "D、 ";
                } else if (i == 4) {
                    content3 = "E、 ";
                }
                optionsListBeanList.get(i).setOptionsContent(content3 + content + content2);
                optionsListBeans.add(optionsListBeanList.get(i));
            }

        }

        List<BaseNode> baseNodeList = new ArrayList<>();
        // optionsListBeanList ends up holding only the options that will get header rows, and the
        // check after this block relies on that.
        if (optionsListBeans.size() == 0) {
            optionsListBeanList.clear();
        } else {
            optionsListBeanList.clear();
            optionsListBeanList.addAll(optionsListBeans);
            for (int i = 0; i < optionsListBeanList.size(); i++) {
                List<BaseNode> secondNodeList = new ArrayList<>();
                // Each person who accepted the option becomes a leaf node with their name, avatar,
                // receipt time and book user id.
                for (int j = 0; j < optionsListBeanList.get(i).getAccepts().size(); j++) {
                    secondNodeList.add(new SecondNode(optionsListBeanList.get(i).getAccepts().get(j).getUserName(),
                            optionsListBeanList.get(i).getAccepts().get(j).getUserHead(),
                            optionsListBeanList.get(i).getAccepts().get(j).getReceiptTime(),
                            optionsListBeanList.get(i).getAccepts().get(j).getBookUserId()));
                }
                baseNodeList.add(new FirstNode(secondNodeList, optionsListBeanList.get(i).getOptionsContent()));
            }

        }
        // The plain accepted group appears only when no option produced a header, so acceptances
        // are not listed twice.
        if (acceptListBeanList.size() > 0 && optionsListBeanList.size() == 0) {
            List<BaseNode> secondNodeList = new ArrayList<>();
            for (int j = 0; j < acceptListBeanList.size(); j++) {
                secondNodeList.add(new SecondNode(acceptListBeanList.get(j).getUserName(),
                        acceptListBeanList.get(j).getUserHead(),
                        acceptListBeanList.get(j).getReceiptTime(),
                        acceptListBeanList.get(j).getBookUserId()));
            }
            baseNodeList.add(new FirstNode(secondNodeList, "已回执（" + acceptListBeanList.size() + "）"));
        }
        // Not-accepted people have no receipt time, so their rows get an empty time string.
        if (noAcceptListBeanList.size() > 0) {
            List<BaseNode> secondNodeList = new ArrayList<>();
            for (int j = 0; j < noAcceptListBeanList.size(); j++) {
                secondNodeList.add(new SecondNode(noAcceptListBeanList.get(j).getUserName(),
                        noAcceptListBeanList.get(j).getUserHead(),
                        "",
                        noAcceptListBeanList.get(j).getBookUserId()));
            }
            baseNodeList.add(new FirstNode(secondNodeList, "未回执（" + noAcceptListBeanList.size() + "）"));
        }
        optionAdapter.setList(baseNodeList);
        // Replaces the tree data and redraws every row.
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setScreenState(Boolean lightMode, Boolean statusTextMode) {
        super.setScreenState(true, true);
    }

    /**
     * Group header node. It starts collapsed, and its children are fixed when it is built.
     */
    public class FirstNode extends BaseExpandNode {
        private List<BaseNode> childNode;
        private String title;

        public FirstNode(List<BaseNode> childNode, String title) {
            this.childNode = childNode;
            this.title = title;
            setExpanded(false);
        }

        public String getTitle() {
            return title;
        }

        @Override
        public List<BaseNode> getChildNode() {
            return childNode;
        }
    }

    /**
     * Leaf person node. getChildNode returns null, so it can never be expanded.
     */
    public class SecondNode extends BaseNode {
        private String time;
        private String title;
        private String img;
        private String outUserId;

        public SecondNode(String name, String img, String time, String outUserId) {
            this.title = name;
            this.img = img;
            this.time = time;
            this.outUserId = outUserId;
        }

        public String getOutUserId() {
            return outUserId;
        }

        public String getTime() {
            return time;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }
    }

    public class OptionAdapter extends BaseNodeAdapter {
        /**
         * The payload PinCheckFirstProvider sends with expand/collapse and checks for before
         * animating the arrow.
         */
        public final static int EXPAND_COLLAPSE_PAYLOAD = 110;

        public OptionAdapter() {
            addNodeProvider(new PinCheckFirstProvider());
            addNodeProvider(new PinCheckSecondProvider());

        }

        /**
         * Returns 1 for FirstNode, matching PinCheckFirstProvider's view type, 2 for SecondNode,
         * and -1 for any other node.
         */
        @Override
        protected int getItemType(@NotNull List<? extends BaseNode> list, int i) {
            BaseNode node = list.get(i);
            if (node instanceof FirstNode) {
                return 1;
            } else if (node instanceof SecondNode) {
                return 2;
            }
            return -1;
        }
    }

}
