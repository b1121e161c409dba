/*
 * Reads per-slot SIM facts (usability, line number, IMEI, operator name, subscription id and slot)
 * from the telephony services, mostly by reflectively calling TelephonyManager or
 * SubscriptionManager methods that take one int argument. getSimByMethod is the shared reflection
 * helper, and getSimStateBySlotIdx gates most lookups, so a slot whose state is absent or unknown
 * yields null or an empty string. Slot-to-subscription mapping goes through getSubidBySlotId,
 * while the reverse mapping tries the platform API, then the active subscription list, then the
 * telephony siminfo provider. Numbers can be stripped of a country prefix, and operator names are
 * normalised to carrier names in the language chosen by BaseConfig.
 */
package com.jalvimex.chaken.incall.utils;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalvimex.chaken.base.BaseConfig;
import com.jalvimex.chaken.utils.CityCodeUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SIMUtil {

    /**
     * Zero-based slot indexes, the same values every slot parameter in this class expects.
     */
    public static final int SLOT_ID_SIM1 = 0;
    public static final int SLOT_ID_SIM2 = 1;

    /**
     * sim卡号码
     */
    private static final String SIM_LINE_NUMBER = "getLine1Number";

    /**
     * Imei
     */
    private static final String SIM_IMEI = "getImei";
    /**
     * SIM卡状态
     */
    private static final String SIM_STATE = "getSimState";

    /**
     * sim网络
     */

    private static final String SIM_NETWORK_TYPE = "getNetworkType";
    /**
     * sim运营商名称
     */
    private static final String SIM_OPERATOR_NAME = "getNetworkOperatorName";

    /**
     * 获取sim中的手机号
     *
     * @param context
     * @param slotfIdx
     */
    public static String getSimPhoneNumber(Context context, int slotfIdx) {
        // Stays null when the permission is missing or the slot is unusable. The line-number
        // method is keyed by subscription id, not by slot, so the slot is converted first.
        String result = null;
        if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            //  判断sim卡卡槽是否可读
            boolean state = getSimStateBySlotIdx(context, slotfIdx);
            if (state) {
                int subId = getSubidBySlotId(context, slotfIdx);
                result = (String) getSimByMethod(context, SIM_LINE_NUMBER, subId);
            }
        }

        return result;

    }

    /**
     * 通过反射获取SIM卡的状态
     * SIM状态: SIM_STATE_ABSENT(1)和SIM_STATE_UNKNOWN(0)为不可用，其他都视为可用
     *
     * @param context
     * @param slotfIdx
     * @return
     */
    public static boolean getSimStateBySlotIdx(Context context, int slotfIdx) {
        boolean result = false;

        // Here the reflective getSimState call receives the slot index itself. Any reflection
        // failure makes obj null, and the slot then counts as unusable.
        Object obj = getSimByMethod(context, SIM_STATE, slotfIdx);
        if (obj != null) {

            // invoke boxes the int result as an Integer, so it is read back through its string
            // form.
            int simState = Integer.parseInt(obj.toString());

            // Only these two states are rejected, so READY and locked states such as PIN or PUK
            // required all count as usable.
            if (simState != (TelephonyManager.SIM_STATE_ABSENT)
                    && simState != (TelephonyManager.SIM_STATE_UNKNOWN)) {

                result = true;
            }

        }

        return result;
    }


    /**
     * 判断是否是双卡
     *
     * @param context
     * @return
     */
    public static boolean isDoubleSimState(Context context) {
        // True only when slots 0 and 1 both pass the state check. This is the DOUBLE case of
        // getSimState.
        boolean state1 = getSimStateBySlotIdx(context, 0);
        boolean state2 = getSimStateBySlotIdx(context, 1);
        if (state1 && state2) {
            return true;
        }
        return false;
    }


    /**
     * Maps the pair of slot checks onto the enum. For example, slot 0 usable and slot 1 absent
     * gives SIM1, and neither usable gives EMPTY.
     */
    public static SimState getSimState(Context context) {
        boolean state1 = getSimStateBySlotIdx(context, 0);
        boolean state2 = getSimStateBySlotIdx(context, 1);
        if (state1 && state2) {
            return SimState.DOUBLE;
        } else if (state1) {
            return SimState.SIM1;
        } else if (state2) {
            return SimState.SIM2;
        }
        return SimState.EMPTY;
    }


    /**
     * 获取订阅编号subId
     *
     * @param slotfIdx
     * @return
     */
    public static int getSubidBySlotId(Context context, int slotfIdx) {
        SubscriptionManager sendSubscriptionManager = (SubscriptionManager) context.getSystemService(
                Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        Method method;
        try {
            // getSubId(int) is looked up by name on the runtime class and returns an int array.
            // Only its first entry is used.
            method = Class.forName(sendSubscriptionManager.getClass().getName()).getMethod("getSubId", int.class);
            Object res = method.invoke(sendSubscriptionManager, slotfIdx);
            if (res != null) {
                return ((int[]) res)[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null result or any exception, including an empty array. Callers treat
        // values of -1 and below as having no subscription.
        return -1;

    }

    /**
     * 通过反射获取SIM卡信息
     *
     * @param methodName 方法名称
     * @param slotfIdx   卡槽角标
     * @return
     */
    public static Object getSimByMethod(Context context, String methodName, int slotfIdx) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method method;
        try {
            // Looks up a public method with one int parameter by name. Callers pass a slot index
            // for getSimState and getImei, but a subscription id for getLine1Number and
            // getNetworkOperatorName.
            method = Class.forName(telephonyManager.getClass().getName()).getMethod(methodName, int.class);
            Object res = method.invoke(telephonyManager, slotfIdx);
            if (res != null) {
                return res;
            }
        } catch (Exception e) {
            // All reflection and invocation errors are logged with the method name and turned into
            // a null return.
            LogUtils.e("getSimByMethod " + methodName + e.getMessage());
        }
        return null;
    }

    public static String getSimImei(Context context, int slotIdx) {
        String result = null;
        //sim卡状态是否可用
        boolean state = false;
        if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            state = getSimStateBySlotIdx(context, slotIdx);

            if (state) {
                // Only slots 0 and 1 are queried. Any other index returns null even if its state
                // check passed.
                if (slotIdx == 0) {
                    result = (String) getSimByMethod(context, SIM_IMEI, 0);
                } else if (slotIdx == 1) {
                    result = (String) getSimByMethod(context, SIM_IMEI, 1);
                }

            }
        }
        return result;
    }

    /**
     * 获取运营商名称
     *
     * @param context
     * @param slotfIdx
     * @return
     */
    public static String getSimOperatorName(Context context, int slotfIdx) {
        // Returns null when the slot is unusable. Otherwise it prefers SubscriptionInfo (MCC/MNC,
        // then display name) and uses the reflective operator-name call when that is unavailable.
        String result = null;
        //  判断sim卡卡槽状态是否可用
        boolean state = getSimStateBySlotIdx(context, slotfIdx);
        if (state) {
            //  SDK 大于28且有权限时用这个
            if (Build.VERSION.SDK_INT > 28
                    && PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(
                        Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotfIdx);
                // No active subscription for this slot, so the name is read through the
                // subscription id instead.
                if (info == null) {
                    LogUtils.i("sim info == null SIM_OPERATOR_NAME " + slotfIdx);
                    int subId = getSubidBySlotId(context, slotfIdx);
                    result = (String) getSimByMethod(context, SIM_OPERATOR_NAME, subId);
                    return result;

                }
                // Only China's MCC 460 is mapped. For example, MCC "460" with MNC "01" parses to 1
                // and returns the Unicom name. These names are always Chinese, unlike getCUCC and
                // its siblings.
                if (!TextUtils.isEmpty(info.getMccString()) && !TextUtils.isEmpty(info.getMncString())) {
                    try {
                        int mcc = Integer.parseInt(info.getMccString()); //国家
                        int mnc = Integer.parseInt(info.getMncString()); //运营商

                        LogUtils.i("sim mnc " + mnc);

                        if (mcc == 460) {
                            if (mnc == 0 || mnc == 2 || mnc == 7) {
                                return "中国移动";
                            } else if (mnc == 1 || mnc == 6) {
                                return "中国联通";
                            } else if (mnc == 3 || mnc == 5) {
                                return "中国电信";
                            }
                        }
                    } catch (Exception e) {
                        // A non-numeric MCC or MNC lands here and falls through to the display
                        // name.
                        e.printStackTrace();
                    }
                }

                // Used for a foreign MCC, an unmapped MNC or a parse failure.
                LogUtils.i("sim info.getDisplayName() " + info.getDisplayName());
                result = info.getDisplayName().toString();
                return result;
            } else {
                //  代码获取 SIM_OPERATOR_NAME
                LogUtils.i("sim SIM_OPERATOR_NAME");
                int subId = getSubidBySlotId(context, slotfIdx);
                result = (String) getSimByMethod(context, SIM_OPERATOR_NAME, subId);
            }

        }
        return result;
    }

    /**
     * 取默认上网卡号码
     */
    public static String getDefSurfingNumber(Context context) {
        if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // Reads the default TelephonyManager's number, not a per-slot one. Without the
            // permission it returns an empty string rather than null.
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        } else {
            return "";
        }
    }

    /**
     * 取默认语音卡号码
     */
    public static String getDefVoiceNumber(Context context) {
        if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            // A value of -1 means no default voice subscription is set, so the general default
            // subscription is tried next.
            int subscriptionId = SubscriptionManager.getDefaultVoiceSubscriptionId();

            if (subscriptionId == -1) {
                subscriptionId = SubscriptionManager.getDefaultSubscriptionId();
            }
            // getSlotIndex exists only from Android Q, so older versions always end with an empty
            // string. On newer versions the result can still be null when the slot is unusable.
            int slot = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? SubscriptionManager.getSlotIndex(subscriptionId) : -1;
            if (slot == -1) {
                return "";
            } else {
                return getSimPhoneNumber(context, slot);
            }
        }

        return "";
    }

    /**
     * 通过 subscriptionId 获取 卡槽
     */
    public static int getSlotBySubscriptionId(Context context, String subscriptionId) {
        // The string may be a numeric subscription id or an ICC ID. Each stage leaves -1 on
        // failure, so the next lookup runs.
        if (TextUtils.isEmpty(subscriptionId) || "-1".equals(subscriptionId)) {
            return -1;
        }
        int slot = -1;
        try {
            // An ICC ID is usually too long or non-numeric for an int, so parsing throws and only
            // the ICC-based lookups below apply.
            int subscriptionIdInt = Integer.parseInt(subscriptionId);
            if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                slot = SubscriptionManager.getSlotIndex(subscriptionIdInt);
            }
        } catch (Exception e) {
            // 解析失败时保持 -1，继续使用下面的方式获取
        }

        if (slot == -1) {
            slot = getSlot(context, subscriptionId);
        }

        //仍未获取到时，从数据库中获取subscriptionid对应的卡槽
        if (slot == -1) {
            return getSlotIdInDBBySubscriptonId(context, subscriptionId);
        }

        return slot;
    }

    public static String getDefaultCall(Context context) {
        String surfingNumber = SIMUtil.getDefSurfingNumber(context);
        String surfingNumberDefault;

        // From Android Q the default voice card's number is used. Before that, the default line
        // number is used.
        if (Build.VERSION.SDK_INT >= 29/*Build.VERSION_CODES.Q*/) {
            surfingNumberDefault = SIMUtil.getDefVoiceNumber(context);
        } else {
            surfingNumberDefault = surfingNumber;
        }
        return surfingNumberDefault;
    }

    //从手机数据库siminfo中获取subscriptionid对应的卡槽
    public static int getSlotIdInDBBySubscriptonId(Context context, String subscriptionId) {
        if (TextUtils.isEmpty(subscriptionId)) {
            return -1;
        }
        if (!PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return -1;
        }
        Cursor cursor = null;

        try {
            // Queries the system siminfo table for a row whose icc_id equals the argument. The
            // sim_id column of the first row is taken as the slot.
            Uri uri = Uri.parse("content://telephony/siminfo");
            cursor = context.getContentResolver().query(uri, null, "icc_id = ?", new String[]{subscriptionId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("sim_id"));
            }
            return -1;
        } catch (Exception e) {
            // A missing provider permission is expected and not printed. Every failure returns -1.
            if (!(e instanceof SecurityException)) {
                e.printStackTrace();
            }
            return -1;
        } finally {
            // The cursor is closed on every path, including the early returns inside the try
            // block.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static int getSlot(Context context, String subscriptionId) {
        if (TextUtils.isEmpty(subscriptionId)) {
            return -1;
        }
        if (!PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return -1;
        }
        // Searches the active subscriptions for an ICC ID equal to the argument. An empty id, a
        // missing permission, a null list or no match all return -1.
        SubscriptionManager manager = (SubscriptionManager) context.getSystemService(SubscriptionManager.class);
        List<SubscriptionInfo> activeSims = manager.getActiveSubscriptionInfoList();
        if (activeSims == null) {
            return -1;
        }
        for (SubscriptionInfo activeSim : activeSims) {
            if (!TextUtils.isEmpty(activeSim.getIccId())) {
                // Subscriptions without an ICC ID are skipped, so they can never match.
                if (subscriptionId.equals(activeSim.getIccId())) {
                    return activeSim.getSimSlotIndex();
                }
            }
        }

        return -1;
    }


    public static String getDisPlayName(Context context, int slotfIdx) {
        // Stays empty unless the slot is usable, the SDK is above 28, the permission is granted
        // and the display name is non-empty.
        String name = "";
        if (SIMUtil.getSimStateBySlotIdx(context, slotfIdx)) {
            //  SDK 版本大于28
            if (Build.VERSION.SDK_INT > 28) {
                //  有权限
                if (PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    //  服务管理
                    SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(
                            Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                    //  订阅信息
                    SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotfIdx);
                    if (info != null && !TextUtils.isEmpty(info.getDisplayName())) {
                        name = parseOperator(info.getDisplayName().toString());
                    }
                }
            }
        }
        return name;
    }

    private static String parseOperator(String name) {
        // Mobile is tested first, then Unicom, then Telecom. "CHINA MOBILE" must match whole,
        // ignoring case. For example, "China Unicom 4G" contains "unicom" and maps to getCUCC.
        // Names that match nothing are returned unchanged.
        if (name.toLowerCase().contains("cmcc") || "CHINA MOBILE".equals(name.toUpperCase()) || name.contains("移动")) {
            return getCMCC();
        } else if (name.toLowerCase().contains("unicom") || name.contains("联通")) {
            return getCUCC();
        } else if (name.toLowerCase().contains("telecom") || name.contains("电信")) {
            return getCTCC();
        } else {
            return name;
        }
    }

    public static String getCMCC() {
        // The language is chosen per call from BaseConfig, so the same carrier can yield either
        // language.
        return BaseConfig.isEnglish() ? "China Mobile" : "中国移动";
    }

    public static String getCTCC() {
        return BaseConfig.isEnglish() ? "China Telecom" : "中国电信";
    }

    public static String getCUCC() {
        return BaseConfig.isEnglish() ? "China Unicom" : "中国联通";
    }


    public static String getLocalPhoneNumber(Context context, int slotfIdx) {
        String phoneNumber = getSimPhoneNumber(context, slotfIdx);
        // Can be null when getSimPhoneNumber found no usable slot or number.
        return phoneSplit86(phoneNumber);
    }

    public static String phoneSplit86(String phone) {
        // Strips only when RegexUtils accepts the number; otherwise the input is returned
        // unchanged.
        if (RegexUtils.isMobile(phone)) {
            Pattern p = Pattern.compile("(\\+86)|(86)|(0086)|(0)");
            Matcher m = p.matcher(phone);
            StringBuffer sb = new StringBuffer();
            // Only the first match is removed. For "+8613812345678", "+86" matches at the start
            // and "13812345678" remains.
            if (m.find()) {
                m.appendReplacement(sb, "");
            }
            m.appendTail(sb);
            return sb.toString();
        } else {
            return phone;
        }
    }

    public static String getPhoneNumberLocation(Context context, String phoneNumber) {
        // Spaces are removed from whatever location text CityCodeUtils returns.
        return CityCodeUtils.getLocation(phoneNumber).replace(" ", "");
    }

    /**
     * Which of slots 0 and 1 pass the state check: none, only the first, only the second, or both.
     */
    public enum SimState {
        EMPTY,
        SIM1,
        SIM2,
        DOUBLE
    }
}
