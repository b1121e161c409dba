/*
 * Keeps a search history as one delimited string in SpUtil storage, under a per-user key when
 * logged in and a shared key otherwise. Each saved keyword is wrapped as "&keyword&,,". getHistory
 * strips the '&' marks and splits on the divider to return the newest first, and delete removes
 * wrapped matches.
 */
package com.briravel.zgt.dao;

import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.utils.SysCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @fileName SearchLogic
 * 描述：本地保存、读取和删除搜索历史
 */
public class SearchLogic {
    private String SET_KEY = "";
    private String DIVIDER = ",,";//分割符
    private int MAX_SAVE = 20;//最大返回记录数


    public SearchLogic() {
        if (MyApplication.myApplication.isLogin()) {
            SET_KEY = "searching" + SpUtil.getInstance()
                    .decodeString(SysCode.USER_userId);
            //个人搜索记录不存在时，从通用记录复制一份
            if (!SpUtil.getInstance().hasKey(SET_KEY)) {
                if (SpUtil.getInstance().hasKey("searching")) {
                    SpUtil.getInstance().encode(SET_KEY, SpUtil.getInstance()
                            .decodeString("searching"));
                }
            }
        } else {
            SET_KEY = "searching";
        }
    }

    /**
     * Returns a new object on each call, so the key matches the current login state.
     */
    public static SearchLogic getInstance() {
        return new SearchLogic();
    }

    /**
     * 读取搜索历史
     */
    public List getHistory() {
        String data = SpUtil.getInstance().decodeString(SET_KEY);
        String data1 = data.replaceAll("&", "");
        List list = new ArrayList<>();
        if ("".equals(data1)) {
            return list;
        } else {
            // Example: after saving "a" and then "b", the stored text is "&a&,,&b&,,", which
            // becomes "a,,b,," and splits to [a, b]; split drops the trailing empty piece, and the
            // reverse below gives [b, a].
            String[] words = data1.split(DIVIDER);
            list = Arrays.asList(words);
            Collections.reverse(list);//翻转集合，让最后存储的放在最上面
            if (list.size() > MAX_SAVE) {//超过MAX_SAVE个数据就只保留最新的MAX_SAVE个
                // Arrays.asList gives a fixed-size list, so it is copied before being trimmed to
                // the newest MAX_SAVE entries.
                List<String> data1Temp = new ArrayList<>(list);
                data1Temp.subList(MAX_SAVE, list.size()).clear();
                return data1Temp;
            }
            return list;

        }
    }

    /**
     * 存关键词
     */
    public void save(String keyword) {
        String allcontent = SpUtil.getInstance().decodeString(SET_KEY);
        StringBuilder contentTemp = new StringBuilder(allcontent);
        // Nothing checks for duplicates, so a repeated keyword shows up more than once in
        // getHistory.
        contentTemp.append("&").append(keyword).append("&" + DIVIDER);
        SpUtil.getInstance().encode(SET_KEY, contentTemp.toString());
    }

    /**
     * 删除关键词
     */
    public void delete(String keyword) {
        String contentTemp = SpUtil.getInstance().decodeString(SET_KEY);
        if (contentTemp.contains("&" + keyword + "&" + DIVIDER)) {
            // replace removes every wrapped copy of the keyword, not only the newest one.
            contentTemp = contentTemp.replace("&" + keyword + "&" + DIVIDER, "");//删除元素
            SpUtil.getInstance().encode(SET_KEY, contentTemp);
        }

    }

    /**
     * 清除所有历史数据
     */
    public void cleanHistory() {
        SpUtil.getInstance().encode(SET_KEY, "");
        SpUtil.getInstance().removeKey(SET_KEY);
    }


}
