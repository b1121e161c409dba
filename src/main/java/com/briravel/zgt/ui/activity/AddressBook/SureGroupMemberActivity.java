/*
 * Confirms the members of a new group chat, builds a default name and avatar from them, and
 * creates the group in two server calls before opening its conversation. The caller passes the
 * selection as JSON; setList parses it into a grid that ends with add and remove tiles, and the
 * add and delete screens return new lists that rebuild the same state. Unless the user takes or
 * picks a photo, message 1 composes an avatar from up to nine member images and uploads it. A
 * chosen photo is uploaded through message 16452 instead, and either upload sets groupImg.
 * Confirming calls createGroup; its reply (OK) supplies the group id for addGroupUser, and that
 * reply (OK2) refreshes the chat cache, posts an event and opens the group conversation.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.fragment.BottomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScFileUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScTimeUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.othershe.combinebitmap.listener.OnSubItemClickListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySurememberBinding;
import com.briravel.zgt.entity.SearchQzBean;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.adapter.AddressAdapter.AddressAddMemberAdapter;
import com.briravel.zgt.utils.ImageUtil;
import com.briravel.zgt.utils.OkUploadUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.PictureSelectorUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own Handler.Callback. Replies from WstRestClient arrive as messages OK and
 * OK2, and the activity posts messages 1 and 16452 to itself; handleMessage handles all four.
 */
public class SureGroupMemberActivity extends ScBaseActivity implements Handler.Callback {
    /**
     * Members shown in the grid, parsed from the JSON in dataList. Two sentinel items, whose
     * userId is "add" and "del", are appended at the end by setList or by the delete result.
     */
    private List<UserOrgListBean> addList;
    /**
     * At most three member names, used to build the default group name.
     */
    private List<String> nameList;
    /**
     * The outUserId of every real member, joined with commas as userIds when members are added to
     * the new group.
     */
    private List<String> stringList;
    private Activity activity;
    private Handler handler;
    /**
     * Avatar URLs for the composite group image. The array is sized to the member count but only
     * the first nine members fill it, so later slots and members without an image stay null.
     */
    private String[] headList;
    private ActivitySurememberBinding binding;
    private Intent intent;
    /**
     * dataList holds the current member list as JSON. delString becomes non-blank only after a
     * return from DelGroupMemberActivity, and it is handed back to the caller when the user leaves
     * with back.
     */
    private String dataList, groupName, delString = "";
    private AddressAddMemberAdapter addressAddMemberAdapter;
    /**
     * groupImg starts empty and holds either a local file path waiting for upload or the server
     * path once an upload succeeds. isDefaultImg is "1" while the composite avatar is in use and
     * becomes "0" once the user takes or picks a photo.
     */
    private String groupImg = "", groupid, isDefaultName = "1", isDefaultImg = "1";
    /**
     * Content URI handed to the camera. Its local path is kept so the rotation can be read and the
     * corrected image written back.
     */
    private Uri imageUri;
    private String photoPath;
    //图片
    private static final int FILE_TAKE_PHOTO_REQUEST_CODE = 111;
    private static final int FILE_CHOOSE_PHOTO_REQUEST_CODE = 112;

