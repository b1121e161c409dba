/*
 * Shows one received pin to its recipient and lets them answer it with a receipt or leave messages
 * on it. initData reads the id and pinId extras, then fires a detail fetch and a read-status
 * update through WstRestClient. Every reply comes back through handleMessage, keyed by the request
 * code given as the last argument. A good detail reply fills pinReceiveBean, and handleData
 * redraws the header, attachment grid, leave list and options, then calls setHuiZhi for an
 * unanswered pin or setHuiZhiDone otherwise. Answering closes the screen, while sending a leave
 * clears the box and refetches, so handleData and its listener setup run again on every refresh.
 */
package com.briravel.zgt.ui.pin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityPinDetailReceiveBinding;
import com.briravel.zgt.entity.PinReceiveBean;
import com.briravel.zgt.ui.activity.PreviewActivity;
import com.briravel.zgt.utils.OkUploadUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinDetailReceiveActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityPinDetailReceiveBinding binding;

    private Intent intent;
    private Handler handler;
    /**
     * id is sent alone to the read-status call, and pinId alone keys leave messages and the
     * receipt-list screen. The detail fetch and the answer call send both.
     */
    private String id, pinId;
    private PinFileAdapter pinFileAdapter;
    private PinLeaveMsgAdapter pinLeaveMsgAdapter;
    private PinOptionsAdapter pinOptionsAdapter;
    private PinReceiveBean pinReceiveBean;

    /**
     * setHuiZhi and setHuiZhiDone point this at the bean's own option list, so after a refresh the
     * adapter and the click listener share the server list whose check flags show the selection.
     */
    List<PinReceiveBean.OptionsBean> optionsBeanList = new ArrayList<>();
    /**
     * Refilled in place by handleData and read back by the attachment click listener when it
     * builds the preview payload.
     */
    List<PinReceiveBean.AnnexsBean> annexsBeanList = new ArrayList<>();
    List<PinReceiveBean.LeavesBean> leavesBeanList = new ArrayList<>();
    /**
     * Id of the option the user tapped, or "" when none is chosen; handleData resets it on every
     * refresh so a choice from old data is never sent.
     */
    private String optionId = "";
    /**
     * Set once the 500-character watcher is attached, because setHuiZhiDone runs again after each
     * sent leave and would otherwise stack duplicate watchers.
     */
    private boolean leaveWatcherAdded;

    @Override
    protected View getInflater() {
        binding = ActivityPinDetailReceiveBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Binds to the looper of the thread running initView and hands each reply message to
        // handleMessage.
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.checkReceive.setOnClickListener(this);

        // Until data arrives these two buttons reach this activity's onClick, which does nothing
        // for them; setHuiZhi and setHuiZhiDone replace these with the real listeners.
        binding.huizhi.setOnClickListener(this);
        binding.sendLeave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Vertical scrolling is turned off on this list's own layout manager, so it does not
        // scroll by itself.
        binding.recyclerViewLeave.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.recyclerViewLeave.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.line_D5D8DD)
                .setSize(1.0F).build());
        pinLeaveMsgAdapter = new PinLeaveMsgAdapter(leavesBeanList);
        binding.recyclerViewLeave.setAdapter(pinLeaveMsgAdapter);

        binding.recyclerViewOptions.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        pinOptionsAdapter = new PinOptionsAdapter(optionsBeanList, "receive");
        binding.recyclerViewOptions.setAdapter(pinOptionsAdapter);

        // Attachments show four per row, with scrolling off in both directions.
        binding.recyclerViewFile.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        pinFileAdapter = new PinFileAdapter(annexsBeanList);
        binding.recyclerViewFile.setAdapter(pinFileAdapter);

        // Both requests start only when an intent exists; any exception here is caught and
        // ignored, leaving the screen with its empty lists.
        try {
            intent = getIntent();
            if (intent != null) {
                id = intent.getStringExtra("id");
                pinId = intent.getStringExtra("pinId");
                getReceive(id, pinId);
                updateRead();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing until a detail reply has been parsed. Any exception thrown here reaches the
     * catch in handleMessage and the rest of the redraw is skipped.
     */
    private void handleData() throws Exception {
        if (pinReceiveBean == null) {
            return;
        }

        optionId = "";
        binding.name.setText(pinReceiveBean.getUserName());
        ScImageLoadUtil.create(getActivity()).setError(R.mipmap.default_icon)
                .setPath(pinReceiveBean.getUserHead())
                .setRadius(10).load(binding.head);
        binding.time.setText(pinReceiveBean.getCreateTime());
        binding.content.setText(pinReceiveBean.getContent());
        // The grid is only refilled when the reply has attachments, so a reply with none leaves
        // the earlier grid as it was.
        if (pinReceiveBean.getAnnexs() != null && pinReceiveBean.getAnnexs().size() > 0) {
            annexsBeanList.clear();
            annexsBeanList.addAll(pinReceiveBean.getAnnexs());
            pinFileAdapter.setNewInstance(annexsBeanList);
            pinFileAdapter.notifyDataSetChanged();
            pinFileAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Every attachment is passed to the preview, in list order, whichever tile was
                    // tapped. For example, three files become a JSON array of three path and name
                    // pairs.
                    String jsonData = "";
                    List<OkUploadUtil.FileBean.DataBean> dataBeans = new ArrayList<>();
                    for (int j = 0; j < annexsBeanList.size(); j++) {
                        OkUploadUtil.FileBean.DataBean dataBean = new OkUploadUtil.FileBean.DataBean();
                        dataBean.setFilePath(annexsBeanList.get(j).getAnnexUrl());
                        dataBean.setFileName(annexsBeanList.get(j).getAnnexName());
                        dataBeans.add(dataBean);
                    }
                    intent = new Intent(getActivity(), PreviewActivity.class);
                    // More than one file goes as JSON with type "multi", and exactly one goes as
                    // its bare path with type "single". Zero cannot occur here because the
                    // listener is only set when the list is non-empty.
                    if (dataBeans.size() > 1) {
                        jsonData = new Gson().toJson(dataBeans);
                        intent.putExtra("data", jsonData);
                        intent.putExtra("type", "multi");
                        ScActivityUtil.start(getActivity(), intent);
                    } else if (dataBeans.size() == 1) {
                        intent.putExtra("data", dataBeans.get(0).getFilePath());
                        intent.putExtra("type", "single");
                        ScActivityUtil.start(getActivity(), intent);
                    }
                }
            });
        }

        // Shows receipted count over total recipients; for example, 3 of 10 answered gives
        // "(3/10)".
        binding.checkReceive.setText("查看回执详情(" + pinReceiveBean.getPersonReceiptNum() + "/" + pinReceiveBean.getPersonNum() + ")");
        // A null or zero leave count shows the no-messages text instead of a number.
        if (pinReceiveBean.getLeaveNum() != null && pinReceiveBean.getLeaveNum() > 0) {
            binding.leaveNum.setText(pinReceiveBean.getLeaveNum() + "条留言");
        } else {
            binding.leaveNum.setText("暂无留言");
        }

        // With leaves, the empty view is removed before the new list is set. Without leaves, the
        // list is cleared and the empty-leave layout takes its place.
        if (pinReceiveBean.getLeaves() != null && pinReceiveBean.getLeaves().size() > 0) {
            leavesBeanList.clear();
            leavesBeanList.addAll(pinReceiveBean.getLeaves());
            pinLeaveMsgAdapter.removeEmptyView();
            pinLeaveMsgAdapter.setNewInstance(leavesBeanList);
            pinLeaveMsgAdapter.notifyDataSetChanged();
        } else {
            leavesBeanList.clear();
            pinLeaveMsgAdapter.setNewInstance(leavesBeanList);
            pinLeaveMsgAdapter.setEmptyView(R.layout.layout_empty_pin_leave);
        }

        // Only status 0 counts as unanswered; a null status is treated as already answered.
        if (pinReceiveBean.getStatus() != null && pinReceiveBean.getStatus() == 0) {
            setHuiZhi();
        } else {
            setHuiZhiDone();
        }
    }

    /**
     * Unanswered mode: the receipt button shows and the leave box hides. Options become tappable,
     * and the button sends the answer.
     */
    private void setHuiZhi() {
        binding.huizhi.setVisibility(View.VISIBLE);
        binding.sendLeaveBg.setVisibility(View.GONE);
        if (pinReceiveBean.getOptions() != null && pinReceiveBean.getOptions().size() > 0) {
            // clear() empties the list the adapter held before, then the field switches to the
            // bean's list, which the adapter and listener use from here on.
            optionsBeanList.clear();
            optionsBeanList = pinReceiveBean.getOptions();
            pinOptionsAdapter.setNewInstance(optionsBeanList);
            pinOptionsAdapter.notifyDataSetChanged();

            pinOptionsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Single choice: tapping index 1 of three options leaves only the second
                    // checked and stores its id in optionId.
                    for (int j = 0; j < optionsBeanList.size(); j++) {
                        if (j == i) {
                            optionsBeanList.get(j).setCheck(true);
                            optionId = optionsBeanList.get(j).getId();
                        } else {
                            optionsBeanList.get(j).setCheck(false);
                        }
                    }
                    pinOptionsAdapter.notifyDataSetChanged();
                }
            });
        }

        // When the pin has options, a choice is required and a toast asks for one if optionId is
        // blank. A pin without options is answered at once with an empty optionsId.
        binding.huizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pinReceiveBean.getOptions() != null && pinReceiveBean.getOptions().size() > 0) {
                    if (ScStringUtil.isNotBlank(optionId)) {
                        setAnswer(id, pinId, optionId);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请选择你要回执的选项");
                    }
                } else {
                    setAnswer(id, pinId, "");
                }
            }
        });
    }

    /**
     * Answered mode: the receipt button hides and the leave box shows. Options are shown
     * read-only, with the user's earlier answer checked.
     */
    private void setHuiZhiDone() {
        binding.huizhi.setVisibility(View.GONE);
        binding.sendLeaveBg.setVisibility(View.VISIBLE);
        if (pinReceiveBean.getOptions() != null && pinReceiveBean.getOptions().size() > 0) {
            optionsBeanList.clear();
            optionsBeanList = pinReceiveBean.getOptions();
            for (int i = 0; i < optionsBeanList.size(); i++) {
                // Checks only the option whose id equals the bean's stored optionsId; every other
                // option is unchecked.
                if (pinReceiveBean.getOptionsId().equals(optionsBeanList.get(i).getId())) {
                    optionsBeanList.get(i).setCheck(true);
                } else {
                    optionsBeanList.get(i).setCheck(false);
                }
            }
            pinOptionsAdapter.setNewInstance(optionsBeanList);
            pinOptionsAdapter.notifyDataSetChanged();
        }

        if (!leaveWatcherAdded) {
        leaveWatcherAdded = true;
        binding.editLeave.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Pasting 520 characters cuts the text to the first 500 and puts the cursor at the
                // end. The setText call fires this method again, but the length is now 500, so it
                // does not loop.
                if (editable.length() > 500) {
                    ScToastUtil.showCenterToast(getActivity(), "最多支持500个字");
                    binding.editLeave.setText(editable.subSequence(0, 500));
                    binding.editLeave.setSelection(500);
                }
            }
        });
        }
        binding.sendLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank text only shows a toast; nothing is sent.
                if (ScStringUtil.isBlank(binding.editLeave.getText().toString())) {
                    ScToastUtil.showCenterToast(getActivity(), "请输入留言内容");
                } else {
                    sendLeave();
                }
            }
        });
    }

    /**
     * Sends this record's id and the stored user id. No loading dialog is shown, which is why
     * handleMessage skips the dismiss for 16485.
     */
    private void updateRead() {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/updateReadStatus", HttpMethod.POST_FORM, maps,
                ResponseType.CUSTOM, handler, 16485);
    }

    /**
     * Shows the loading dialog, which the 16471 reply dismisses; a good reply leads to handleData.
     */
    private void getReceive(String id, String pinId) {
        ScLoading.show(getActivity());
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("pinId", pinId);
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/getPinAcceptShow", HttpMethod.POST_FORM, maps,
                ResponseType.CUSTOM, handler, 16471);
    }

    /**
     * optionsId may be "" for a pin without options. The token comes from the application object.
     */
    private void setAnswer(String id, String pinId, String optionsId) {
        ScLoading.show(getActivity());
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("pinId", pinId);
        maps.put("optionsId", optionsId);
        maps.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/accept/updateStatusNew", HttpMethod.POST_FORM, maps,
                ResponseType.CUSTOM, handler, 16470);
    }

    /**
     * Sends the box's current text, at most 500 characters because of the watcher, for this pin. A
     * good reply comes back as 16472.
     */
    private void sendLeave() {
        ScLoading.show(getActivity());
        Map<String, String> maps = new HashMap<>();
        maps.put("leaveMessage", binding.editLeave.getText().toString());
        maps.put("pinId", pinId);
        maps.put("token", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/pin-rest/leavemessage/addLeave", HttpMethod.POST_FORM, maps,
                ResponseType.CUSTOM, handler, 16472);
    }

    /**
     * Every reply except the read-status one (16485) dismisses the loading dialog first. msg.obj
     * must be a SoapResult. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what != 16485) {
            ScLoading.dismiss(getActivity());
        }
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 16470:
                try {
                    // A good answer reply closes the screen, so no redraw is needed.
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        ScToastUtil.showCenterToast(getActivity(), "已回执");
                        finish();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                } catch (Exception e) {

                }
                break;

            case 16471:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // Parses the data payload into the bean that handleData and the setHuiZhi
                        // methods read.
                        pinReceiveBean = new Gson().fromJson(soapResult.getData(), PinReceiveBean.class);
                        handleData();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                } catch (Exception e) {

                }
                break;

            case 16472:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        // Clears the box and refetches, so the new leave and the updated counts
                        // appear through handleData.
                        binding.editLeave.setText("");
                        getReceive(id, pinId);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }
                } catch (Exception e) {

                }
                break;

            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.app_back) {
            finish();
        } else if (viewId == R.id.checkReceive) {
            intent = new Intent(getActivity(), PinCheckReceiveActivity.class);
            // The receipt-list screen gets pinId under its "id" key, not this record's id.
            intent.putExtra("id", pinId);
            ScActivityUtil.start(getActivity(), intent);
        }
    }
}
