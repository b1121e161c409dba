// Stand-in for the gateway's account endpoints (the real gateway cannot be had): common devices, bound enterprises, legal-person info and account deletion, answered from the stand-in's own state.
package com.briravel.zgt.gateway;

import com.briravel.zgt.utils.GatewayConfig;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the account part.
 * <ul>
 * <li>/zgt-rest/commonDeviceManager/createRecord (CheckLoginService): records the device a user
 * logged in on (deviceId, deviceStyle); a device already recorded gets a new login time.</li>
 * <li>/zgt-rest/commonDeviceManager/queryDeviceList, /deleteDevice (CommonUseDeviceActivity):
 * the user's recorded devices as a JSON array; deletion by the record id.</li>
 * <li>/gxrz-rest/newUser/queryUserBindAesV2 (HomeShareViewModel): the user's bound enterprises,
 * a V1-encrypted JSON array of EnterpriseBean ("[]" when none).</li>
 * <li>/gxrz-rest/newUser/updateLegalInfo (LegalUserInfoActivity): stores the legal person's email
 * (userEmail) in the user's extproperties, which /queryAllUserInfoAes then answers.</li>
 * <li>/gxrz-rest/newUser/delUserInfo (DeleteUserActivity): deletes the logged-in user when the
 * V1-encrypted userPhone is the user's phone and verificationCode its last SMS code.</li>
 * </ul>
 */
public final class AccountRoutes {

    private static final Map<GatewayServer, AccountRoutes> ROUTES = new WeakHashMap<>();

    private final Map<String, List<Map<String, Object>>> devices = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> enterprises = new ConcurrentHashMap<>();

    private AccountRoutes() {
    }

    /**
     * A gateway user with the extproperties the app reads (sex, legal person's phone, card, email).
     */
    public static class Profile extends GatewayServer.User {
        public Map<String, String> extproperties = new LinkedHashMap<>();
    }

    /**
     * The user of this phone as a Profile (an existing plain user is replaced by a copy), or null.
     */
    public static Profile profile(GatewayServer gateway, String phone) {
        GatewayServer.User user = gateway.getUser(phone);
        if (user == null || user instanceof Profile) {
            return (Profile) user;
        }
        Gson gson = new Gson();
        Profile profile = gson.fromJson(gson.toJson(user), Profile.class);
        gateway.putUser(profile);
        return profile;
    }

    static void install(GatewayServer gateway) {
        AccountRoutes routes = new AccountRoutes();
        synchronized (ROUTES) {
            ROUTES.put(gateway, routes);
        }
        routes.register(gateway);
        routes.registerProfile(gateway);
    }

    /**
     * Binds an enterprise to the user of this phone (shipState "1": the binding is in force).
     */
    public static void bindEnterprise(GatewayServer gateway, String phone, String code, String name, String shipState) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("enterpriseCode", code);
        bean.put("enterpriseName", name);
        bean.put("shipState", shipState);
        synchronized (ROUTES) {
            ROUTES.get(gateway).enterprises.computeIfAbsent(phone, k -> new ArrayList<>()).add(bean);
        }
    }

    private void register(GatewayServer gateway) {
        gateway.register("/zgt-rest/commonDeviceManager/createRecord", call -> {
            String phone = phone(gateway, call);
            if (phone == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String deviceId = call.param("deviceId");
            List<Map<String, Object>> list = devices.computeIfAbsent(phone, k -> new ArrayList<>());
            synchronized (list) {
                Map<String, Object> record = null;
                for (Map<String, Object> device : list) {
                    if (String.valueOf(device.get("deviceId")).equals(deviceId)) {
                        record = device;
                    }
                }
                if (record == null) {
                    record = new LinkedHashMap<>();
                    record.put("id", UUID.randomUUID().toString().replace("-", ""));
                    record.put("deviceId", deviceId);
                    list.add(record);
                }
                record.put("deviceStyle", call.param("deviceStyle"));
                Date now = new Date();
                record.put("loginTime", String.valueOf(now.getTime()));
                record.put("loginTimeText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            }
            return GatewayServer.ok("ok");
        });
        gateway.register("/zgt-rest/commonDeviceManager/queryDeviceList", call -> {
            String phone = phone(gateway, call);
            if (phone == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> list = devices.getOrDefault(phone, new ArrayList<>());
            synchronized (list) {
                return GatewayServer.ok(new ArrayList<>(list));
            }
        });
        gateway.register("/zgt-rest/commonDeviceManager/deleteDevice", call -> {
            String phone = phone(gateway, call);
            if (phone == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> list = devices.getOrDefault(phone, new ArrayList<>());
            synchronized (list) {
                if (!list.removeIf(device -> String.valueOf(device.get("id")).equals(call.param("id")))) {
                    return GatewayServer.fail("400001", "设备不存在");
                }
            }
            return GatewayServer.ok("ok");
        });
        gateway.register("/gxrz-rest/newUser/queryUserBindAesV2", call -> {
            String phone = phone(gateway, call);
            if (phone == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> list;
            synchronized (ROUTES) {
                list = new ArrayList<>(enterprises.getOrDefault(phone, new ArrayList<>()));
            }
            if (list.isEmpty()) {
                return GatewayServer.ok("[]");
            }
            return GatewayServer.ok(GatewayServer.encrypt(new Gson().toJson(list), GatewayConfig.getAesKey(), GatewayConfig.getAesIv()));
        });
    }

    private void registerProfile(GatewayServer gateway) {
        gateway.register("/gxrz-rest/newUser/updateLegalInfo", call -> {
            String phone = phone(gateway, call);
            Profile user = phone == null ? null : profile(gateway, phone);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String email = call.param("userEmail");
            if (email == null || email.isEmpty()) {
                return GatewayServer.fail("400002", "请输入电子邮箱");
            }
            user.extproperties.put("legalEmail", email);
            return GatewayServer.ok("修改成功");
        });
        gateway.register("/gxrz-rest/newUser/delUserInfo", call -> {
            String phone = phone(gateway, call);
            if (phone == null || gateway.getUser(phone) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            if (!phone.equals(gateway.decryptField(call.param("userPhone")))) {
                return GatewayServer.fail("400003", "手机号与账号不符");
            }
            String code = call.param("verificationCode");
            if (code == null || !code.equals(gateway.getLastSmsCode(phone))) {
                return GatewayServer.fail("100002", "验证码错误");
            }
            gateway.removeUser(phone);
            devices.remove(phone);
            enterprises.remove(phone);
            return GatewayServer.ok("注销成功");
        });
    }

    private static String phone(GatewayServer gateway, GatewayServer.Call call) {
        return gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
    }
}
