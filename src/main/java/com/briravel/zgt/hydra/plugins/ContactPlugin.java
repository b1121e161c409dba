/*
 * Answers a page request for the phone's contacts once the contacts permission is granted, sending
 * the list back as JSON through the Hydra bridge.
 */
package com.briravel.zgt.hydra.plugins;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.hydra.bean.ContactsBean;
import com.briravel.zgt.utils.ContactUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ContactPlugin extends HydraPlugin {

    public ContactPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
    }

    /**
     * 获取联系人
     */
    public void getAllContacts(JsMessage jsMessage) throws JSONException {
        // If permission is refused, onFiled replies with flag "false".
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.READ_CONTACTS).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                // fastjson turns the list into a string, and Gson then nests that string in an
                // object. The page receives double-encoded data, such as
                // {"flag":"true","data":"[...]"}, and must parse the data field again; flag is a
                // string, not a boolean.
                List<ContactsBean> list = ContactUtil.getAllContacts(getContext());
                Map<String, String> result = new HashMap<>();
                result.put("flag", "true");
                result.put("data", JSON.toJSONString(list));
                String jsonResult = new Gson().toJson(result);
                sendResult(jsMessage,JsResult.OK, jsonResult);
            }

            @Override
            public void onFiled() {
                Map<String, String> result = new HashMap<>();
                result.put("flag", "false");
                sendResult(jsMessage, JsResult.OK, new Gson().toJson(result));
            }
        }).request(getContext());
    }
}
