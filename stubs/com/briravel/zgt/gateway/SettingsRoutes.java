// Stand-in for the gateway's account-settings endpoints (the real gateway cannot be had): answers from the stand-in's users, SMS codes, tokens and face certifications.
package com.briravel.zgt.gateway;

/**
 * Endpoints of the settings part (account and security).
 * <ul>
 * <li>/gxrz-rest/newUser/updateUserPhone (ChangePhoneDoneActivity, "phone" type): token of the
 * user, bizId that /checkAndReturnBizId gave for the user's current phone, the new phone
 * (V1-encrypted, as userPhone) and the SMS code sent to it; the bizId is used up only by a
 * change that succeeds. A phone that already has an account answers 106002 (the screen offers
 * the account merge).</li>
 * <li>/gxrz-rest/sms/checkInformation (ChangePhoneActivity, step one): the plain phone and its last
 * SMS code.</li>
 * <li>/gxrz-rest/user/updatePhone (ChangePhoneActivity, step two): token of the user, the new plain
 * phone and its SMS code; a phone that already has an account is refused.</li>
 * <li>/gxrz-rest/user/delUserInfo (DeleteContentActivity): deletes the account of idPhone when the
 * ID number (idCardNum) and password (idPwd), both AES-encrypted, and the phone's SMS code match.</li>
 * <li>/gxrz-rest/newUser/logout (HomeActivity, on un_login_service): ends the token sent as subjectId.</li>
 * <li>/gxrz-rest/newUser/updatePhoneWithNoLogin (ChangePhoneDoneActivity "face" type,
 * BindNewPhoneActivity): the user of the ID number a passed face certification (certifyId) was
 * for moves to newPhone (V1-encrypted) when verificationCode is its last SMS code; 106002 as above.</li>
 * <li>/gxrz-rest/newUser/mergeAndLogOut (ChangePhoneDoneActivity, BindNewPhoneActivity, when the
 * new phone has an account): merges the caller (token) into the account of userPhone
 * (V1-encrypted), which takes the caller's real name; the caller's account and tokens end.</li>
 * </ul>
 * A phone change takes the user's tokens along (a token stands for the user, not the phone).
 */
public final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void install(GatewayServer gateway) {
        gateway.register("/gxrz-rest/newUser/updateUserPhone", call -> {
            String oldPhone = gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
            GatewayServer.User user = oldPhone == null ? null : gateway.getUser(oldPhone);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            if (!oldPhone.equals(gateway.takeBizId(call.param("bizId"), false))) {
                return GatewayServer.fail("100011", "验证已失效，请重新获取验证码");
            }
            return changePhone(gateway, user, gateway.decryptField(call.param("userPhone")), call.param("verificationCode"), call.param("bizId"));
        });
        gateway.register("/gxrz-rest/sms/checkInformation", call -> {
            String phone = call.param("phone");
            String code = call.param("verificationCode");
            if (phone == null || code == null || !code.equals(gateway.getLastSmsCode(phone))) {
                return GatewayServer.fail("100002", "验证码错误");
            }
            return GatewayServer.ok("验证成功");
        });
        gateway.register("/gxrz-rest/user/updatePhone", call -> {
            String oldPhone = gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
            GatewayServer.User user = oldPhone == null ? null : gateway.getUser(oldPhone);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            return changePhone(gateway, user, call.param("phone"), call.param("verificationCode"), null);
        });
        gateway.register("/gxrz-rest/user/delUserInfo", call -> {
            String phone = call.param("idPhone");
            GatewayServer.User user = phone == null ? null : gateway.getUser(phone);
            if (user == null) {
                return GatewayServer.fail("100003", "账号未注册");
            }
            String code = call.param("verificationCode");
            if (code == null || !code.equals(gateway.getLastSmsCode(phone))) {
                return GatewayServer.fail("100002", "验证码错误");
            }
            String cardNo = gateway.decryptField(call.param("idCardNum"));
            String password = gateway.decryptField(call.param("idPwd"));
            if (cardNo == null || !cardNo.equalsIgnoreCase(user.idcardnumber)
                    || password == null || !password.equals(gateway.getPassword(phone))) {
                return GatewayServer.fail("100008", "证件号或密码错误");
            }
            gateway.removeUser(phone);
            return GatewayServer.ok("注销成功");
        });
        gateway.register("/gxrz-rest/newUser/updatePhoneWithNoLogin", call -> {
            GatewayServer.User user = gateway.findUser(LoginRoutes.certifiedCard(call.param("certifyId")));
            if (user == null) {
                return GatewayServer.fail("101120", "人脸认证未通过");
            }
            return changePhone(gateway, user, gateway.decryptField(call.param("newPhone")), call.param("verificationCode"), null);
        });
        gateway.register("/gxrz-rest/newUser/mergeAndLogOut", call -> {
            GatewayServer.User user = gateway.caller(call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String newPhone = gateway.decryptField(call.param("userPhone"));
            GatewayServer.User holder = newPhone == null ? null : gateway.getUser(newPhone);
            if (holder == null || holder == user) {
                return GatewayServer.fail("100003", "该手机号无其他账号");
            }
            endAccount(gateway, user);
            if (!user.idcardnumber.isEmpty()) {
                holder.cn = user.cn;
                holder.idcardnumber = user.idcardnumber;
                holder.idcardtype = user.idcardtype;
                holder.userLevel = user.userLevel;
            }
            return GatewayServer.ok("账号合并成功");
        });
        gateway.register("/gxrz-rest/newUser/logout", call -> {
            if (gateway.endToken(call.param("subjectId")) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            return GatewayServer.ok("退出成功");
        });
    }

    /**
     * Moves the user, with their password, to the new phone when code is its last SMS code and no
     * account has that phone yet; then uses up the bizId (null when the route asks none).
     */
    static GatewayServer.Reply changePhone(GatewayServer gateway, GatewayServer.User user, String newPhone, String code, String bizId) {
        if (newPhone == null || code == null || !code.equals(gateway.getLastSmsCode(newPhone))) {
            return GatewayServer.fail("100002", "验证码错误");
        }
        if (gateway.getUser(newPhone) != null) {
            return GatewayServer.fail("106002", "该手机号已注册");
        }
        gateway.takeBizId(bizId, true);
        movePhone(gateway, user, newPhone);
        return GatewayServer.ok("手机号修改成功");
    }

    /** Moves the user, with their password and tokens, to the new phone. */
    static void movePhone(GatewayServer gateway, GatewayServer.User user, String newPhone) {
        String oldPhone = user.telephonenumber;
        String password = gateway.getPassword(oldPhone);
        gateway.removeUser(oldPhone);
        user.telephonenumber = newPhone;
        gateway.putUser(user);
        if (password != null) {
            gateway.setPassword(newPhone, password);
        }
        gateway.moveTokens(oldPhone, newPhone);
    }

    /** Removes a user merged into another account, and ends their tokens. */
    static void endAccount(GatewayServer gateway, GatewayServer.User user) {
        gateway.removeUser(user.telephonenumber);
        gateway.moveTokens(user.telephonenumber, null);
    }
}
