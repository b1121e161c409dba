/*
 * Builds and sends a "pin" message: the user picks recipients, text, optional custom options, at
 * most one image attachment, a reminder interval and an optional scheduled send time. Each choice
 * is collected into one shared PinSaveBean, either directly from widgets or from results returned
 * by child screens through onActivityResult. Camera and album images are compressed, uploaded, and
 * their server records added to a list shown by the attachment adapter. A single Handler joins the
 * flows: background image work posts 16452 or 16453 to start the upload, and the save request
 * answers with 16466. The "done" button checks the form, fills the remaining bean fields and posts
 * the bean as JSON.
 */
package com.briravel.zgt.ui.pin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.fragment.BottomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.customview.dialog.popup.CustomPopupWindow;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScFileUtil;
import com.iflytek.scmpframebase.utils.ScImageUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.ChooseTimeWeekDialog;
import com.briravel.zgt.databinding.ActivityPinCreateBinding;
import com.briravel.zgt.entity.PinSaveBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.handle.AddPeopleActivity;
import com.briravel.zgt.ui.handle.DescActivity;
import com.briravel.zgt.ui.handle.FileListAdapter;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.ImageUtil;
import com.briravel.zgt.utils.OkUploadUtil;
import com.briravel.zgt.utils.PictureSelectorUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks, checkbox changes and Handler messages, so every callback lands in this
 * one object and shares its fields.
 */
public class PinCreateActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback, CompoundButton.OnCheckedChangeListener {
    /**
     * Set in getInflater and used by initView and every later handler, so getInflater must run
     * first.
     */
    ActivityPinCreateBinding binding;

    private static final int FILE_CHOOSE_PHOTO_REQUEST_CODE = 112;//调用相册拍照标识位
    private static final int FILE_TAKE_PHOTO_REQUEST_CODE = 111;//调用照相机拍照标识位
    /**
     * The request payload, built up step by step: setInvitePeople fills accepts, setOption fills
     * options, the time dialog and checkbox fill timing, and validateForm fills the rest just
     * before sending.
     */
    private PinSaveBean pinSaveBean = new PinSaveBean();
    private Handler handler;
    private Intent intent;
    /**
     * Checked recipients only, serialized back to AddPeopleActivity as "addlist" so that screen
     * can show the current selection again.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    /**
     * The full list returned by AddPeopleActivity, checked and unchecked; setInvitePeople replaces
     * it on each return.
     */
    private List<UserOrgListBean> mLists = new ArrayList<>();
    /**
     * Server records of uploaded images; the adapter is built on this same list instance, so
     * adding or removing here and then calling notifyDataSetChanged updates the list on screen.
     */
    private List<OkUploadUtil.FileBean.DataBean> fileBeanList = new ArrayList<>();
    private FileListAdapter fileListAdapter;//文件列表适配器
    /**
     * Content URI handed to the camera as its output target; onActivityResult reads the photo back
     * through it.
     */
    private Uri imageUri;//保存图片路径
    /**
     * File path behind imageUri; the background thread rewrites the rotated, compressed image to
     * this path and uploadFile("1") uploads from it.
     */
    private String cameraSavePath = "";
    /**
     * Images from the album, each holding the path to upload in its compress path; requestFile
     * walks it by index.
     */
    private List<LocalMedia> cameraSavePathList;
    private int position = 0;//当前上传的图片位置
    private CustomPopupWindow popWindow;
    /**
     * Options returned by PinAddSelectActivity, sent back to it as JSON when reopened so earlier
     * entries reappear.
     */
    private List<PinSaveBean.OptionsBean> optionsBeanList = new ArrayList<>();
    /**
     * Day entries for the schedule wheel, loaded in initData.
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * Hours "00" to "23", zero-padded to two characters for the wheel.
     */
    private List<String> hourList = new ArrayList<>();
    /**
     * Minutes "00" to "59", padded the same way.
     */
    private List<String> minuteList = new ArrayList<>();
    /**
     * Current time value from ScTimeUtil, passed to the schedule dialog as its starting selection.
     */
    private int current = 0;

