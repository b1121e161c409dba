/*
 * Screens each call the system passes in and works out which SIM slot took the call and that
 * slot's own number. It then asks ChakenSdk for an identity ticket for the caller and callee pair,
 * and shows any ticket it gets back in a draggable floating window. Every call that reaches the
 * end of onScreenCall, or is already disconnected, is let through by respond, whatever the lookup
 * does. When the slot is unknown and both SIMs are present, the hasNext field carries the fallback
 * from SIM 0 to SIM 1 across the asynchronous callback. A phone-state listener, registered on each
 * screened call, closes the window and unregisters itself when the call returns to idle.
 */
package com.jalvimex.chaken.incall;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalvimex.chaken.api.impl.ChakenSdk;
import com.jalvimex.chaken.bean.IdentityTicket;
import com.jalvimex.chaken.incall.ui.DraggableFloatView;
import com.jalvimex.chaken.incall.ui.DraggableFloatWindow;
import com.jalvimex.chaken.incall.utils.LogUtils;
import com.jalvimex.chaken.incall.utils.NotificationHelper;
import com.jalvimex.chaken.incall.utils.PermissionUtil;
import com.jalvimex.chaken.incall.utils.SIMUtil;
import com.jalvimex.chaken.incall.utils.SIMUtil.SimState;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.incall.utils.StringUtils;
import com.jalvimex.chaken.listener.ChakenListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 来电屏蔽系统服务
 */
public class ChakenCallScreeningService extends CallScreeningService {

    /**
     * Window currently showing a ticket. It stays null until a lookup succeeds, and stopFloatView
     * sets it back to null.
     */
    DraggableFloatWindow mFloatWindow;
    private TelephonyManager mTelephonyManager;

    /**
     * Last call state seen by the listener, so that idle counts as a hang-up only when it follows
     * ringing or off-hook. Its default of 0 equals the idle state.
     */
    int preState;
    /**
     * Set true only when the slot is unknown and both SIMs are present, so that a failed lookup
     * with SIM 0 can retry once with SIM 1. It is cleared on success and before the retry, so
     * there is never more than one retry.
     */
    private boolean hasNext;

