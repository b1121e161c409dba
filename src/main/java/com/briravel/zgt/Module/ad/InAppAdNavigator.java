/*
 * Opens the target of an in-app ad entry. A non-blank service id takes priority and opens that
 * service. Otherwise, a non-blank url is wrapped in a SourcesBean, serialized with Gson and opened
 * as a "column" jump. A null activity or data, or a blank url, does nothing.
 */
package com.briravel.zgt.Module.ad;

import android.app.Activity;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;

public final class InAppAdNavigator {

    private InAppAdNavigator() {
    }

    public static void jump(Activity activity, ComsSpecialApply data) {
        if (activity == null || data == null) {
            return;
        }
        if (ScStringUtil.isNotBlank(data.getServiceId())) {
            ServiceJumpUtil.create(activity)
                    .setId(data.getServiceId())
                    .setServiceSource("4025")
                    .jump();
            return;
        }
        if (ScStringUtil.isBlank(data.getUrl())) {
            return;
        }
        // Execution only reaches this point when serviceId is blank, so setServerId copies that
        // blank value. The header flag, back flag and type are fixed strings.
        SourcesBean sourcesBean = new SourcesBean();
        sourcesBean.setId(data.getId());
        sourcesBean.setServerId(data.getServiceId());
        sourcesBean.setUrl(data.getUrl());
        sourcesBean.setPicture(data.getIconUrl());
        sourcesBean.setSourceName(data.getApplyName());
        sourcesBean.setIsShowHead("1");
        sourcesBean.setIsShowBack("1");
        sourcesBean.setType("3");
        CustomJumpUtil.create(activity)
                .setType("column")
                .setValue(new Gson().toJson(sourcesBean))
                .setServiceSource("4025")
                .jump();
    }
}
