/*
 * Clears a stored phone number when the SIM that number belonged to has been removed or swapped.
 * SimStateReceiver posts states through postRefreshSimCardState, which debounces them on the
 * ChakenHT looper. refreshSimCardState picks a detection strategy once, builds a slot-to-number
 * map of accounts to clear, blanks the matching "SIM0"/"SIM1" preferences, shows a toast and
 * notifies every registered callback. All refresh work runs on the handler's thread.
 */
package com.jalvimex.chaken.incall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.jalvimex.chaken.ChakenConfig;
import com.jalvimex.chaken.api.impl.ChakenHT;
import com.jalvimex.chaken.incall.R;
import com.jalvimex.chaken.utils.ExpandUtils;

import java.util.ArrayList;
import java.util.List;

public class SimCardManager {

    /**
     * 检查类型
     */
    private int logoutStrategy = -1;
    public interface SimCardCallback {
        void onSimCardChange();
    }
    /**
     * Set by the first INIT refresh, so later INIT states are ignored. It is touched only from the
     * handler thread.
     */
    private boolean initialized;
    /**
     * Registration order is notification order. The list is not synchronized.
     */
    private List<SimCardCallback> cardCallbacks = new ArrayList<>();

    /**
     * Runs refreshes on the shared ChakenHT thread. Every message's obj is expected to be a
     * SimStateReceiver.State.
     */
    private Handler handler = new Handler(ChakenHT.getInstance().getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            SimStateReceiver.State state = (SimStateReceiver.State) msg.obj;
            refreshSimCardState(state);
        }
    };

    /**
     * Double-checked locking. volatile makes a fully constructed instance visible to other
     * threads.
     */
    public static volatile SimCardManager instance = null;

    private SimCardManager() {
    }

    public static SimCardManager getInstance(){
        if (instance == null) {
            synchronized (SimCardManager.class) {
                if (instance == null) {
                    instance = new SimCardManager();
                }
            }
        }
        return instance;
    }


    public void addCallback(SimCardCallback callback) {
        // A callback registered twice is kept once, so it is notified once per refresh.
        if (cardCallbacks.contains(callback)) return;
        cardCallbacks.add(callback);
    }

    public void removeCallback(SimCardCallback callback) {
        cardCallbacks.remove(callback);
    }

    public void refresh() {
        // Callbacks run on the caller's thread, which is the handler thread when called from
        // refreshSimCardState.
        for (SimCardCallback callback : cardCallbacks) {
            callback.onSimCardChange();
        }
    }

    /**
     * 当sim卡状态变化时，清除已无sim卡或者sim卡变化的账号
     * 延迟200ms处理，期间只保留最后一次状态
     */
    public void postRefreshSimCardState(SimStateReceiver.State state) {
        // Dropping all pending messages means a burst of changes collapses. For example, ABSENT
        // then READY 100 ms apart processes only READY.
        handler.removeCallbacksAndMessages(null);
        Message message = new Message();
        message.obj = state;
        handler.sendMessageDelayed(message, 200);
    }

    private void refreshSimCardState(SimStateReceiver.State state) {
        // Only INIT is limited to one run. ABSENT and READY are processed every time.
        if (state == SimStateReceiver.State.INIT) {
            if (initialized) return;
            initialized = true;
        }
        Context context = ChakenConfig.getApp();
        // Without an app context nothing is checked and no callback is notified.
        if (context == null) {
            Log.i("SimCardManager", "context is null,quit");
            return;
        }

        ExpandUtils.getInstance().log(String.format(
                "simcardmanager refresh ready:%s logoutStrategy:%s", state, logoutStrategy));
        //检查是否无sim卡
        SIMUtil.SimState simState = SIMUtil.getSimState(context);
        ExpandUtils.getInstance().log(
                "simcardmanager refresh SimState.EMPTY:" + (simState == SIMUtil.SimState.EMPTY));
        // logoutStrategy is -1 while undecided, 1 for subscription-id comparison and 0 for
        // phone-number comparison. With no usable SIM before a decision, it stays undecided and
        // callbacks are not notified.
        if (logoutStrategy == -1 && simState == SIMUtil.SimState.EMPTY) {
            //无sim卡，不检查
            return;
        }
        // Decided once for the singleton's life. One slot with a subscription id is enough for
        // strategy 1.
        if (logoutStrategy == -1) {
            //检查是否有subid，有则可以代码换卡检测
            int SubId0 = SIMUtil.getSubidBySlotId(context, 0);
            int SubId1 = SIMUtil.getSubidBySlotId(context, 1);
            if (SubId0 > -1 || SubId1 > -1) {
                logoutStrategy = 1;
            } else {
                logoutStrategy = 0;
            }
        }
        SparseArray<String> numbers = new SparseArray<>();
        if (logoutStrategy == 1) {//可通过代码判断换卡
            //已登陆手机号
            String sim1AccPhone = PhoneUtil.getPhoneNumber(0);
            String sim2AccPhone = PhoneUtil.getPhoneNumber(1);
            // INIT or READY: each slot with a stored account is tested as described below.
            if (state != SimStateReceiver.State.ABSENT) {
                //当前sim卡号
                String sim1Phone = SIMUtil.getLocalPhoneNumber(context, 0);
                String sim2Phone = SIMUtil.getLocalPhoneNumber(context, 1);

                // Subscription ids saved on an earlier pass. -1 means none saved yet.
                int sp1SubId = SPUtil.get("sim1_subId", -1);
                int sp2SubId = SPUtil.get("sim2_subId", -1);
                int currSubId0 = SIMUtil.getSubidBySlotId(context, 0);
                int currSubId1 =  SIMUtil.getSubidBySlotId(context, 1);

                //可通过代码判断是否换卡，依据 未换卡：sim状态变化前后linenumber与accountPhone匹配，已换卡：不匹配
                //sim0
                if (StringUtils.isNotBlank(sim1AccPhone)) {
                    //对比sp保存的subid
                    if (sp1SubId > -1 && currSubId0 > -1 && currSubId0 != sp1SubId) {
                        //  已换卡sim1
                        numbers.put(0, sim1AccPhone);
                    } else if (sp1SubId > -1 && currSubId1 > -1 && currSubId1 == sp1SubId) {
                        //  已换卡到sim2
                        numbers.put(0, sim1AccPhone);
                    } else if (StringUtils.isNotBlank(sim2Phone) && sim2Phone.equals(sim1AccPhone) ) {
                        //  可能已换卡：sim2 卡号与 sim1已登录账号相同
                        numbers.put(0, sim1AccPhone);
                    }

                    // The id is saved only once and never overwritten, so later passes compare
                    // against the first recorded card. A slot flagged this pass blocks saving.
                    if (numbers.size() == 0 && sp1SubId <= -1 && currSubId0 > -1) {
                        //  sp没有sim1的subid，且当前sim1的subid > -1，那么保存sp
                        SPUtil.put("sim1_subId", currSubId0);
                    }
                }
                //sim1
                if (StringUtils.isNotBlank(sim2AccPhone)) {
                    //对比sp保存的subid
                    if (sp2SubId > -1 && currSubId1 > -1 && currSubId1 != sp2SubId) {
                        // Mirrors the slot 0 rules. Any slot 0 entry already in numbers also
                        // blocks saving slot 1's id below.
                        numbers.put(1, sim2AccPhone);
                    } else if (sp2SubId > -1 && currSubId0 > -1 && currSubId0 == sp2SubId) {
                        //  换卡到sim1
                        numbers.put(1, sim2AccPhone);
                    } else if (StringUtils.isNotBlank(sim1Phone) && sim1Phone.equals(sim2AccPhone)) {
                        //可能换卡
                        numbers.put(1, sim2AccPhone);
                    }

                    if (numbers.size() == 0 && sp2SubId <= -1 && currSubId1 > -1) {
                        //  sp没有sim2的subid，且当前sim2的subid > -1，那么保存sp
                        SPUtil.put("sim2_subId", currSubId1);
                    }
                }
                Log.i("SimCardManager", "strategy=1,simState!=ABSENT,currSubId1=" + currSubId0 + "sp1=" + sp1SubId + ",currSubId2=" + currSubId1 + "sp2=" + sp2SubId + ",logout numbers=" + numbers);
            } else {
                //拔卡清退
                if (StringUtils.isNotBlank(sim1AccPhone)) {
                    // On ABSENT, every slot with a stored account is cleared, whichever card was
                    // removed.
                    numbers.put(0, sim1AccPhone);
                }
                if (StringUtils.isNotBlank(sim2AccPhone)) {
                    numbers.put(1, sim2AccPhone);
                }
            }
        } else {//不可通过代码判断换卡
            // Strategy 0 acts only on INIT and ABSENT. READY leaves numbers empty, so only
            // callbacks run.
            if (state == SimStateReceiver.State.INIT) {
                //当前sim卡号
                String sim1Phone = SIMUtil.getLocalPhoneNumber(context, 0);
                String sim2Phone = SIMUtil.getLocalPhoneNumber(context, 1);
                //已登陆手机号
                // With no number stored, PhoneUtil gives the SIM's raw number, which may carry a +86
                // prefix; it is stripped as for the SIM numbers above so that an unused slot matches.
                String login1Phone = SIMUtil.phoneSplit86(PhoneUtil.getPhoneNumber(0));
                String login2Phone = SIMUtil.phoneSplit86(PhoneUtil.getPhoneNumber(1));

                //可通过非空判断是否换卡，依据 未换卡：sim状态变化前后phone非空且匹配（若sim的第2卡登录，第1卡未用，一样能检测到换卡），已换卡：phone为空，或者不匹配
                //sim0
                if (StringUtils.isNotBlank(sim1Phone)) {
                    // Example: slot 0 reads A while the slot 0 login is B, so slot 0 is cleared.
                    // If A equals the slot 1 login instead, slot 1 is cleared. A blank SIM number
                    // skips the slot.
                    if (!sim1Phone.equals(login1Phone)) {
                        //已换卡
                        numbers.put(0, sim1Phone);
                    } else if (sim1Phone.equals(login2Phone)) {
                        //第2卡登录了，第1卡未用
                        numbers.put(1, login2Phone);
                    }
                }
                //sim1
                if (StringUtils.isNotBlank(sim2Phone)) {
                    if (!sim2Phone.equals(login2Phone)) {
                        //已换卡
                        numbers.put(1, sim2Phone);
                    } else if (sim2Phone.equals(login1Phone)) {
                        //第1卡登录了，第2卡未用
                        numbers.put(0, login1Phone);
                    }
                }

                Log.i("SimCardManager", "strategy=0,simState=INIT,sim1="+ sim1Phone + "login1=" + login1Phone +  "sim2=" + sim2Phone + "login2=" + login2Phone + ",logout numbers=" + numbers);
            } else if (state == SimStateReceiver.State.ABSENT) {
                //拔卡清退
                String login1Phone = PhoneUtil.getPhoneNumber(0);
                // Stored numbers are used unstripped here, since only non-blankness matters.
                String login2Phone = PhoneUtil.getPhoneNumber(1);
                if (StringUtils.isNotBlank(login1Phone)) {
                    numbers.put(0, login1Phone);
                }
                if (StringUtils.isNotBlank(login2Phone)) {
                    numbers.put(1, login2Phone);
                }
                Log.i("SimCardManager", "strategy=0,simState=ABSENT,logout numbers=" + numbers);
            }
        }

        Log.i("SimCardManager", "numbers.size()=" + numbers.size());
        if (numbers.size() > 0) {
            //  清除手机号
            if (!TextUtils.isEmpty(numbers.get(0))) {
                SPUtil.put("SIM0", "");
            }
            if (!TextUtils.isEmpty(numbers.get(1))) {
                SPUtil.put("SIM1", "");
            }
            ToastUtils.showLongToast(context.getString(R.string.ck_check_sim_change));
            refresh();
        } else {
            // Callbacks run even when nothing was cleared.
            refresh();
        }
    }
}
