/*
 * Fetches the splash ad description and the remote ad switches, stores them in key-value storage,
 * and keeps the downloaded splash images in the app's zgt-AdDownload directory in step with the
 * current image URL. The callback in getSplashAdInfo passes the response to judgeADResult, which
 * stores the image path and bean and then calls doGetADResult. That method compares the URL list
 * with the last saved one and starts downloads. getThirdAdSwitchStatus turns the switch groups
 * into a platform order for AdConfigManager and an ad-kind bit flag, and the isXxxAdEnabled checks
 * read that flag from memory. The daily display check uses a separate SharedPreferences file that
 * holds only the last display date.
 */
package com.briravel.zgt.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.Module.ad.AdConfigManager;
import com.briravel.zgt.entity.AdResponseBean;
import com.briravel.zgt.entity.AdSourceType;
import com.briravel.zgt.entity.HomePageAdBean;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.utils.AdDownloadUtil;
import com.briravel.zgt.utils.AdFlags;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SysCode;
import com.xylink.uisdk.utils.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AdManager {
    public static final String DOWN_LOAD_AD = "DOWN_LOAD_AD";
    private static final String PREF_NAME = "ad_preferences";
    private static final String KEY_LAST_SHOW_DATE = "last_show_date";
    /**
     * Created lazily by getInstance; the synchronized accessor stops two threads from building two
     * instances.
     */
    private static AdManager instance;
    private SharedPreferences sharedPreferences;
    /**
     * Bit flag of enabled ad kinds, loaded from the persisted "AD_FLAG" value at construction and
     * replaced by saveFlagToCache; the three isXxxAdEnabled checks read only this in-memory copy.
     */
    private int currentAdFlag = 0;
    private AdManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        currentAdFlag=SpUtil.getInstance().decodeInt("AD_FLAG");
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context rather than the caller's context means the singleton
            // does not hold on to an Activity; later calls ignore their context argument.
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 判断今天是否应展示广告（今天尚未展示过）
     */
    public boolean shouldShowAdToday() {
        String lastShowDate = sharedPreferences.getString(KEY_LAST_SHOW_DATE, "");
        String today = getTodayDateString();
        // Returns false only after markAdShownToday has run on the same local calendar day; on the
        // next day the two strings differ and it returns true again.
        return !lastShowDate.equals(today);
    }

    /**
     * 标记今日已展示广告
     */
    public void markAdShownToday() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_LAST_SHOW_DATE, getTodayDateString());
        // apply() writes in the background, so shouldShowAdToday sees the new date at once through
        // the in-memory preferences, but it may reach disk later.
        editor.apply();
    }

    private String getTodayDateString() {
        Calendar calendar = Calendar.getInstance();
        // Formats the current local date as year-month-day, which drops the time of day and makes
        // the comparison per calendar day in the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(calendar.getTime());
    }

    // 判断开屏广告是否开启
    public boolean isSplashAdEnabled() {
        // The masks 1, 2 and 4 are separate bits, so each ad kind is tested on its own within the
        // same int.
        return AdFlags.isAdEnabled(currentAdFlag, 1);
    }

    public boolean isHomeFeedAdEnabled() {
        return AdFlags.isAdEnabled(currentAdFlag, 2);
    }

    public boolean isHomeInterstitialAdEnabled() {
        return AdFlags.isAdEnabled(currentAdFlag, 4);
    }
    /**
     * Updates only the in-memory flag; getThirdAdSwitchStatus persists "AD_FLAG" before calling
     * this, and that persisted value is what the constructor reloads after a restart.
     */
    public void saveFlagToCache(int flag) {
        currentAdFlag = flag;

    }
    /**
     * URLs of the ad images to download; getSplashAdInfo empties it and doGetADResult fills it,
     * and both startDownloadPicture and splitList read it.
     */
    private  List<String> mUrlList = new ArrayList<>();
    public void getSplashAdInfo(Context context) {
        mUrlList.clear();
        try {
            AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String jsonData) {
                    Gson g = new Gson();
                    AdResponseBean responseBean = g.fromJson(jsonData, AdResponseBean.class);
                    try {
                        // Only a response that has its flag set and carries data is acted on; any
                        // other response leaves the stored ad keys and files as they are.
                        if (responseBean.getData()!=null&&responseBean.isFlag()){
                            judgeADResult(responseBean.getData(),context);
                        }
                    } catch (Exception e) {
                        // If storing or downloading throws, the open-ad key is removed, and where
                        // the download directory exists it is deleted together with "AdData", so
                        // nothing remains cached from the failed run.
                        SpUtil.getInstance().removeKey(SysCode.IS_OPEN_AD);
                        // 有广告图则删除
                        if (new File(context.getFilesDir().getPath() + File.separator + "zgt-AdDownload").exists()) {
                            CommUtil.deleteDirectory(context.getFilesDir().getPath() + File.separator + "zgt-AdDownload");
                            SpUtil.getInstance().removeKey("AdData");
                        }
                    }
                }

                @Override
                public void onFailed() {
                }
            }).getSplashAdInfo();
        } catch (Exception ignored) {
        }
    }
    private void judgeADResult(HomePageAdBean homePageAdBean,Context context) {
        String imgUrl = homePageAdBean.getImgPath();
        // A non-empty image path is stored under IS_OPEN_AD and the whole bean under "AdData"; an
        // empty path removes only IS_OPEN_AD and leaves "AdData" and any downloaded files in
        // place.
        if (TextUtils.isNotEmpty(imgUrl)) {
            SpUtil.getInstance().encode(SysCode.IS_OPEN_AD, imgUrl);
            SpUtil.getInstance().encode("AdData", homePageAdBean);
        } else {
            SpUtil.getInstance().removeKey(SysCode.IS_OPEN_AD);
        }
        if (TextUtils.isNotEmpty(imgUrl)) {
            doGetADResult(homePageAdBean, context);
        }
    }

    private void doGetADResult(HomePageAdBean homePageAdBean,Context context) {
        // 没有广告数据时，清空已有的广告图
        if (homePageAdBean == null) {
            if (new File(context.getFilesDir().getPath() + File.separator + "zgt-AdDownload").exists()) {
                CommUtil.deleteDirectory(context.getFilesDir().getPath() + File.separator + "zgt-AdDownload");
                SpUtil.getInstance().removeKey("AdData");
            }
        }
        // Records the image URL so that the list string saved under "lastAdList" can be compared
        // with the current one.
        mUrlList.add(homePageAdBean.getImgPath());
        final File file = new File(context.getFilesDir().getPath() + File.separator + "zgt-AdDownload");
        String savedList = SpUtil.getInstance().decodeString("lastAdList");
        // The saved value is the toString of the URL list, so a single URL u is stored as "[u]".
        // When the URL changes, the strings differ, the old directory is wiped, every listed URL
        // is downloaded, and then the new string is saved.
        if(!isSameAdList(savedList,splitList(mUrlList).toString())){
            if (file.exists()) {
                CommUtil.deleteDirectory(context.getFilesDir().getPath() + File.separator+ "zgt-AdDownload");
            }
            startDownloadPicture(context);
            SpUtil.getInstance().encode("lastAdList",splitList(mUrlList).toString());
        }else{
            // With an unchanged list, downloading is repeated only when the directory is missing
            // or its file count differs from the number of URLs, for example one URL but zero or
            // two files.
            if (file.exists()){
                File[] files = file.listFiles();
                if (files.length != mUrlList.size()){
                    CommUtil.deleteDirectory(context.getFilesDir().getPath() + File.separator + "zgt-AdDownload");
                    startDownloadPicture(context);
                    SpUtil.getInstance().encode("lastAdList",splitList(mUrlList).toString());
                }
            }else{
                    startDownloadPicture(context);
                    SpUtil.getInstance().encode("lastAdList",splitList(mUrlList).toString());
            }
        }
    }
    /**
     * 开始下载广告图
     */
    private void startDownloadPicture(Context context) {
        // Starts one AdDownloadUtil download per URL in list order; the directory file count
        // checked later depends on these downloads.
        if (mUrlList != null && mUrlList.size() > 0) {
            for (String url : mUrlList) {
                AdDownloadUtil.get().startDownloadImg(context, url);
            }
        }
    }
    private boolean isSameAdList(String oldList, String newList) {
        boolean adListSame = true;
        // Compares the two list renderings as plain strings, so the order of the URLs matters.
        if (!oldList.equals(newList)) {
            adListSame = false;
        }
        return adListSame;
    }
    private List<String>  splitList(List<String> list){
        List<String>  newUrlList = new ArrayList<>();
        newUrlList.addAll(list);
        // Joins the entries with commas and no trailing separator, so [a, b] becomes "a,b", and
        // saves that under "AD_LIST" as a side effect; the returned list is a copy with the same
        // entries.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < newUrlList.size(); i ++){
            if (i != newUrlList.size()-1){
                stringBuffer.append(newUrlList.get(i)+",");
            } else {
                stringBuffer.append(newUrlList.get(i));
            }
        }
        SpUtil.getInstance().encode("AD_LIST",stringBuffer.toString());
        return newUrlList;
    }


    /**
     * Reads the remote settings groups and applies the two kinds of ad switch group found there; a
     * failed request leaves the current platform order and flag unchanged.
     */
    public void getThirdAdSwitchStatus(Context context) {
        Gson g = new Gson();
        try {
            AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String jsonData) {
                    ThirdSpecialResponse thirdSpecialResponse = g.fromJson(jsonData, new TypeToken<ThirdSpecialResponse>() {}.getType());
                    if (!thirdSpecialResponse.isFlag()) return;
                    // A false flag, missing data or an empty group list ends the callback before
                    // anything is changed.
                    if (thirdSpecialResponse.getData()==null||thirdSpecialResponse.getData().getComsSpecialGroup().isEmpty())return;
                    ComsSpecialGroup ComsSpecialGroup;

                    // Each group name is tested against the two prefixes in turn, and the else-if
                    // lets only the first matching prefix apply.
                    for (Iterator it = thirdSpecialResponse.getData().getComsSpecialGroup().iterator(); it.hasNext(); ) {
                        ComsSpecialGroup = (ComsSpecialGroup) it.next();
                        // 广告开关项
                        if (ComsSpecialGroup.getGroupName().startsWith("广告开关")) {
                            // 优先级动态开关
                            List<ComsSpecialApply> comsSpecialApplys = ComsSpecialGroup.getComsSpecialApply();
                            // The platform order follows the order of the entries in the response,
                            // and each enabled entry adds its AdSourceType ordinal. For example,
                            // "beizi" then "领页", both set to "开启", gives [BEI_ZI, LY]; if neither
                            // is enabled, an empty list is passed.
                            List<Integer> platformSequence = new ArrayList<>();
                            for (ComsSpecialApply comsSpecialApply : comsSpecialApplys) {
                                switch (comsSpecialApply.getApplyName()) {
                                    case "领页":
                                        if ("开启".equals(comsSpecialApply.getUrl())) {
                                            platformSequence.add(AdSourceType.LY.ordinal());
                                        }
                                        break;
                                    case "beizi":
                                        if ("开启".equals(comsSpecialApply.getUrl())) {
                                            platformSequence.add(AdSourceType.BEI_ZI.ordinal());
                                        }
                                        break;
                                }
                            }
                            // This runs once per matching group, so when there are several such
                            // groups the last one decides the sequence.
                            AdConfigManager.getInstance().updatePlatformSequence(context,platformSequence);
                        } else if (ComsSpecialGroup.getGroupName().startsWith("广告类型")) {
                            // 各类广告开关
                            boolean splanshAdFlag=false;// 开屏
                            boolean feedAdFlag=false;// 首页信息流
                            boolean intertAdFlag=false;// 首页插屏
                            List<ComsSpecialApply> comsSpecialApplys = ComsSpecialGroup.getComsSpecialApply();
                            // Each kind starts disabled and becomes enabled if any entry with its
                            // name has the value "开启"; entries with other names are ignored.
                            for (ComsSpecialApply comsSpecialApply : comsSpecialApplys) {
                                switch (comsSpecialApply.getApplyName()) {
                                    case "开屏":
                                        if ("开启".equals(comsSpecialApply.getUrl())) {
                                            splanshAdFlag=true;
                                        }
                                        break;
                                    case "首页信息流":
                                        if ("开启".equals(comsSpecialApply.getUrl())) {
                                            feedAdFlag=true;
                                        }
                                        break;
                                    case "首页插屏":
                                        if ("开启".equals(comsSpecialApply.getUrl())) {
                                            intertAdFlag=true;
                                        }
                                        break;
                                }
                            }
                            // The three booleans are packed into the bit flag that the
                            // isXxxAdEnabled checks read; it is persisted first and then cached,
                            // so the stored and in-memory values match.
                            int adFlag=AdFlags.buildFlag(splanshAdFlag,feedAdFlag,intertAdFlag);
                            SpUtil.getInstance().encode("AD_FLAG", adFlag);// 持久化
                            saveFlagToCache(adFlag);
                        }
                    }
                }

                @Override
                public void onFailed() {
                }
            }).getThirdSpecialData("", "1765425823102");
        } catch (Exception ignored) {
        }
    }
}