    /**
     * 系统来电监听
     *
     * @param callDetails 来电信息
     */
    @Override
    public void onScreenCall(@NonNull Call.Details callDetails) {
        boolean isIncoming;
        // Below API 29 the call direction cannot be read, so every screened call is treated as
        // incoming.
        if (Build.VERSION.SDK_INT >= 29) {
            isIncoming = callDetails.getCallDirection() == Call.Details.DIRECTION_INCOMING;
        } else {
            isIncoming = true;
        }

        // 只处理来电
        int callState = -1;
        // getState exists only from API 31. Below that, callState stays -1 and the disconnected
        // branch is never taken.
        if (Build.VERSION.SDK_INT >= 31) {
            callState = callDetails.getState();
        }
        LogUtils.i("ChakenCallScreeningService.onScreenCall isIncoming=" + isIncoming + " state=" + callState);
        if(!isIncoming) {
            return;
        }

        // An already disconnected call only closes any open window and is let through; no lookup
        // is made.
        if(callState == Call.STATE_DISCONNECTED) {
            if(mFloatWindow != null) {
                mFloatWindow.dismiss();
            }
            respond(callDetails);
            return;
        }

        // The listener is registered again on each screened call. Without READ_PHONE_STATE it is
        // not registered, so a hang-up will not close the window through it.
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if(PermissionUtil.checkPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)) {
                mTelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
            } else {
                LogUtils.e("READ_PHONE_STATE no permission!");
            }
        } catch (Exception e) {
        }

        String caller, callee;
        int slot;

        // 获取来电手机号码
        Bundle bundle = callDetails.getIntentExtras();
        Uri handle = null;
        if (bundle != null) {
            handle = bundle.getParcelable(TelecomManager.EXTRA_INCOMING_CALL_ADDRESS);
        }
        // The number comes first from the incoming-address extra, URI-decoded. If that yields
        // null, it comes from the scheme-specific part of the call handle, which for a tel: URI is
        // the bare number.
        String schemeSpecificPart = handle != null ? handle.getSchemeSpecificPart() : null;
        caller = Uri.decode(schemeSpecificPart);
        if (caller == null) {
            handle = callDetails.getHandle();
            if (handle != null) {
                caller = handle.getSchemeSpecificPart();
            }
        }
        LogUtils.i("ChakenCallScreeningService callerPhone=" + caller);
        // 获取来电卡槽
         slot = getSlot(this, callDetails.getAccountHandle());
        LogUtils.i("ChakenCallScreeningService slot="+slot);
        // No lookup is made for an empty caller number. A known slot uses that slot's number. With
        // slot -1 the SIM state picks slot 0 or slot 1; for two SIMs it starts with slot 0 and
        // sets hasNext. Any other SIM state makes no lookup.
        if (!StringUtils.isEmpty(caller)) {
            if(slot == -1) {
                SimState simState = SIMUtil.getSimState(this.getApplicationContext());
                if(simState == SimState.SIM1) {
                    callee = getPhoneNumber(0);
                    hasNext = false;
                    getChakenIdentity(caller, callee);
                } else if (simState == SimState.SIM2) {
                    callee = getPhoneNumber(1);
                    hasNext = false;
                    getChakenIdentity(caller, callee);
                } else if (simState == SimState.DOUBLE){
                    callee = getPhoneNumber(0);
                    hasNext = true;
                    getChakenIdentity(caller, callee);

                }
            } else {
                callee = getPhoneNumber(slot);
                hasNext = false;
                getChakenIdentity(caller, callee);
            }
        }

        // 放行当前电话
        respond(callDetails);
    }

    /**
     * Returns the number stored under key SIM0 or SIM1, which ChakenIncallSdk.setPhoneNums writes.
     * If nothing is stored there, it falls back to the number read from the SIM itself.
     */
    private String getPhoneNumber(int sim) {
        String callee = SPUtil.get("SIM"+sim, "");
        if(StringUtils.isEmpty(callee)) {
            callee = SIMUtil.getSimPhoneNumber(getApplicationContext(), sim);
        }
        LogUtils.i("ChakenCallScreeningService SIM="+sim+" phone="+callee);
        return callee;
    }

    /**
     * 调用查询接口，并处理通知与悬浮窗提示
     * @param caller 来电手机号码
     * @param called 卡槽手机号码
     */
    private void getChakenIdentity(String caller, String called) {
        // Final copy so the anonymous listener can attach the caller number to the ticket and
        // reuse it for the retry.
        final String number = caller;
        // 判断功能开关是否开启
        if(!SPUtil.get("core_function_on", true)) {
            // 功能已关闭，则判断当天是否已发送通知，已发送则当天不再发送通知。
            String currentDate = getCurrentDate();
            String storedDate = SPUtil.get("last_notification_date", "");

            // The stored value is a yyyy-MM-dd string, so while the function is off the notice
            // appears at most once per calendar day.
            if (!currentDate.equals(storedDate)) {
                NotificationHelper.showNotification(getApplicationContext(), getString(R.string.notification_title), getString(R.string.notification_content));
                SPUtil.put("last_notification_date", currentDate);
            }
            return;
        }
        LogUtils.i("ChakenCallScreeningService getChakenIdentity caller="+caller+" called="+called);
        // Both numbers are needed for the query. If either is empty, control drops straight to the
        // SIM 1 retry below.
        if(!StringUtils.isEmpty(caller) && !StringUtils.isEmpty(called)) {
            // The result arrives in a callback, so hasNext is read from the field at that time
            // rather than from a local captured now.
            ChakenSdk.getInstance().getIdentityToken(caller, called, new ChakenListener<IdentityTicket>() {
                @Override
                public void onChakenResult(int code, String msg, IdentityTicket identityTicket) {
                    LogUtils.i("ChakenCallScreeningService getIdentityToken code=" + code + " msg=" + msg + " identityTicket=" + identityTicket);
                    // A ticket ends the search: the caller number is attached to it and it is
                    // shown.
                    if (identityTicket != null) {
                        hasNext = false;
                        identityTicket.setPhoneNumber(number);
                        startFloatWindow(identityTicket);
                    } else {
                        // 查询失败，或者未查询结果且存在双卡，则继续查询下一个卡。
                        if(hasNext) {
                            // Cleared before recursing so that the SIM 1 attempt cannot start
                            // another retry.
                            hasNext = false;
                            String phone2 = getPhoneNumber(1);
                            getChakenIdentity(number, phone2);
                        }
                    }
                }
            });
        } else {
            // 查询失败，或者未查询结果且存在双卡，则继续查询下一个卡。
            if(hasNext) {
                hasNext = false;
                String phone2 = getPhoneNumber(1);
                getChakenIdentity(number, phone2);
            }
        }
    }

    /**
     * 获取当前日期
     */
    private String getCurrentDate() {
        // Uses the device's local time zone and default locale, which is enough for the same-day
        // check in getChakenIdentity.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * 启动悬浮窗
     * @param identityTicket 凭证
     */
    private void startFloatWindow(IdentityTicket identityTicket) {
        // Replaces any earlier window reference with one built for this ticket. Its close button
        // ends the same way as a hang-up, through stopFloatView.
        mFloatWindow = DraggableFloatWindow.getDraggableFloatWindow(ChakenCallScreeningService.this, identityTicket);
        mFloatWindow.setOnTouchButtonListener(new DraggableFloatView.OnTouchButtonClickListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void onClose(View view) {
                LogUtils.i("onClose");
                stopFloatView();
            }
        });
        mFloatWindow.show();
    }

    /**
     * 关闭悬浮窗
     */
    private void stopFloatView() {
        // Can be called with no window open, and it still unregisters the phone-state listener.
        // mTelephonyManager is always set in onScreenCall before the listener is registered or a
        // window is shown.
        if (mFloatWindow != null) {
            mFloatWindow.dismiss();
        }
        mFloatWindow = null;
        mTelephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * 响应电话是否可以通过
     *
     * @param callDetails 来电详情
     */
    public final void respond(Call.Details callDetails) {
        // Nothing here disallows the call, and setSkipNotification(false) keeps the normal
        // incoming-call notification.
        respondToCall(callDetails, new CallResponse.Builder().setSkipNotification(false).build());
    }

    private PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            LogUtils.i("phone state=" + state);
            // The raw cases 0, 1 and 2 are TelephonyManager's idle, ringing and off-hook states.
            switch(state){
                case 0:
                    LogUtils.i("phone hand down");
                    // Idle after ringing (missed or rejected) or after off-hook (ended) closes the
                    // window. Idle after idle does nothing.
                    if(preState == TelephonyManager.CALL_STATE_RINGING ||
                            preState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        stopFloatView();
                    }
                    break;
                case 1:
                    LogUtils.i("phone ring number=" + incomingNumber);
                    break;
                case 2:{
                    if(preState == TelephonyManager.CALL_STATE_RINGING) {
                        LogUtils.i("phone listening");
                    } else {
                        LogUtils.i("phone call");
                    }
                    break;
                }
            }
            // Saved after handling so the next callback can tell which state it changed from.
            preState = state;
        }
    };

    /**
     * Returns the SIM slot index for the phone account, or -1. It tries in order: the single
     * active subscription, a subscription whose ICC ID equals the account id, and on one
     * manufacturer's devices the account's position in the call-capable list. Last, it reads the
     * telephony siminfo provider and matches icc_id. A failed provider query is logged and ends in
     * -1.
     */
    public static int getSlot(Context context, PhoneAccountHandle accountHandle) {
        if(accountHandle == null || TextUtils.isEmpty(accountHandle.getId())) {
            return -1;
        }
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return -1;
        }

        SubscriptionManager subscriptionManager = (SubscriptionManager)
                context.getSystemService(SubscriptionManager.class);
        List<SubscriptionInfo> infoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (infoList == null) {
            return -1;
        }

        //只有一张卡的时候，直接就是这张卡
        if (infoList.size() == 1) {
            // With exactly one active subscription, its slot is returned without checking the
            // account id.
            return infoList.get(0).getSimSlotIndex();
        }

        for (SubscriptionInfo info : infoList) {
            LogUtils.i("sim id="+info.getIccId()+" curr="+accountHandle.getId());
            if (StringUtils.equals(info.getIccId(), accountHandle.getId())) {

                return info.getSimSlotIndex();
            }
        }

        if(isHuaweiRom()) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            // The position in getCallCapablePhoneAccounts is taken as the slot, so the first
            // matching account maps to 0.
            for (int i = 0; i < telecomManager.getCallCapablePhoneAccounts().size(); i++) {
                LogUtils.i("sim="+i+" id="+telecomManager.getCallCapablePhoneAccounts().get(i).getId()+" curr="+accountHandle.getId());
                if (accountHandle.getId().equals(telecomManager.getCallCapablePhoneAccounts().get(i).getId()))
                    return i;
            }
        }

        Cursor c = null;
        try {
            Uri simUri = Uri.parse("content://telephony/siminfo");
            // Only rows with sim_id >= 0 are read, and the sim_id of the first row whose icc_id
            // matches is returned as the slot.
            c = context.getApplicationContext().getContentResolver().query(simUri, new String[]{"_id","sim_id", "icc_id","display_name"}, "sim_id>=0", new String[0], null);
            if (c != null) {
                while (c.moveToNext()) {
                    String iccId = c.getString(c.getColumnIndex("icc_id"));
                    String name = c.getString(c.getColumnIndex("display_name"));
                    int slot = c.getInt(c.getColumnIndex("sim_id"));
                    int id = c.getInt(c.getColumnIndex("_id"));
                    if (StringUtils.equals(iccId, accountHandle.getId())) {
                        Log.e("TAG", "getSlot: =================>>>>"+slot );
                        return slot;
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("TAG", "getSlot: =================>>>>"+e.getMessage() );
        } finally {
            // The cursor is closed on every path, including the early return inside the loop.
            if (c != null) {
                c.close();
            }
        }
        return -1;
    }

    public static boolean isHuaweiRom() {
        String manufacturer = Build.MANUFACTURER;
        // The comparison is case-sensitive, so only a manufacturer string containing the
        // upper-case marker matches.
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI")) {
            return true;
        }
        return false;
    }
}