    @Override
    protected View getInflater() {
        // Inflates the view binding and returns its root as the screen's content.
        binding = ActivityPinCreateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The Handler is created on the main thread here, so messages posted from the photo thread
        // or the network client run handleMessage on the main thread.
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.addPeople.setOnClickListener(this);
        binding.theme.setOnClickListener(this);
        binding.addFile.setOnClickListener(this);
        binding.msgTime.setOnClickListener(this);
        binding.msgTimeIcon.setOnClickListener(this);
        binding.select.setOnClickListener(this);
        binding.timeCheck.setOnCheckedChangeListener(this);
        binding.setTime.setOnClickListener(this);

        // Vertical scrolling is turned off so the attachment list does not scroll on its own
        // inside the page layout.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        // The adapter receives the same fileBeanList object, so later changes to the field show up
        // after notifyDataSetChanged.
        fileListAdapter = new FileListAdapter(fileBeanList, true);
        binding.recyclerView.setAdapter(fileListAdapter);
        //数据
        fileListAdapter.setNewInstance(fileBeanList);
        // Delete button on an attachment row: the entry is removed by its position.
        fileListAdapter.setOnItemClickBtnListener(new FileListAdapter.onItemClickListener() {
            //点击删除
            @Override
            public void onItemMember(int position) {
                try {
                    // An out-of-range position throws and is swallowed by the empty catch, leaving
                    // the list unchanged.
                    fileBeanList.remove(position);
                    fileListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });

        // Scheduling starts off; onCheckedChanged switches it to 1 only when the checkbox is
        // ticked.
        pinSaveBean.setTimingStatus(0);


    }

    @Override
    protected void initData() {
        // Read here so the schedule dialog can open on the current time.
        current = ScTimeUtil.getCurrentTime();
        yearList = ScTimeUtil.getTimeList();

        // Indexes below 10 get a leading zero, e.g. 7 becomes "07" and 12 stays "12".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }

        // Same padding rule for minutes: 5 becomes "05".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.addPeople://邀请人员
                intent = new Intent(getActivity(), AddPeopleActivity.class);
                // The list is only passed when something was chosen before; otherwise
                // AddPeopleActivity opens with no preselection.
                if (addList.size() > 0) {
                    intent.putExtra("addlist", new Gson().toJson(addList));
                }
                intent.putExtra("source", "pin");
                // Request code 2 is matched in onActivityResult and handled by setInvitePeople.
                ScActivityUtil.startForResult(getActivity(), intent, 2);
                break;
            case R.id.addFile://增加文件
                if (ScClickCountUtil.isClickAllowed()) {
                    // Only one attachment is allowed, so with one already in the list a toast is
                    // shown and the picker dialog is not opened.
                    if (fileBeanList.size() == 1) {
                        ScToastUtil.showCenterToast(getActivity(), "最多可上传一张图片");
                        return;
                    }
                    showFileDialog();
                }
                break;
            case R.id.select:
                intent = new Intent(getActivity(), PinAddSelectActivity.class);
                // Same pattern as recipients: earlier options are sent back as JSON only when
                // there are some.
                if (optionsBeanList.size() > 0) {
                    intent.putExtra("optionsBeanList", new Gson().toJson(optionsBeanList));
                }
                // Request code 10082 returns the options list to setOption.
                ScActivityUtil.startForResult(getActivity(), intent, 10082);
                break;
            case R.id.done:
                try {
                    // The loading dialog opens only after validation passes; handleMessage closes
                    // it when the 16466 reply arrives. Exceptions while validating or sending are
                    // swallowed, so the click then does nothing.
                    if (validateForm()) {
                        ScLoading.show(getActivity());
                        sendResult();
                    }
                } catch (Exception exception) {

                }
                break;
            case R.id.msgTime:
            // The interval label and its icon open the same popup.
            case R.id.msgTimeIcon:
                if (ScClickCountUtil.isClickAllowed()) {
                    showPopupWindow();
                }
                break;
            case R.id.theme:// 主题
                intent = new Intent(getActivity(), DescActivity.class);
                // The current text is sent so DescActivity can edit it; the edited text comes back
                // under request code 10083.
                intent.putExtra("content", binding.theme.getText().toString());
                intent.putExtra("title", "文本");
                ScActivityUtil.startForResult(getActivity(), intent, 10083);
                break;
            case R.id.setTime://选择定时时间
                // Debounced so fast repeat taps do not open several schedule dialogs.
                if (ClickCountUtil.isClickAllowed()) {
                    showTimeWeekDialog();
                }
                break;
        }
    }

    /**
     * Returns false and shows a toast when recipients or text are missing; otherwise it copies the
     * text, user id, token, interval, option flag and attachments into pinSaveBean and returns
     * true.
     */
    private boolean validateForm() {
        // Recreates the bean if it is null, so the checks below always have a bean to read.
        if (pinSaveBean == null) {
            pinSaveBean = new PinSaveBean();
        }
        List<PinSaveBean.AcceptsBean> lists = pinSaveBean.getAccepts();
        // Recipients exist only after setInvitePeople has stored at least one checked person.
        if (lists == null || pinSaveBean.getAccepts().size() == 0) {
            ScToastUtil.showCenterToast(getActivity(), "接收人不能为空");
            return false;
        }

        if (ScStringUtil.isBlank(binding.theme.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入文本消息");
            return false;
        }
        // Text, user id and login token are copied at send time, so edits made after earlier steps
        // are still picked up.
        pinSaveBean.setContent(binding.theme.getText().toString());
        pinSaveBean.setCreateUserId(SpUtil.getInstance().decodeString(SysCode.USER_userId));
        pinSaveBean.setToken(SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));
        // A 12-digit yyyyMMddHHmm value gets "00" appended for seconds, giving 14 digits; a value
        // that is already 14 digits after an earlier attempt fails the length check and is not
        // extended again.
        if (ScStringUtil.isNotBlank(pinSaveBean.getTimingTime()) && pinSaveBean.getTimingTime().length() == 12) {
            pinSaveBean.setTimingTime(pinSaveBean.getTimingTime() + "00");
        }

        // Maps the shown reminder label to the status code the server receives: "立即" to "1",
        // "15分钟" to "2", "30分钟" to "0", "1小时" to "3", "1.5小时" to "4", "2小时" to "5". A label
        // matching none leaves messageStatus as it was.
        switch (binding.msgTime.getText().toString()) {
            case "立即":
                pinSaveBean.setMessageStatus("1");
                break;
            case "15分钟":
                pinSaveBean.setMessageStatus("2");
                break;
            case "30分钟":
                pinSaveBean.setMessageStatus("0");
                break;
            case "1小时":
                pinSaveBean.setMessageStatus("3");
                break;
            case "1.5小时":
                pinSaveBean.setMessageStatus("4");
                break;
            case "2小时":
                pinSaveBean.setMessageStatus("5");
                break;
        }

        // Flag is 1 when custom options were chosen and 0 otherwise, computed from the list rather
        // than from pinSaveBean.options.
        if (optionsBeanList.size() > 0) {
            pinSaveBean.setOptionsStatus(1);
        } else {
            pinSaveBean.setOptionsStatus(0);
        }

        // Each uploaded file becomes an annex with its name, URL and its list index as the px
        // order, so the first file gets px 0.
        if (fileBeanList.size() > 0) {
            List<PinSaveBean.AnnexsBean> annexsBeans = new ArrayList<>();
            for (int i = 0; i < fileBeanList.size(); i++) {
                PinSaveBean.AnnexsBean annexsBean = new PinSaveBean.AnnexsBean();
                annexsBean.setAnnexName(fileBeanList.get(i).getFileName());
                annexsBean.setAnnexUrl(fileBeanList.get(i).getFilePath());
                annexsBean.setPx(i);
                annexsBeans.add(annexsBean);
            }
            pinSaveBean.setAnnexs(annexsBeans);
        } else {
            // With no uploads the annex list is set to null rather than left over from an earlier
            // attempt.
            pinSaveBean.setAnnexs(null);
        }
        return true;
    }

    /**
     * @Description: 发送结果
     */
    private void sendResult() {
        // Posts the bean as JSON; the client delivers the result to handler with what = 16466,
        // where handleMessage reads it.
        WstRestClient.getInstance().apiRequest("/pin-rest/pin/savePinInfo", HttpMethod.POST_JSON, new Gson().toJson(pinSaveBean), ResponseType.CUSTOM, handler, 16466);
    }

    /**
     * Opens the date-and-time wheel, starting on the current day, hour and minute, and writes the
     * chosen time into both the visible label and pinSaveBean.
     */
    private void showTimeWeekDialog() {
        // The hour and minute come from the device clock at the moment the dialog opens.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        ChooseTimeWeekDialog
                .onCreate(getActivity())
                .setCancelable(true)
                .setCurrent(current, hour, minute)
                .setDividerColor(getResources().getColor(R.color.color_999999), getResources().getColor(R.color.app_blue), getResources().getColor(R.color.color_9c9c9c))
                .setWheelTime(yearList, hourList, minuteList)
                .setCompleteClick(new ChooseTimeWeekDialog.CompleteClick() {
                    @Override
                    public void onClick(String selectTime) {
                        try {
                            // dateFormat1 is the label format shown on screen, dateFormat the
                            // compact 12-digit form stored in the bean.
                            SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日 EE HH:mm");
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                            long time = System.currentTimeMillis();
                            Date curDate = new Date(time);

                            // The wheel's selection string is reformatted to the label pattern and
                            // parsed back into a Date so it can be compared with the clock.
                            Date date = dateFormat1.parse(ScTimeUtil.getDate(selectTime, "yyyy-MM-ddEEHHmm", "yyyy年MM月dd日 EE HH:mm"));

                            // A time earlier than now is refused: a toast is shown and the
                            // checkbox is unticked, which through onCheckedChanged also hides the
                            // label and sets timing status back to 0.
                            if (date.getTime() < curDate.getTime()) {
                                ScToastUtil.showCenterToast(getActivity(), "定时时间不能早于当前时间");
                                binding.timeCheck.setChecked(false);
                            } else {
                                binding.setTime.setText(ScTimeUtil.getDate(selectTime, "yyyy-MM-ddEEHHmm", "yyyy年MM月dd日 EE HH:mm"));
                                // Stored without seconds; validateForm adds them before sending.
                                pinSaveBean.setTimingTime(dateFormat.format(date));
                            }
                        } catch (Exception e) {
                            // Any parse or format failure is treated like a refusal and unticks
                            // the checkbox.
                            binding.timeCheck.setChecked(false);
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Cancelling also unticks, so scheduling stays enabled only after a valid
                        // time was picked.
                        binding.timeCheck.setChecked(false);
                    }

                })
                .showAtLocation(binding.getRoot(), 0, 0, 0);
    }

    /**
     * Rebuilds the recipient state from the returned JSON: only checked entries become AcceptsBean
     * items and go into addList, and the label shows how many were invited.
     */
    private void setInvitePeople(Intent data) {
        String lists = data.getStringExtra("addlist");
        addList.clear();
        mLists = new Gson().fromJson(lists, new TypeToken<List<UserOrgListBean>>() {
        }.getType());
        if (mLists.size() > 0) {
            List<PinSaveBean.AcceptsBean> acceptsBeans = new ArrayList<>();
            for (int i = 0; i < mLists.size(); i++) {
                // Unchecked entries are skipped, so the returned list can hold the full tree with
                // only some people chosen.
                if (mLists.get(i).isChecked()) {//单多级列表
                    PinSaveBean.AcceptsBean bean = new PinSaveBean.AcceptsBean();
                    bean.setAcceptUserId(mLists.get(i).getUserId());
                    bean.setAcceptBookUserId(mLists.get(i).getOutUserId());
                    acceptsBeans.add(bean);
                    addList.add(mLists.get(i));
                }
            }
            if (acceptsBeans.size() > 0) {
                // The count comes from addList, which matches acceptsBeans because both are filled
                // in the same branch.
                binding.inviteNum.setText("已邀请" + addList.size() + "人");
            } else {
                binding.inviteNum.setText("");
            }
            // The accepts list is replaced even when empty, so unchecking everyone makes
            // validateForm reject the form.
            pinSaveBean.setAccepts(acceptsBeans);
        } else {
            binding.inviteNum.setText("");
        }

    }

    /**
     * Replaces the options with the returned JSON list and builds fresh OptionsBean objects that
     * carry only the option text.
     */
    private void setOption(Intent data) {
        String list = data.getStringExtra("optionsBeanList");
        optionsBeanList.clear();
        // The field is reassigned to the parsed list, so the earlier clear only affects the old
        // list object.
        optionsBeanList = new Gson().fromJson(list, new TypeToken<List<PinSaveBean.OptionsBean>>() {
        }.getType());

        // A missing or empty result clears the count label and leaves pinSaveBean's earlier
        // options untouched.
        if (optionsBeanList != null && optionsBeanList.size() > 0) {
            List<PinSaveBean.OptionsBean> option = new ArrayList<>();
            for (int i = 0; i < optionsBeanList.size(); i++) {
                PinSaveBean.OptionsBean bean = new PinSaveBean.OptionsBean();
                bean.setOptionsContent(optionsBeanList.get(i).getOptionsContent());
                option.add(bean);
            }
            if (option.size() > 0) {
                // Label shows the count, e.g. three options give "3个选项".
                binding.selectNum.setText(option.size() + "个选项");
            } else {
                binding.selectNum.setText("");
            }
            // The bean gets the copies, while optionsBeanList keeps the returned objects for
            // reopening the screen.
            pinSaveBean.setOptions(option);
        } else {
            binding.selectNum.setText("");
        }

    }

    /**
     * 选择文件对话框
     */
    private void showFileDialog() {
        // Bottom sheet that offers camera, album or cancel; each button also closes the sheet.
        final BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_handle_file);
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView camera = v.findViewById(R.id.camera);//启动相机
                TextView picture = v.findViewById(R.id.picture);//从相册选取
                TextView cancele = v.findViewById(R.id.cancel);//取消

                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests camera permission first; the camera opens only after it is
                        // granted.
                        chooseTakePhoto();
                        dialog.dismissDialogFragment();
                    }
                });

                picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The album result comes back in onActivityResult under
                        // FILE_CHOOSE_PHOTO_REQUEST_CODE.
                        PictureSelectorUtil.create().initPictureSelector(getActivity(), 1, 1, true, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                        dialog.dismissDialogFragment();
                    }
                });
                cancele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                    }
                });
            }
        });
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.setWithMax(true);
        dialog.show();
    }

    /**
     * 调用相机拍照
     */
    private void chooseTakePhoto() {
        // On grant the camera is started; on denial only a log line is written and nothing is
        // shown to the user.
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.CAMERA_PICTURE).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                takePhoto();
            }

            @Override
            public void onFiled() {
                ScLogUtil.d("zgt", "拒绝");
            }
        }).request(getActivity());
    }

    /**
     * 处理其他页面返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 2://多级人员列表
                if (data != null) {
                    // Each result goes to its handler only when an Intent came back with it.
                    setInvitePeople(data);
                }
                break;
            case 10082://自定义选项
                if (data != null) {
                    setOption(data);
                }
                break;
            case 10083://自定义内容
                if (data != null) {
                    String content = data.getStringExtra("content");
                    binding.theme.setText(content);
                }
                break;
            case FILE_CHOOSE_PHOTO_REQUEST_CODE://相册选取
                // The loading dialog stays up until handleMessage runs for 16453.
                ScLoading.show(getActivity());
                if (data != null) {
                    List<LocalMedia> lists = PictureSelector.obtainMultipleResult(data);
                    if (lists.size() > 0) {
                        cameraSavePathList = new ArrayList<>();
                        // Reset so requestFile starts at the first picked image.
                        position = 0;
                        for (int i = 0; i < lists.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            String compressPath;
                            // Picks which path to use: a cropped but uncompressed image uses its
                            // crop path, an image neither cropped nor compressed uses its original
                            // path, and a compressed one uses its compress path.
                            if (lists.get(i).isCut() && !lists.get(i).isCompressed()) {
                                compressPath = lists.get(i).getCutPath();
                            } else if (!lists.get(i).isCut() && !lists.get(i).isCompressed()) {
                                compressPath = lists.get(i).getPath();
                            } else {
                                compressPath = lists.get(i).getCompressPath();
                            }
                            // The image is scaled down by size, then by quality with 128 as the
                            // argument, and the result is written back to the same path, so the
                            // upload reads the smaller file.
                            Bitmap bitmap = ScImageUtil.compressImageBySize(compressPath);
                            Bitmap bitmap1 = ScImageUtil.compressImageByQuality(bitmap, 128);
                            if (bitmap1 != null && bitmap1.getByteCount() > 0) {
                                compressPath = new ImageUtil().bitmapToFile(bitmap1, compressPath);
                                // The bitmap is recycled once written, since only the file is
                                // needed from here on.
                                if (!bitmap1.isRecycled()) {
                                    bitmap1.recycle();
                                }
                            }
                            localMedia.setCompressPath(compressPath);
                            cameraSavePathList.add(localMedia);
                        }
                        // Posting through the handler runs the upload in handleMessage, which also
                        // closes the loading dialog.
                        Message msg = new Message();
                        msg.what = 16453;
                        handler.sendMessage(msg);
                    }
                }
                break;
            case FILE_TAKE_PHOTO_REQUEST_CODE:
                ScLoading.show(getActivity());
                // Without a camera target URI there is nothing to read, so loading is closed and
                // the result is dropped.
                if (imageUri == null || StringUtils.isEmpty(imageUri.getPath())) {
                    ScLoading.dismiss(getActivity());
                    return;
                }
                // Decoding, rotating and writing run off the main thread. The result goes back
                // through handler as 16452, so the upload and UI work run on the handler's thread.
                // If no bitmap results, only the loading dialog is closed.
                new Thread(new Runnable() {// 开启线程来保存bitmap到指定文件夹
                    @Override
                    public void run() {
                        // Copies the field so the thread reads one fixed URI even if the field
                        // changes later.
                        Uri uri = imageUri;
                        Bitmap bitmap = null;
                        try {
                            // Rotation is read from the saved file first, then the decoded bitmap
                            // is turned by that angle so the upload is upright.
                            int degree = ImageUtil.getBitmapDegree(cameraSavePath);
                            bitmap = ImageUtil.getBitmapFormUri(getActivity(), uri, 128);
                            bitmap = ImageUtil.rotateBitmapByDegree(bitmap, degree);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bitmap = null;
                        }
                        if (bitmap != null && bitmap.getByteCount() > 0) {
                            // The fixed image overwrites the camera file and cameraSavePath gets
                            // the path returned by bitmapToFile, which uploadFile("1") then uses.
                            cameraSavePath = new ImageUtil().bitmapToFile(bitmap, cameraSavePath);
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            Message msg = new Message();
                            msg.what = 16452;
                            handler.sendMessage(msg);
                        } else {
                            // Loading is closed on the UI thread because this code runs on the
                            // worker thread.
                            runOnUiThread(() -> ScLoading.dismiss(getActivity()));
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * 走文件上传
     *
     * @param from 1:照相机  2：相册
     */
    private void uploadFile(String from) {
        // The attachment area is shown before the upload starts, even if the upload later fails.
        binding.filesView.setVisibility(View.VISIBLE);

        try {
            // "1" uploads the single camera file; any other value goes through the album chain in
            // requestFile.
            if (from.equals("1")) {
                OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
                    @Override
                    public void onFailed() {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Loading is closed first, so it closes on both success and a failed flag.
                        ScLoading.dismiss(getActivity());
                        if (ScStringUtil.isNotBlank(s)) {
                            OkUploadUtil.FileBean fileBean = new Gson().fromJson(s, OkUploadUtil.FileBean.class);
                            // The server's flag decides success; only then is the returned record
                            // added and the list refreshed.
                            if (fileBean.getFlag()) {
                                fileBeanList.add(fileBean.getData());
                                fileListAdapter.notifyDataSetChanged();
                            } else {
                                ScToastUtil.showCenterToast(getActivity(), "上传失败");
                            }

                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "上传失败");
                        }
                    }
                }).upload(cameraSavePath);

            } else {
                // Exceptions thrown while starting the album upload land in the catch below and
                // show a retry toast.
                requestFile();
            }
        } catch (Exception e) {
            ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
        }
    }

    /**
     * Uploads the album images one at a time: each success adds the record, advances position and
     * calls itself for the next index, so uploads run strictly in order.
     */
    private void requestFile() throws Exception {
        int length = cameraSavePathList.size();
        // Uses the compress path when set, falling back to the real path otherwise.
        String path = cameraSavePathList.get(position).getCompressPath() != null ? cameraSavePathList.get(position).getCompressPath() :
                cameraSavePathList.get(position).getRealPath();

        OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
            @Override
            public void onFailed() {
                fileListAdapter.notifyDataSetChanged();
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }

            @Override
            public void onSuccess(String s) throws Exception {
                if (ScStringUtil.isNotBlank(s)) {
                    OkUploadUtil.FileBean fileBean = new Gson().fromJson(s, OkUploadUtil.FileBean.class);
                    if (fileBean.getFlag()) {
                        fileBeanList.add(fileBean.getData());
                        position++;
                        // Example with two images: after the first success position is 1 and 2 <=
                        // 2, so the second uploads; after that position is 2 and 3 <= 2 fails, so
                        // the list is refreshed.
                        if (position + 1 <= length) {
                            requestFile();
                        } else {
                            fileListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // On a failed flag or empty reply the chain stops; files already uploaded
                        // stay in the list and it is refreshed.
                        fileListAdapter.notifyDataSetChanged();
                        ScToastUtil.showCenterToast(getActivity(), "上传失败");
                    }

                } else {
                    fileListAdapter.notifyDataSetChanged();
                    ScToastUtil.showCenterToast(getActivity(), "上传失败");
                }
            }
        }).upload(path);

    }


    /**
     * 通过android照相机进行拍照获取原图
     */
    private void takePhoto() {
        // Builds a unique file path named by the current time to the second, under a date folder
        // in the image directory.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        long time = System.currentTimeMillis();
        Date curDate = new Date(time);
        cameraSavePath = ScCommUtil.getImgFilePath() + ScTimeUtil.getBirthDate() + File.separator + dateFormat.format(curDate) + ".jpg";
        /**
         * 将要存储图片的路径生成一个文件
         */
        File file = new File(cameraSavePath);

        /**
         * 已存在则先删除，再重新创建
         */
        if (file.exists()) {
            // A file left with the same name is deleted, then an empty one is created for the
            // camera to fill.
            file.delete();
        }
        try {
            ScFileUtil.checkFile(cameraSavePath);
            file.createNewFile();
        } catch (IOException e) {
            // A creation failure is only printed; the camera is still launched.
            e.printStackTrace();
        }
        /**
         * 跳转到相机Activity
         */
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        imageUri = null;
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared in the app manifest, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(getActivity(), getPackageName() + ".provider", file);

        /**
         * 设置共享文件的访问权限
         */
        takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePhotoIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full image to imageUri, so onActivityResult
        // reads the photo from the fields rather than from the returned Intent.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePhotoIntent, FILE_TAKE_PHOTO_REQUEST_CODE);
    }


    /**
     * 消息接收
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Loading is closed for every message, covering both the image hand-offs and the save
        // reply.
        ScLoading.dismiss(getActivity());
        // Only the 16466 branch reads this result; the image messages carry no object.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 16452://拍照上传
                uploadFile("1");
                break;
            case 16453://选择上传
                uploadFile("2");
                break;
            case 16466://保存消息
                // On success the screen closes; on failure the form stays filled so the user can
                // resend.
                if (result.isFlag()) {
                    ScToastUtil.showCenterToast(getActivity(), "发送成功");
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }


    /**
     * Popup of six reminder intervals; tapping one closes it and sets the label, which
     * validateForm later maps to a status code.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_pin_msg_layout, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because the popup field is set only after the builder below has run.
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                switch (v.getId()) {
                    case R.id.time1:
                        binding.msgTime.setText("立即");
                        break;
                    case R.id.time2:
                        binding.msgTime.setText("15分钟");
                        break;
                    case R.id.time3:
                        binding.msgTime.setText("30分钟");
                        break;
                    case R.id.time4:
                        binding.msgTime.setText("1小时");
                        break;
                    case R.id.time5:
                        binding.msgTime.setText("1.5小时");
                        break;
                    case R.id.time6:
                        binding.msgTime.setText("2小时");
                        break;

                }
            }
        };
        contentView.findViewById(R.id.time1).setOnClickListener(listener);
        contentView.findViewById(R.id.time2).setOnClickListener(listener);
        contentView.findViewById(R.id.time3).setOnClickListener(listener);
        contentView.findViewById(R.id.time4).setOnClickListener(listener);
        contentView.findViewById(R.id.time5).setOnClickListener(listener);
        contentView.findViewById(R.id.time6).setOnClickListener(listener);

        // Anchored under the interval label with a 50 by 35 offset, focusable and closed by
        // touching outside.
        popWindow = (new CustomPopupWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)//背景变暗的透明度
                .setOutsideTouchable(true)

                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAsDropDown(binding.msgTime, 50, 35));

    }

    @Override
    protected void setScreenState(Boolean screenOn, Boolean keepScreenOn) {
        // Passes true for both flags whatever the caller asks, so this screen always keeps the
        // display on.
        super.setScreenState(true, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.timeCheck:
                // Ticking fills the label and bean with the current time to the minute and then
                // opens the dialog to pick a real one.
                if (isChecked) {
                    binding.setTime.setVisibility(View.VISIBLE);
                    pinSaveBean.setTimingStatus(1);
                    long time = System.currentTimeMillis();
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日 EE HH:mm");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
                    Date curDate = new Date(time);
                    binding.setTime.setText(dateFormat1.format(curDate));
                    pinSaveBean.setTimingTime(dateFormat.format(curDate));
                    // If the dialog is cancelled or given a past time it unticks the box, which
                    // runs the else branch below.
                    showTimeWeekDialog();
                } else {
                    // Unticking clears and hides the label and turns scheduling off, while the
                    // stored timing time is left as it was.
                    binding.setTime.setText("");
                    binding.setTime.setVisibility(View.GONE);
                    pinSaveBean.setTimingStatus(0);
                }
                break;
        }
    }

    private void showTimeDialog(TextView tv, String title) {
    }
}