    /**
     * The same members as addList without the two sentinels. It is sent to
     * AddressGreateGroupActivity so that screen starts from the current selection.
     */
    private List<UserOrgListBean> handleList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivitySurememberBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Must run before setList, which uses the handler and adapter created here.
     */
    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        binding.btnSure.setOnClickListener(new MyClick());
        binding.title.appTitleName.setText("创建群聊");
        binding.title.appBack.setOnClickListener(new MyClick());
        binding.imgGrouphead.setOnClickListener(new MyClick());
        binding.imgSel.setOnClickListener(new MyClick());
        // Five columns. Vertical scrolling is turned off, so the grid does not scroll on its own.
        binding.addList.setLayoutManager(new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        addressAddMemberAdapter = new AddressAddMemberAdapter(addList, activity);
        binding.addList.setAdapter(addressAddMemberAdapter);
        // Position i indexes addList, so the two sentinels at the end act as the add and remove
        // tiles; they are recognised by userId at the tapped position. Tapping a real member does
        // nothing.
        addressAddMemberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if ("add".equals(addList.get(i).getUserId())) {
                    intent = new Intent(activity, AddressGreateGroupActivity.class);
                    intent.putExtra("addlist", new Gson().toJson(handleList));
                    // The result comes back with request code 1 and a new "addlist" JSON, which
                    // onActivityResult passes through setList.
                    ScActivityUtil.startForResult(activity, intent, 1);
                } else if ("del".equals(addList.get(i).getUserId())) {
                    Intent intent = new Intent(activity, DelGroupMemberActivity.class);
                    intent.putExtra("delList", dataList);
                    // The result comes back with request code 4, carrying the reduced list under
                    // "delList".
                    ScActivityUtil.startForResult(activity, intent, 4);
                }
            }
        });


    }

    /**
     * Copies the first num avatar URLs. num must not exceed headList.length, which handleMessage
     * ensures by passing the smaller of the length and 9. With 12 members num is 9, and the nine
     * slots setList filled are copied.
     */
    private String[] getUrls(int num) {
        String[] imageUrl = new String[num];
        System.arraycopy(headList, 0, imageUrl, 0, num);
        return imageUrl;
    }

    @Override
    protected void initData() {
        // JSON list of UserOrgListBean passed in by the caller; setList turns it into the grid.
        dataList = getIntent().getStringExtra("addlist");
        setList();


    }

    /**
     * Rebuilds every list from dataList: ids, default name, avatar URLs, handleList and the grid.
     * Any exception, including one from JSON that does not parse to a list, is swallowed and skips
     * the remaining steps.
     */
    private void setList() {
        try {
            addList =
                    new Gson().fromJson(dataList, new TypeToken<List<UserOrgListBean>>() {
                    }.getType());
            stringList = new ArrayList<>();
            nameList = new ArrayList<>();
            if (addList.size() > 0) {
                for (int i = 0; i < addList.size(); i++) {
                    stringList.add(addList.get(i).getOutUserId());
                }
                // Default name rule: fewer than four members are all joined with commas, and from
                // four on only the first three appear, followed by "...". For example, members A,
                // B, C, D give "A,B,C...", while A, B give "A,B".
                if (addList.size() < 4) {
                    for (int i = 0; i < addList.size(); i++) {
                        nameList.add(addList.get(i).getUserName());
                    }
                    groupName = TextUtils.join(",", nameList);
                } else {
                    for (int i = 0; i < 3; i++) {
                        nameList.add(addList.get(i).getUserName());
                    }
                    groupName = TextUtils.join(",", nameList) + "...";
                }

                Log.d("", "");
            }


            // An empty list leaves headList as it was and sends no avatar message.
            if (addList.size() > 0) {
                headList = new String[addList.size()];
                if (addList.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        if (addList.get(i).getUserImg() != null) {
                            headList[i] = addList.get(i).getUserImg();
                        }

                    }
                } else {
                    for (int i = 0; i < addList.size(); i++) {
                        if (addList.get(i).getUserImg() != null) {
                            headList[i] = addList.get(i).getUserImg();
                        }

                    }
                }
                // Message 1 makes handleMessage build the composite avatar after asking for
                // storage permission, unless the user has taken or picked a photo.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);

            }
            // handleList is copied before the sentinels are appended, so it holds only real
            // members.
            handleList.clear();
            handleList.addAll(addList);
            UserOrgListBean addItem = new UserOrgListBean();
            UserOrgListBean delItem = new UserOrgListBean();
            addItem.setUserId("add");
            addItem.setUserImg("");
            addItem.setUserName("");
            delItem.setUserId("del");
            delItem.setUserImg("");
            delItem.setUserName("");
            // The sentinels carry empty image and name values. They always sit after the real
            // members, which the grid shows as trailing add and remove tiles.
            addList.add(addItem);
            addList.add(delItem);
            addressAddMemberAdapter.setNewInstance(addList);
            addressAddMemberAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Handles the title back button, the confirm button and both avatar views.
     */
    private class MyClick extends OnClickNoRepeatListener {
        Intent intent = new Intent();

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back:
                    // The reduced list goes back to the caller only after a deletion round trip;
                    // otherwise the activity closes without setting a result.
                    if (ScStringUtil.isNotBlank(delString)) {
                        Intent intent = new Intent();
                        intent.putExtra("addlist", delString);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
                case R.id.btn_sure:
                    // An empty name field sends the generated default name, while a typed name
                    // also replaces groupName. createGroup reads the same field again to set
                    // isDefaultName.
                    if (binding.etName.getText().toString().trim().equals("")) {
                        createGroup(groupName);
                    } else {
                        groupName = binding.etName.getText().toString().trim();
                        createGroup(binding.etName.getText().toString().trim());
                    }
                    break;
                case R.id.img_grouphead:
                case R.id.img_sel:
                    showFileDialog();
                    break;

            }
        }
    }

    /**
     * Draws a grid-style composite of the first wechatNum avatars into imageView. When drawing
     * completes, the bitmap is saved as group.png and handed to updateAutoHead. The view already
     * shows the composite, so nothing is reloaded after the upload.
     */
    private void loadWechatBitmap(ImageView imageView, int wechatNum) {

        CombineBitmap.init(activity)
                .setLayoutManager(new WechatLayoutManager())
                .setSize(180)
                .setGap(3)
                .setGapColor(Color.parseColor("#E8E8E8"))
                .setUrls(getUrls(wechatNum))
                .setImageView(imageView)
                .setOnSubItemClickListener(new OnSubItemClickListener() {
                    @Override
                    public void onSubItemClick(int index) {
                        Log.e("SubItemIndex", "--->" + index);
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onStart() {
                        Log.d("", "");
                    }

                    @Override
                    public void onComplete(Bitmap bitmap) {
                        Log.d("", "");
                        ImageUtil imageUtil = new ImageUtil();
                        String path = imageUtil.saveNewPictureFromWeb(bitmap, "group.png");
                        try {
                            updateAutoHead(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build();
    }

    //选图调用
    private void showFileDialog() {
        // Bottom sheet with camera, gallery and cancel choices, each of which dismisses the sheet.
        // Gallery results return with FILE_CHOOSE_PHOTO_REQUEST_CODE, and camera results come back
        // with FILE_TAKE_PHOTO_REQUEST_CODE through takePhoto.
        BottomDialogFragment dialog = new BottomDialogFragment(BaseDialogFragment.Local.BOTTOM);
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.dialog_handle_file);
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvCamera = v.findViewById(R.id.camera);
                TextView tvPicture = v.findViewById(R.id.picture);
                TextView tvCancel = v.findViewById(R.id.cancel);
                tvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTakePhoto();
                        dialog.dismissDialogFragment();
                    }
                });
                tvPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelectorUtil.create().initPictureSelector(getActivity(), 1, 1, true, FILE_CHOOSE_PHOTO_REQUEST_CODE);
                        dialog.dismissDialogFragment();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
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

    //打开相机
    private void chooseTakePhoto() {
        // Camera permission comes first. takePhoto runs only if it is granted, and a refusal is
        // only logged.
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
     * Fires the camera intent at a fresh file named with the current time down to the second,
     * stored under a per-day folder. photoPath is set to that local path before the capture, and
     * the result handler decodes and rewrites it before it becomes groupImg.
     */
    private void takePhoto() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        //初始化路径
        String fileName = formatter.format(curDate);
        photoPath = ScCommUtil.getImgFilePath() + ScTimeUtil.getBirthDate() + File.separator + fileName + ".jpg";
        File imageSave = new File(photoPath);
        // A leftover file with the same name is deleted, so the capture starts from a fresh empty
        // file.
        if (imageSave.exists()) {
            imageSave.delete();
        }
        try {
            ScFileUtil.checkFile(photoPath);
            imageSave.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //为拍摄的图片指定一个存储的路径
        imageUri = null;

        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".provider"; otherwise getUriForFile throws IllegalArgumentException.
        imageUri = FileProvider.getUriForFile(getActivity(), getPackageName() + ".provider", imageSave);

        // Lets the camera app write the capture into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, FILE_TAKE_PHOTO_REQUEST_CODE);
    }

    /**
     * 创建群组
     *
     * @param name 群名称
     */
    private void createGroup(String name) {
        // Sends the group's name and avatar to /addressBook/addRyGroup. The loading indicator
        // stays up, and the reply arrives in handleMessage as OK, which chains into addGroupUser.
        // groupImg may still be empty, or a local path, if no upload has succeeded yet.
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("groupName", name);
        map.put("groupImg", groupImg);
        // isDefaultName is derived from the name field here: "1" when the field is empty and "0"
        // when the user typed a name.
        if (binding.etName.getText().toString().trim().equals("")) {
            map.put("isDefaultName", "1");
        } else {
            map.put("isDefaultName", "0");
        }

        map.put("isDefaultImg", isDefaultImg);
        WstRestClient.getInstance().apiRequest("/addressBook/addRyGroup", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, OK);

    }

    /**
     * 添加群成员
     *
     * @param groupId 群组id
     */
    private void addGroupUser(String groupId) {
        // Second step of creation: joins every member's outUserId to the group id returned by the
        // first call. The reply arrives as OK2.
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getToken());
        map.put("groupId", groupId);
        map.put("userIds", TextUtils.join(",", stringList));
        WstRestClient.getInstance().apiRequest("/addressBook/joinRyGroup", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, OK2);

    }

    /**
     * Uploads the composite avatar file. On success only groupImg changes, so the confirm button
     * then sends the server path. On failure, or when the reply flag is false, groupImg keeps its
     * previous value.
     */
    private void updateAutoHead(String pathName) throws Exception {

        OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
            @Override
            public void onFailed() {
                ScLoading.dismiss(getActivity());
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                ScLoading.dismiss(getActivity());
                if (ScStringUtil.isNotBlank(result)) {
                    OkUploadUtil.FileBean fileBean = new Gson().fromJson(result, OkUploadUtil.FileBean.class);
                    if (fileBean.getFlag()) {
                        groupImg = fileBean.getData().getFilePath();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "上传失败");
                    }
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "上传失败");
                }
            }
        }).upload(pathName);
    }

    /**
     * Uploads a photo the user took or picked. On success groupImg becomes the server path, and
     * that image is loaded into the avatar view with the default icon as placeholder and error
     * image. Both callbacks dismiss the loading shown in onActivityResult.
     */
    private void updateHead(String pathName) throws Exception {

        OkUploadUtil.create(getActivity()).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
            @Override
            public void onFailed() {
                ScLoading.dismiss(getActivity());
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                ScLoading.dismiss(getActivity());
                if (ScStringUtil.isNotBlank(result)) {
                    OkUploadUtil.FileBean fileBean = new Gson().fromJson(result, OkUploadUtil.FileBean.class);
                    if (fileBean.getFlag()) {
                        groupImg = fileBean.getData().getFilePath();
                        ScImageLoadUtil.create(activity)
                                .setPath("https://app-server.example/"+groupImg)
                                .setPlaceholder(R.mipmap.default_icon)
                                .setError(R.mipmap.default_icon).load(binding.imgGrouphead);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "上传失败");
                    }
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "上传失败");
                }
            }
        }).upload(pathName);
    }

    /**
     * Message codes for the two server replies. They differ from the local codes 1 and 16452, so
     * one switch can route all four.
     */
    private static final int OK = 0x0117;
    private static final int OK2 = 0x0120;

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // obj is null for the local messages 1 and 16452, which carry no object. Casting null is
        // allowed, and those branches never read it.
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case OK:
                try {
                    // On success, data is the new group id. It is saved in groupid for the later
                    // conversation and event.
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        groupid = soapResult.getData();
                        // Loading stays shown across the second request.
                        addGroupUser(soapResult.getData());

                    } else {
                        ScLoading.dismiss(activity);
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        // Error code -2001 logs the user out and opens HomeActivity; the OK2
                        // branch repeats the same check.
                        if ("-2001".equals(soapResult.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                    ScLoading.dismiss(activity);
                }

                break;
            case OK2:
                ScLoading.dismiss(activity);

                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        ScToastUtil.showCenterToast(activity, "群聊创建成功");
                        // data is a JSON string whose "data" object maps to SearchQzBean.
                        JsonObject jb = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                        SearchQzBean searchQzBean = new Gson().fromJson(jb.get("data"), SearchQzBean.class);
                        // Cached in RongIM so the new conversation shows the group's name and
                        // avatar. A missing image gives a null portrait URI.
                        Group group = new Group(searchQzBean.getGroupId(), searchQzBean.getGroupName(), searchQzBean.getGroupImg() == null ? null : Uri.parse(searchQzBean.getGroupImg()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                        // Notifies other screens of the new group through the default EventBus,
                        // using groupid from the first reply and the name from the second.
                        EventBusEvent eventBusEvent = new EventBusEvent();
                        eventBusEvent.setPosition("addGroup");
                        eventBusEvent.setmMsg(groupid);
                        eventBusEvent.setName(searchQzBean.getGroupName());
                        EventBus.getDefault().post(eventBusEvent);

                        Bundle bundle = new Bundle();
                        bundle.putString("key", "group");
                        //群组会话
                        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP, groupid, searchQzBean.getGroupName(), bundle);
                        // RESULT_OK with an empty intent tells the caller the group was created.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        if ("-2001".equals(soapResult.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                            ScActivityUtil.start(getActivity(), HomeActivity.class);
                        }
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
            // Builds the composite avatar from headList, capped at 9 images. Nothing happens if
            // storage permission is denied, or once the user has taken or picked a photo.
            case 1:
                // 合成群头像
                if (!"1".equals(isDefaultImg)) {
                    break;
                }
                PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        try {
                            if (headList.length > 9) {
                                loadWechatBitmap(binding.imgGrouphead, 9);
                            } else {
                                loadWechatBitmap(binding.imgGrouphead, headList.length);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFiled() {

                    }
                }).request(getActivity());

                break;
            // Local message sent after a photo is taken or picked, carrying no data. At this point
            // groupImg holds the local path to upload.
            case 16452:
                try {
                    updateHead(groupImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false lets Handler continue to its own handleMessage, which does nothing for a
        // Handler built with only a callback.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen the same way as the title back button, returning
        // delString when it is set.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (ScStringUtil.isNotBlank(delString)) {
                    Intent intent = new Intent();
                    intent.putExtra("addlist", delString);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results are handled; a cancel leaves every list and the avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // AddressGreateGroupActivity returns the full new selection, which replaces
                    // dataList and goes through setList.
                    dataList = data.getStringExtra("addlist");
                    setList();
                    break;
                case 4:
                    // Mirrors setList for the list returned by DelGroupMemberActivity. It also
                    // stores that list in delString, so leaving with back returns it to the
                    // caller.
                    try {
                        String callFile = data.getStringExtra("delList");
                        delString = data.getStringExtra("delList");
                        addList.clear();
                        dataList = data.getStringExtra("delList");
                        addList =
                                new Gson().fromJson(callFile, new TypeToken<List<UserOrgListBean>>() {
                                }.getType());
                        stringList.clear();
                        // An empty result leaves groupName and headList unchanged and does not
                        // redraw the avatar.
                        if (addList.size() > 0) {
                            for (int i = 0; i < addList.size(); i++) {
                                stringList.add(addList.get(i).getOutUserId());
                            }
                            nameList.clear();
                            // Same default name rule, written with a bound: size 5 keeps three
                            // names and adds "...", while size 2 keeps both names with no suffix.
                            for (int i = 0; i < addList.size() && i < 3; i++) {
                                nameList.add(addList.get(i).getUserName());
                            }
                            groupName = TextUtils.join(",", nameList) + (addList.size() > 3 ? "..." : "");
                        }


                        if (addList.size() > 0) {
                            headList = new String[addList.size()];
                            if (addList.size() > 9) {
                                for (int i = 0; i < 9; i++) {
                                    if (addList.get(i).getUserImg() != null) {
                                        headList[i] = addList.get(i).getUserImg();
                                    }

                                }
                            } else {
                                for (int i = 0; i < addList.size(); i++) {
                                    if (addList.get(i).getUserImg() != null) {
                                        headList[i] = addList.get(i).getUserImg();
                                    }

                                }
                            }
                            // Asks for the composite to be redrawn from the remaining members;
                            // case 1 skips this if the user chose a photo.
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);

                        }
                        handleList.clear();
                        handleList.addAll(addList);
                        UserOrgListBean addItem = new UserOrgListBean();
                        UserOrgListBean delItem = new UserOrgListBean();
                        addItem.setUserId("add");
                        addItem.setUserImg("");
                        addItem.setUserName("");
                        delItem.setUserId("del");
                        delItem.setUserImg("");
                        delItem.setUserName("");
                        addList.add(addItem);
                        addList.add(delItem);
                        addressAddMemberAdapter.setNewInstance(addList);
                        addressAddMemberAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }

                    break;
                case FILE_TAKE_PHOTO_REQUEST_CODE:
                    // Loading stays up until updateHead's callback or the failure branch below
                    // dismisses it.
                    ScLoading.show(getActivity());
                    if (imageUri == null || StringUtils.isEmpty(imageUri.getPath())) {
                        ScLoading.dismiss(getActivity());
                        break;
                    }
                    // Decoding and rotating run off the main thread. The result is handed back
                    // through handler, so the upload starts from handleMessage.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            Uri uri = imageUri;
                            try {
                                // ImageUtil.getBitmapDegree gives the rotation for photoPath,
                                // which is applied after decoding through the content URI.
                                int degree = ImageUtil.getBitmapDegree(photoPath);
                                bitmap = ImageUtil.getBitmapFormUri(getActivity(), uri, 1024);
                                bitmap = ImageUtil.rotateBitmapByDegree(bitmap, degree);
                            } catch (Exception e) {
                                e.printStackTrace();
                                bitmap = null;
                            }
                            if (bitmap != null && bitmap.getByteCount() > 0) {

                                ImageUtil imageUtil = new ImageUtil();
                                // The rotated bitmap is written back to the capture file, whose
                                // path becomes groupImg and gets uploaded. It is recycled afterwards
                                // because only the file is used.
                                groupImg = imageUtil.bitmapToFile(bitmap, photoPath);
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }


                                // Marks the avatar as user chosen, so later member changes do not
                                // replace it with a composite.
                                isDefaultImg = "0";
                                Message message = new Message();
                                message.what = 16452;
                                handler.sendMessage(message);
                            } else {
                                // On decode failure only the loading is dismissed; groupImg and
                                // isDefaultImg stay as they were.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScLoading.dismiss(getActivity());
                                    }
                                });
                            }
                        }
                    }).start();


                    break;
                case FILE_CHOOSE_PHOTO_REQUEST_CODE:
                    // Only the first selected item is used, through its compressed file path.
                    if (data != null) {
                        List<LocalMedia> res = PictureSelector.obtainMultipleResult(data);
                        if (res.size() > 0) {
                            ScLoading.show(getActivity());
                            groupImg = res.get(0).getCompressPath();
                            isDefaultImg = "0";
                            Message message = new Message();
                            message.what = 16452;
                            handler.sendMessage(message);
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
