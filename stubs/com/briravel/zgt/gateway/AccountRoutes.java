// Stand-in for the gateway's account endpoints (the real gateway cannot be had): common devices, bound enterprises, legal-person info, the user's picture and account deletion, answered from the stand-in's own state.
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
 * (userEmail) in the user's extproperties, which /queryAllUserInfoAes then answers; with a
 * V1-encrypted userPhone (ChangePhoneDoneActivity) it moves the legal person to that phone when
 * verificationCode is its last SMS code.</li>
 * <li>/gxrz-rest/newUser/getUserProfileImage (HomeShareViewModel, Mine's head): the user's
 * picture address (headerImg, "" when none).</li>
 * <li>/gxrz-rest/newUser/delUserInfo (DeleteUserActivity): deletes the logged-in user when the
 * V1-encrypted userPhone is the user's phone and verificationCode its last SMS code.</li>
 * <li>Enterprise bindings (EnterpriseManageActivity): /gxrz-rest/newUser/legalBindUser lets a legal
 * person (usertype 2) invite a registered person by name and ID number (shipState "0" on both
 * sides); /gxrz-rest/user/userBinding lets the person accept an invitation (shipState "1");
 * /gxrz-rest/newUser/unBindUser ends a binding from either side (userType 1: by enterprise code,
 * 2: by the person's ID number).</li>
 * <li>Third-party bindings (AccountActivity): /gxrz-rest/newUser/queryUserThirdByOpenId lists
 * Alipay (Credence_008) and WeChat (Credence_007) with their bind state;
 * /gxrz-rest/newUser/thirdBindV2 binds the account an authorisation code stands for (Alipay codes
 * come from LoginRoutes' authorisation server); /gxrz-rest/newUser/thirdUnbindV2 removes one.
 * /gxrz-rest/newUser/dealThirdBind (BindLoginActivity, quick binding at login): the phone's SMS
 * code, then the account of unionId (the code Alipay login found unbound) is bound to the phone's
 * user, who is logged in (the reply is a token).</li>
 * <li>Civil-servant certification (Gwy*): the department tree under {@link MessageRoutes#ROOT_ORG}
 * (/addressBook/queryOrgListPageNoLimit: children; /addressBook/queryUserOrgListById: the path
 * to a department) and /civilServantAuth/commitAutis, which files the user's application for a
 * final department.</li>
 * <li>Service authorisations (ServiceAuthorizeActivity, AccountAuthorizationActivity,
 * ServiceAuthorizeDetailActivity): /serviceAuthorization/saveUserServiceAuth,
 * queryUserServiceAuthByToken, queryServiceNeedRoleByServiceId (the fields a service reads) and
 * releaseUserServiceAuth, over the services of {@link #SERVICES}.</li>
 * </ul>
 */
public final class AccountRoutes {

    private static final Map<GatewayServer, AccountRoutes> ROUTES = new WeakHashMap<>();

    private final Map<String, List<Map<String, Object>>> devices = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> enterprises = new ConcurrentHashMap<>();
    /** phone -> credenceClass -> third-party account id. */
    private final Map<String, Map<String, String>> thirdBindings = new ConcurrentHashMap<>();
    /** phone -> the civil-servant application filed. */
    private final Map<String, Map<String, Object>> servantApplications = new ConcurrentHashMap<>();
    /** phone -> service id -> time of the authorisation. */
    private final Map<String, Map<String, String>> serviceAuths = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> departments = new ArrayList<>();
    /** Services that ask for authorisation: id -> {name, the fields they read}. */
    static final Map<String, String[]> SERVICES = new LinkedHashMap<>();

    static {
        SERVICES.put("svc-gjj", new String[]{"公积金查询", "姓名、身份证号、手机号"});
        SERVICES.put("svc-shebao", new String[]{"社保查询", "姓名、身份证号"});
    }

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
        routes.registerEnterprise(gateway);
        routes.registerThird(gateway);
        routes.registerServant(gateway);
        routes.registerServiceAuth(gateway);
    }

    /**
     * The phone of the user who bound this third-party account (credenceClass, account id), or null.
     */
    static String boundPhone(GatewayServer gateway, String credenceClass, String accountId) {
        AccountRoutes routes;
        synchronized (ROUTES) {
            routes = ROUTES.get(gateway);
        }
        for (Map.Entry<String, Map<String, String>> entry : routes.thirdBindings.entrySet()) {
            if (accountId.equals(entry.getValue().get(credenceClass))) {
                return entry.getKey();
            }
        }
        return null;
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

    /** The binding rows (enterprises, or a legal person's sub-accounts) of the user of this phone. */
    public static List<Map<String, Object>> enterprises(GatewayServer gateway, String phone) {
        synchronized (ROUTES) {
            return new ArrayList<>(ROUTES.get(gateway).enterprises.getOrDefault(phone, new ArrayList<>()));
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
            String newPhone = gateway.decryptField(call.param("userPhone"));
            if (newPhone != null) {
                GatewayServer.Reply reply = SettingsRoutes.changePhone(gateway, user, newPhone, call.param("verificationCode"), null);
                if (newPhone.equals(user.telephonenumber)) {
                    user.extproperties.put("legalPhone", newPhone);
                }
                return reply;
            }
            String email = call.param("userEmail");
            if (email == null || email.isEmpty()) {
                return GatewayServer.fail("400002", "请输入电子邮箱");
            }
            user.extproperties.put("legalEmail", email);
            return GatewayServer.ok("修改成功");
        });
        gateway.register("/gxrz-rest/newUser/getUserProfileImage", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            return GatewayServer.ok(user.headerImg);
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

    private void registerEnterprise(GatewayServer gateway) {
        gateway.register("/gxrz-rest/newUser/legalBindUser", call -> {
            GatewayServer.User legal = user(gateway, call);
            if (legal == null || !"2".equals(legal.usertype)) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String idCard = gateway.decryptField(call.param("userIdcard"));
            GatewayServer.User person = gateway.findUser(idCard);
            if (person == null || !person.idcardnumber.equalsIgnoreCase(idCard) || !person.cn.equals(call.param("userName"))) {
                return GatewayServer.fail("400004", "未找到该实名用户，请核对姓名和证件号");
            }
            synchronized (ROUTES) {
                if (entry(legal.telephonenumber, "userIdcard", person.idcardnumber) != null) {
                    return GatewayServer.fail("400005", "该人员已在子账号中");
                }
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("userName", person.cn);
                sub.put("userIdcard", person.idcardnumber);
                sub.put("shipState", "0");
                enterprises.computeIfAbsent(legal.telephonenumber, k -> new ArrayList<>()).add(sub);
                Map<String, Object> invitation = new LinkedHashMap<>();
                invitation.put("enterpriseCode", legal.idcardnumber);
                invitation.put("enterpriseName", legal.cn);
                invitation.put("shipState", "0");
                enterprises.computeIfAbsent(person.telephonenumber, k -> new ArrayList<>()).add(invitation);
            }
            return GatewayServer.ok("新增成功");
        });
        gateway.register("/gxrz-rest/user/userBinding", call -> {
            String phone = gateway.getTokenPhone(call.param("subjectid"));
            GatewayServer.User person = phone == null ? null : gateway.getUser(phone);
            if (person == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String code = String.valueOf(call.param("enterpriseCode"));
            GatewayServer.User legal = gateway.findUser(code);
            synchronized (ROUTES) {
                Map<String, Object> invitation = entry(phone, "enterpriseCode", code);
                if (invitation == null || !"0".equals(invitation.get("shipState")) || legal == null) {
                    return GatewayServer.fail("400006", "未收到该企业的绑定邀请");
                }
                invitation.put("shipState", "1");
                Map<String, Object> sub = entry(legal.telephonenumber, "userIdcard", person.idcardnumber);
                if (sub != null) {
                    sub.put("shipState", "1");
                }
            }
            return GatewayServer.ok("绑定成功");
        });
        gateway.register("/gxrz-rest/newUser/unBindUser", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String id = String.valueOf(gateway.decryptField(call.param("idCard")));
            boolean legalSide = "2".equals(call.param("userType"));
            GatewayServer.User other = gateway.findUser(id);
            synchronized (ROUTES) {
                Map<String, Object> mine = entry(user.telephonenumber, legalSide ? "userIdcard" : "enterpriseCode", id);
                if (mine == null) {
                    return GatewayServer.fail("400007", "未找到该绑定关系");
                }
                enterprises.get(user.telephonenumber).remove(mine);
                if (other != null) {
                    Map<String, Object> theirs = entry(other.telephonenumber, legalSide ? "enterpriseCode" : "userIdcard", user.idcardnumber);
                    if (theirs != null) {
                        enterprises.get(other.telephonenumber).remove(theirs);
                    }
                }
            }
            return GatewayServer.ok("解绑成功");
        });
    }

    /** The binding row of a user's list whose field has this value, or null (call under ROUTES). */
    private Map<String, Object> entry(String phone, String field, String value) {
        for (Map<String, Object> row : enterprises.getOrDefault(phone, new ArrayList<>())) {
            if (String.valueOf(row.get(field)).equalsIgnoreCase(value)) {
                return row;
            }
        }
        return null;
    }

    private void registerThird(GatewayServer gateway) {
        gateway.register("/gxrz-rest/newUser/queryUserThirdByOpenId", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, String> bound = thirdBindings.getOrDefault(user.telephonenumber, new LinkedHashMap<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (String credenceClass : new String[]{"Credence_008", "Credence_007"}) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("credenceClass", credenceClass);
                row.put("bind", bound.containsKey(credenceClass));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("credenceList", list);
            return GatewayServer.ok(data);
        });
        gateway.register("/gxrz-rest/newUser/thirdBindV2", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            GatewayServer.Reply refused = bindThird(gateway, user, String.valueOf(call.param("credenceClass")), call.param("code"));
            return refused != null ? refused : GatewayServer.ok("绑定成功");
        });
        gateway.register("/gxrz-rest/newUser/dealThirdBind", call -> {
            String phone = gateway.decryptField(call.param("userPhone"));
            String code = call.param("verificationCode");
            if (phone == null || code == null || !code.equals(gateway.getLastSmsCode(phone))) {
                return GatewayServer.fail("100002", "验证码错误");
            }
            GatewayServer.User user = gateway.getUser(phone);
            if (user == null) {
                return GatewayServer.fail("100003", "账号未注册");
            }
            GatewayServer.Reply refused = bindThird(gateway, user, String.valueOf(call.param("credenceClass")), call.param("unionId"));
            return refused != null ? refused : GatewayServer.ok(gateway.issueToken(user));
        });
        gateway.register("/gxrz-rest/newUser/thirdUnbindV2", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, String> bound = thirdBindings.get(user.telephonenumber);
            if (bound == null || bound.remove(String.valueOf(call.param("credenceClass"))) == null) {
                return GatewayServer.fail("400009", "未绑定该账号");
            }
            return GatewayServer.ok("解绑成功");
        });
    }

    /** Binds the account an authorisation code stands for to the user: null, or the refusal. */
    private GatewayServer.Reply bindThird(GatewayServer gateway, GatewayServer.User user, String credenceClass, String code) {
        String account = "Credence_008".equals(credenceClass) && code != null ? LoginRoutes.alipayCodes.remove(code) : null;
        if (account == null) {
            return GatewayServer.fail("100016", "授权码无效");
        }
        String holder = boundPhone(gateway, credenceClass, account);
        if (holder != null && !holder.equals(user.telephonenumber)) {
            return GatewayServer.fail("400008", "该账号已绑定其他用户");
        }
        thirdBindings.computeIfAbsent(user.telephonenumber, k -> new ConcurrentHashMap<>()).put(credenceClass, account);
        return null;
    }

    private void registerServant(GatewayServer gateway) {
        String office = department("自治区人民政府办公厅", MessageRoutes.ROOT_ORG, false);
        department("秘书处", office, true);
        department("信息处", office, true);
        department("自治区大数据发展局", MessageRoutes.ROOT_ORG, true);
        gateway.register("/addressBook/queryOrgListPageNoLimit", call -> {
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> department : departments) {
                if (department.get("parentOrganization").equals(call.param("id"))) {
                    children.add(department);
                }
            }
            return GatewayServer.ok(children);
        });
        gateway.register("/addressBook/queryUserOrgListById", call -> {
            List<Map<String, Object>> path = new ArrayList<>();
            for (Map<String, Object> at = find(call.param("id")); at != null; at = find((String) at.get("parentOrganization"))) {
                Map<String, Object> crumb = new LinkedHashMap<>();
                crumb.put("orgId", at.get("id"));
                crumb.put("orgName", at.get("organizationShortname"));
                path.add(0, crumb);
            }
            if (path.isEmpty()) {
                return GatewayServer.fail("400010", "部门不存在");
            }
            return GatewayServer.ok(path);
        });
        gateway.register("/civilServantAuth/commitAutis", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, Object> department = find(call.param("departCode"));
            if (department == null || !"1".equals(department.get("isLeafOrg"))) {
                return GatewayServer.fail("400011", "请选择末级部门");
            }
            if (servantApplications.containsKey(user.telephonenumber)) {
                return GatewayServer.fail("400012", "认证申请已提交，请等待审核");
            }
            Map<String, Object> application = new LinkedHashMap<>();
            application.put("departCode", department.get("id"));
            application.put("departName", department.get("organizationShortname"));
            application.put("fullOrgName", call.param("fullOrgName"));
            application.put("comment", call.param("comment"));
            application.put("state", "0");
            servantApplications.put(user.telephonenumber, application);
            return GatewayServer.ok("提交成功");
        });
    }

    /** The civil-servant application the user of this phone filed, or null. */
    public static Map<String, Object> servantApplication(GatewayServer gateway, String phone) {
        synchronized (ROUTES) {
            return ROUTES.get(gateway).servantApplications.get(phone);
        }
    }

    private String department(String name, String parent, boolean leaf) {
        Map<String, Object> department = new LinkedHashMap<>();
        String id = UUID.randomUUID().toString().replace("-", "");
        department.put("id", id);
        department.put("organizationShortname", name);
        department.put("organizationName", name);
        department.put("parentOrganization", parent);
        department.put("isLeafOrg", leaf ? "1" : "0");
        departments.add(department);
        return id;
    }

    private Map<String, Object> find(String departmentId) {
        for (Map<String, Object> department : departments) {
            if (department.get("id").equals(departmentId)) {
                return department;
            }
        }
        return null;
    }

    private void registerServiceAuth(GatewayServer gateway) {
        gateway.register("/serviceAuthorization/saveUserServiceAuth", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            if (!SERVICES.containsKey(String.valueOf(call.param("id")))) {
                return GatewayServer.fail("400013", "服务不存在");
            }
            serviceAuths.computeIfAbsent(user.telephonenumber, k -> new ConcurrentHashMap<>())
                    .put(call.param("id"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return GatewayServer.ok("授权成功");
        });
        gateway.register("/serviceAuthorization/queryUserServiceAuthByToken", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> auth : serviceAuths.getOrDefault(user.telephonenumber, new LinkedHashMap<>()).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", auth.getKey());
                row.put("serviceName", SERVICES.get(auth.getKey())[0]);
                row.put("icon", "");
                row.put("createTime", auth.getValue());
                list.add(row);
            }
            return GatewayServer.ok(list);
        });
        gateway.register("/serviceAuthorization/queryServiceNeedRoleByServiceId", call -> {
            String[] service = SERVICES.get(String.valueOf(call.param("serviceId")));
            if (service == null) {
                return GatewayServer.fail("400013", "服务不存在");
            }
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("name", "基本信息");
            fields.put("allParamsName", service[1]);
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(fields);
            return GatewayServer.ok(list);
        });
        gateway.register("/serviceAuthorization/releaseUserServiceAuth", call -> {
            GatewayServer.User user = user(gateway, call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, String> auths = serviceAuths.get(user.telephonenumber);
            if (auths == null || auths.remove(String.valueOf(call.param("id"))) == null) {
                return GatewayServer.fail("400014", "未授权该服务");
            }
            return GatewayServer.ok("解除成功");
        });
    }

    private static GatewayServer.User user(GatewayServer gateway, GatewayServer.Call call) {
        return gateway.caller(call);
    }

    private static String phone(GatewayServer gateway, GatewayServer.Call call) {
        return gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
    }
}
