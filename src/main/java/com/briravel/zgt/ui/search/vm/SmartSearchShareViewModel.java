/*
 * Runs a two-source search and merges the results into one list for a shared LiveData of
 * LiveDataBean events keyed by the string constants below. search resets the cached replies, takes
 * a new sequence number and starts an app request through WstRestClient and an info request
 * through AgileOkUtil. Both replies come back on this object's handler as messages 341 and 343,
 * tagged with that number, and stale ones are skipped. Each accepted reply stores its raw string
 * and calls handleResult, which parses whatever has arrived so far, so one search can emit results
 * twice. clear and clickSearch only post events for observers.
 */
package com.briravel.zgt.ui.search.vm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.entity.SmartSearch.MsgSearchResult;
import com.briravel.zgt.entity.SmartSearch.SearchAllBean;
import com.briravel.zgt.entity.SmartSearch.SearchMsgBean;
import com.briravel.zgt.entity.SmartSearch.SmartSearch;
import com.briravel.zgt.ui.search.bean.SearchData;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;
import com.xylink.uisdk.utils.TextUtils;
import com.youth.banner.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartSearchShareViewModel extends AndroidViewModel implements Handler.Callback {
    /**
     * Event keys placed in LiveDataBean; observers switch on these strings.
     */
    public static final String ERROR = "ERROR";
    public static final String SUCCESS = "SUCCESS";
    public static final String SEARCH_CLEAR = "SEARCH_CLEAR";
    public static final String SEARCH_CONTENT = "SEARCH_CONTENT";
    public static final String SEARCH_RESULT = "SEARCH_RESULT";
    public static final String SEARCH_RESULT_CORRECT = "SEARCH_RESULT_CORRECT";
    /**
     * Serves both as the pageSize sent with the requests and as the cap applied by limitAppResults
     * to type "101" groups.
     */
    private static final int ALL_TAB_APP_LIMIT = 4;

    private final Context context;
    private final Handler handler;
    /**
     * A null value means this search's app reply has not arrived; an empty string means it arrived
     * with no usable data. handleResult skips parsing in both cases.
     */
    private String searchResultApp = null;
    private String searchResultMsg = null;
    private String searchName = null;
    /**
     * Raised once per search and carried in each reply's arg1. For example, search "a" takes 1 and
     * then "ab" takes 2; a late reply for 1 fails the arg1 check in handleMessage and is ignored.
     */
    private int searchSeq = 0;
    private MutableLiveData<LiveDataBean> liveDataBean = new MutableLiveData<>();

    public SmartSearchShareViewModel(Application application) {
        super(application);
        this.context = application;
        // The no-argument Handler binds to the looper of the thread that builds this view model,
        // and handleMessage calls setValue from there.
        this.handler = new Handler(this);
    }

    public MutableLiveData<LiveDataBean> getLiveDataBean() {
        return liveDataBean;
    }

    public void clear() {
        liveDataBean.setValue(new LiveDataBean(SEARCH_CLEAR, true));
    }

    public void clickSearch(SearchData searchData) {
        liveDataBean.setValue(new LiveDataBean(SEARCH_CONTENT, searchData));
    }

    public void search(String name, String exclude, String scene) {
        searchResultApp = null;
        searchResultMsg = null;
        searchName = name;
        // The number is captured in a final local so both reply callbacks tag their messages with
        // this search, not with whatever search is current when they fire.
        final int seq = ++searchSeq;
        // Drops replies from an earlier search that are already queued. Replies that arrive later
        // are caught by the sequence check in handleMessage.
        handler.removeMessages(341);
        handler.removeMessages(343);

        Map<String, String> params = new HashMap<>();
        params.put("context", name);
        params.put("currentPageNo", String.valueOf(1));
        params.put("isSaveLog", "0");
        params.put("origin", "01");
        params.put("s_noqr", exclude);
        params.put("searchTime", scene);
        params.put("serviceObject", "");
        params.put("versionCode", "1");
        params.put("type", "1");
        // isNeedHd is "1" only when the IS_GRAY_USER key exists and holds true; a missing key
        // counts as "0".
        if (SpUtil.getInstance().hasKey("IS_GRAY_USER") && (SpUtil.getInstance().decodeBoolean("IS_GRAY_USER"))) {
            params.put("isNeedHd", "1");
        } else {
            params.put("isNeedHd", "0");
        }
        params.put("userId",SpUtil.getInstance().decodeString(SysCode.USER_userId));
        params.put("role",SpUtil.getInstance().decodeString(SysCode.USER_role_select));
        params.put("userName",SpUtil.getInstance().decodeString(SysCode.USER_name));

        //应用查询
        params.put("areacode", "");
        params.put("category", "01");
        params.put("pageSize", String.valueOf(ALL_TAB_APP_LIMIT));
        // The app reply arrives on the handler as what 341, carrying a SoapResult and this
        // search's number.
        WstRestClient.getInstance().apiRequest("/search-rest/search/search", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, new Handler(reply -> {
            // Re-posts the reply on this object's handler, keeping what and obj and putting the
            // captured sequence number into arg1.
            handler.sendMessage(Message.obtain(handler, reply.what, seq, 0, reply.obj));
            return true;
        }), 341);

        //资讯查询
        params.put("areacode", "");
        params.put("category", "03");
        params.put("pageSize", String.valueOf(ALL_TAB_APP_LIMIT));
        try {
            // Only onSuccess posts a 343 message. On failure searchResultMsg stays null, so the
            // app reply alone drives handleResult for this search.
            AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String jsonString) {
                    Message message = new Message();
                    message.what = 343;
                    message.arg1 = seq;
                    message.obj = jsonString;
                    handler.sendMessage(message);
                }

                @Override
                public void onFailed() {

                }
            }).getSearchAppService(name, "4");
        } catch (Exception e) {
            // Only the info request is covered here; the app request has already been sent, and
            // its reply is still handled.
            LogUtils.e("get msg search result fail, err: " + e.getMessage());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (liveDataBean == null) {
            return false;
        }
        // SUCCESS is posted for every incoming message, before the stale check, so it also fires
        // for replies that are then ignored.
        liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
        switch (msg.what) {
            case 341:
                if (msg.arg1 != searchSeq) {
                    break;
                }
                SoapResult result = (SoapResult) msg.obj;
                try {
                    // Any reply whose flag is false or whose data is blank is stored as an empty
                    // string, so it contributes no app groups.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        searchResultApp = result.getData();
                    } else {
                        searchResultApp = "";
                    }
                } catch (Exception e) {
                    searchResultApp = "";
                    e.printStackTrace();
                }
                handleResult();
                break;
            case 343:
                if (msg.arg1 != searchSeq) {
                    break;
                }
                try {
                    if (ScStringUtil.isNotBlank(((String) msg.obj))) {
                        searchResultMsg = ((String) msg.obj);
                    } else {
                        searchResultMsg = "";
                    }
                } catch (Exception e) {
                    searchResultMsg = "";
                    e.printStackTrace();
                }
                handleResult();
        }
        // Returning false lets the Handler's own handleMessage run too, and a plain Handler leaves
        // that empty.
        return false;
    }

    /**
     * App groups come first, then at most one info group. An empty merged list is sent too (全部 then
     * shows its empty view). Any parse exception is logged and the whole emission for this call is
     * dropped.
     */
    private void handleResult() {
        try {
            if (liveDataBean == null) {
                return;
            }
            // The list is rebuilt from both cached strings on every call. If the info reply lands
            // after the app reply, the second emission repeats the app groups with the info group
            // appended, and it posts SEARCH_RESULT_CORRECT again.
            List<SearchAllBean> searchData = new ArrayList<>();

            List<SearchAllBean> appSearchData = new ArrayList<>();
            if (TextUtils.isNotEmpty(searchResultApp)) {
                Gson gson = new Gson();
                SmartSearch searchResult = gson.fromJson(searchResultApp, SmartSearch.class);
                // The correction is sent only when hascorrect is "1" and correct is present.
                // Otherwise null is posted, so a correction from the previous search is cleared.
                // Nothing is posted when only the info reply has arrived.
                if ("1".equals(searchResult.getHascorrect()) && searchResult.getCorrect() != null) {
                    liveDataBean.setValue(new LiveDataBean(SEARCH_RESULT_CORRECT, searchResult.getCorrect()));
                } else {
                    liveDataBean.setValue(new LiveDataBean(SEARCH_RESULT_CORRECT, null));
                }
                if (searchResult.getSearchResult().getRows() != null) {
                    appSearchData.addAll(searchResult.getSearchResult().getRows());
                    limitAppResults(appSearchData);
                    searchData.addAll(appSearchData);
                }
            }

            if (TextUtils.isNotEmpty(searchResultMsg)) {
                Gson gson = new Gson();
                MsgSearchResult msgSearchResult = gson.fromJson(searchResultMsg, MsgSearchResult.class);
                if (msgSearchResult.getZgtArticles() != null) {
                    searchData.addAll(msgDataToSearchData(msgSearchResult.getZgtArticles()));
                }
            }

            liveDataBean.setValue(new LiveDataBean(SEARCH_RESULT, searchData));
        } catch (Exception e) {
            LogUtils.e("handle search result fail, err: " + e.getMessage());
        }
    }

    /**
     * Trims each type "101" group in place to its first ALL_TAB_APP_LIMIT entries; other group
     * types are left whole. For example, 7 entries keep indices 0 to 3. The copy into a new
     * ArrayList stops the group from holding a view backed by the untrimmed list.
     */
    private void limitAppResults(List<SearchAllBean> appSearchData) {
        for (SearchAllBean ele : appSearchData) {
            if ("101".equals(ele.getType())) {
                if (ele.getMlList() != null && ele.getMlList().size() > ALL_TAB_APP_LIMIT) {
                    ele.setMlList(new ArrayList<>(ele.getMlList().subList(0, ALL_TAB_APP_LIMIT)));
                }
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes replies that are queued but not yet handled, so they do not reach handleMessage
        // after the view model is cleared.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Always returns a single-element list: one group of type "03" that holds every article,
     * labelled with the current searchName, which belongs to the search that produced the reply.
     */
    private List<SearchAllBean> msgDataToSearchData(List<SearchMsgBean> msgBeans) {
        List<SearchAllBean> allBean = new ArrayList<>();
        SearchAllBean searchAllBean = new SearchAllBean();
        searchAllBean.setSearch(searchName);
        searchAllBean.setTypeName("资讯");
        searchAllBean.setType("03");
        searchAllBean.setMSearchMsgList(msgBeans);
        allBean.add(searchAllBean);
        return allBean;
    }
}
