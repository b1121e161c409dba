/*
 * Builder for jumping to a service whose SourcesBean JSON is already known. It collects the entry
 * type, JSON, statistics source and optional inside URL, and jump() passes them as extras to
 * ServiceStatisticsActivity. When saveUsed is set, the service is first moved to the front of the
 * current user's "my used" list, stored through MyUsedListDao under the user id. jump() never
 * reads the verify flag.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.ui.activity.ServiceStatisticsActivity;
import com.briravel.zgt.ui.servicenew.dao.MyUsedList;
import com.briravel.zgt.ui.servicenew.dao.MyUsedListDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 已有服务对象（SourcesBean 的 JSON）时的服务跳转：交给 ServiceStatisticsActivity 按入口来源 type
 * （column、search、recently_service）分发并统计。
 * <p>
 * 用法：CustomJumpUtil.create(context).setType("column").setValue(json).setServiceSource("7").jump();
 */
public class CustomJumpUtil {

    private final Context context;
    private String type = "";
    private String value = "";
    private String serviceSource = "";
    private String insideUrl = "";
    private boolean saveUsed = false;
    /**
     * 实名校验已完成后的再次跳转（VerifyServiceEvent）为 true；跳转本身不因它而不同。
     */
    private boolean verify = false;

    private CustomJumpUtil(Context context) {
        this.context = context;
    }

    public static CustomJumpUtil create(Context context) {
        return new CustomJumpUtil(context);
    }

    /**
     * 入口来源：column（频道）、search（搜索）、recently_service（服务）
     */
    public CustomJumpUtil setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * SourcesBean 的 JSON
     */
    public CustomJumpUtil setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * 统计用的入口编码
     */
    public CustomJumpUtil setServiceSource(String serviceSource) {
        this.serviceSource = serviceSource;
        return this;
    }

    /**
     * 服务内的指定页面地址（ServiceJumpUtil 传入），替换服务默认地址
     */
    CustomJumpUtil setInsideUrl(String insideUrl) {
        this.insideUrl = insideUrl;
        return this;
    }

    /**
     * 是否记入"我常用"
     */
    public CustomJumpUtil setSaveUsed(boolean saveUsed) {
        this.saveUsed = saveUsed;
        return this;
    }

    public CustomJumpUtil setVerify(boolean verify) {
        this.verify = verify;
        return this;
    }

    public void jump() {
        // Context, type and value are all required; if any is missing, nothing happens, not even
        // the "my used" update.
        if (context == null || ScStringUtil.isBlank(type) || ScStringUtil.isBlank(value)) {
            return;
        }
        // The list is updated before the activity starts; errors are caught inside saveUsed, so
        // they never stop the jump.
        if (saveUsed) {
            saveUsed();
        }
        Intent intent = new Intent(context, ServiceStatisticsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        // Blank optional values are left out, so the receiving activity sees them as absent rather
        // than as empty.
        if (ScStringUtil.isNotBlank(serviceSource)) {
            intent.putExtra("serviceSource", serviceSource);
        }
        if (ScStringUtil.isNotBlank(insideUrl)) {
            intent.putExtra("insideUrl", insideUrl);
        }
        ScActivityUtil.start(context, intent);
    }

    /**
     * 把本次打开的服务放到当前用户"我常用"列表的最前面（同 id 的旧记录去掉）
     */
    private void saveUsed() {
        try {
            SourcesBean bean = JSON.parseObject(value, SourcesBean.class);
            // A bean without an id cannot be matched against stored entries, so it is not saved.
            if (bean == null || ScStringUtil.isBlank(bean.getId())) {
                return;
            }
            // The list is stored per id returned by getUserIdOrZero, so each user id has its own
            // list.
            String userId = MyApplication.myApplication.getUserIdOrZero();
            MyUsedListDao dao = new MyUsedListDao(context);
            List<SourcesBean> usedList = new ArrayList<>();
            MyUsedList stored = dao.getMyUsedListById(userId);
            if (stored != null && ScStringUtil.isNotBlank(stored.getList())) {
                usedList.addAll(JSONArray.parseArray(stored.getList(), SourcesBean.class));
            }
            // The loop runs backwards so remove(i) never shifts unvisited items, and it drops
            // every match: [A,B,A] opening A becomes [B], then [A,B].
            for (int i = usedList.size() - 1; i >= 0; i--) {
                if (bean.getId().equals(usedList.get(i).getId())) {
                    usedList.remove(i);
                }
            }
            usedList.add(0, bean);
            MyUsedList myUsedList = new MyUsedList();
            myUsedList.setUserId(userId);
            // The list is written with Gson but read back with fastjson, so both must map
            // SourcesBean's fields the same way.
            myUsedList.setList(new Gson().toJson(usedList));
            dao.saveOrUpdateCounty(myUsedList);
        } catch (Exception e) {
            // Any parse or database error is printed and swallowed.
            e.printStackTrace();
        }
    }
}
