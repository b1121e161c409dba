// Stand-in for the gateway's account-settings endpoints (the real gateway cannot be had): answers from the stand-in's users, SMS codes and tokens.
package com.briravel.zgt.gateway;

/**
 * Endpoints of the settings part (account and security).
 * <ul>
 * <li>/gxrz-rest/newUser/updateUserPhone (ChangePhoneDoneActivity, "phone" type): token of the
 * user, bizId that /checkAndReturnBizId gave for the user's current phone, the new phone
 * (V1-encrypted, as userPhone) and the SMS code sent to it. A phone that already has an account
 * answers 106002 (the screen offers the account merge).</li>
 * </ul>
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
            if (!oldPhone.equals(gateway.takeBizId(call.param("bizId")))) {
                return GatewayServer.fail("100011", "验证已失效，请重新获取验证码");
            }
            String newPhone = gateway.decryptField(call.param("userPhone"));
            String code = call.param("verificationCode");
            if (newPhone == null || code == null || !code.equals(gateway.getLastSmsCode(newPhone))) {
                return GatewayServer.fail("100002", "验证码错误");
            }
            if (gateway.getUser(newPhone) != null) {
                return GatewayServer.fail("106002", "该手机号已注册");
            }
            gateway.removeUser(oldPhone);
            user.telephonenumber = newPhone;
            gateway.putUser(user);
            return GatewayServer.ok("手机号修改成功");
        });
    }
}
