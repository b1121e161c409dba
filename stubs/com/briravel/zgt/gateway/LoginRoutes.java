// Stand-in for the gateway's login endpoints beyond GatewayServer's own (the real gateway and the identity services behind it cannot be had): trusted-SMS login with its slider puzzle, legal-person registration, face certification, face login and level upgrade, account merge on real name, the nationality list, Alipay authorisation, answered from the stand-in's own state.
package com.briravel.zgt.gateway;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Login-part endpoints.
 * <ul>
 * <li>Trusted-SMS login (TrustedCodeLoginActivity): /getAuthChainCode opens an auth context (lck)
 * with its chain list; /uc/user/queryUserByMobile tells whether the (V1-encrypted) mobile has an
 * account; /getBlockPuzzle makes a slider puzzle (background with a gap at a random x, the piece);
 * /sendSmsMsg takes the puzzle token and pointJson, refuses a position more than
 * {@link #PUZZLE_TOLERANCE} px off the gap, and issues an SMS code to the account's phone;
 * /loginBySms takes lck, the SMS chain code and authPara {loginName, smsCode}, uses the lck up and
 * answers {"caToken"}.</li>
 * <li>/gxrz-rest/newUser/legalReg (LegalRegisterActivity): the phone's SMS code, then a legal-person
 * user (usertype 2: the unit's name as cn, its credit code as certificate, the representative as
 * unitname) with its password, so that password login finds it by credit code or phone.</li>
 * <li>Face (VerifyActivity and the registration/login screens): /gxrz-rest/alipay/openFaceCertifyV3
 * opens a certification for a name and ID number (without a name, as face login sends none, the
 * name of the account holding the number) and answers a certifyUrl on this server; the face
 * SDK stand-in visits that URL (/alipay/certify, the certification server: an issued certifyId
 * passes there, any other fails); /gxrz-rest/newUser/upgradeLevel and
 * /newUser/upgradeLevelUsingZgtFace raise the user to level 2 on a passed certification of the
 * same ID number (without a certifyId, upgradeLevel records name and certificate only); /gxrz-rest/newUser/updatePwdByFace sets the password of the certified account;
 * /userAuth-rest/alipay/getFaceResult answers {success, code} of a certification.</li>
 * <li>Face login (LoginActivity): /gxrz-rest/alipay/authResultAndLogin answers a token of the
 * account holding the ID number a passed certification was for; /gxrz-rest/newUser/refreshUserInfo
 * (CodeLoginActivity, after the phone changed) answers whether the token still stands for a user.</li>
 * <li>/gxrz-rest/newUser/anonymousMergeReg (CodeLoginActivity, real name refused with 101121): the
 * caller (token) is merged into the account holding idCard (V1-encrypted), which takes the caller's
 * phone; the caller's account and tokens end.</li>
 * <li>/zgt-rest/common/getNation (SelectNationFragment): the nationalities of {@link #NATIONS}.</li>
 * <li>Alipay authorisation: /alipay/userInfoAuth answers an authInfo naming a target_id and the
 * authorisation URL on this server (/alipay/authorize, the Alipay server: it answers an auth_code
 * for an issued target_id and the Alipay account of the asking device);
 * /gxrz-rest/alipay/userAuthorizationAndLoginV2 logs in the user bound to the code's Alipay account
 * (20001 when none is bound: the code then stays for the quick binding, AccountRoutes'
 * /dealThirdBind). AccountRoutes keeps the bindings.</li>
 * </ul>
 */
public final class LoginRoutes {

    /** Pixels a slider position may be off the gap and still pass. */
    static final int PUZZLE_TOLERANCE = 6;
    private static final int PUZZLE_WIDTH = 310;
    private static final int PUZZLE_HEIGHT = 155;
    private static final int PIECE_WIDTH = 47;

    /** Face certifications: certify id -> {userName, cardNo, passed}. */
    private static final Map<String, Map<String, String>> certifications = new ConcurrentHashMap<>();
    /** Alipay authorisation codes: auth_code -> Alipay user id. */
    static final Map<String, String> alipayCodes = new ConcurrentHashMap<>();
    private static volatile int lastPuzzleGap = -1;
    /** Nationalities offered at registration: code -> name. */
    private static final Map<String, String> NATIONS = new LinkedHashMap<>();

    static {
        NATIONS.put("CHN", "中国");
        NATIONS.put("FRA", "法国");
        NATIONS.put("DEU", "德国");
        NATIONS.put("JPN", "日本");
        NATIONS.put("USA", "美国");
    }

    private final Map<String, String> authContexts = new ConcurrentHashMap<>();
    private final Map<String, Integer> puzzles = new ConcurrentHashMap<>();
    private final Map<String, Boolean> alipayTargets = new ConcurrentHashMap<>();
    private final Map<String, String> alipayAccounts = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private LoginRoutes() {
    }

    /** The ID number of a passed face certification, or null. */
    static String certifiedCard(String certifyId) {
        Map<String, String> certification = certifyId == null ? null : certifications.get(certifyId);
        return certification == null || !"true".equals(certification.get("passed")) ? null : certification.get("cardNo");
    }

    /** The gap x (in background pixels) of the last slider puzzle made, or -1. */
    public static int lastPuzzleGap() {
        return lastPuzzleGap;
    }

    static void install(GatewayServer gateway) {
        LoginRoutes routes = new LoginRoutes();
        routes.registerTrusted(gateway);
        routes.registerLegal(gateway);
        routes.registerFace(gateway);
        routes.registerAlipay(gateway);
    }

    // ------------------------------------------------------------------ trusted-SMS login

    private void registerTrusted(GatewayServer gateway) {
        gateway.register("/getAuthChainCode", call -> {
            String lck = UUID.randomUUID().toString().replace("-", "");
            String chainCode = "sms-" + lck.substring(0, 8);
            authContexts.put(lck, chainCode);
            List<Map<String, Object>> chains = new ArrayList<>();
            chains.add(chain("用户名密码", "password", "pwd-" + lck.substring(0, 8)));
            chains.add(chain("短信验证码", "sms", chainCode));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lck", lck);
            data.put("authChainList", chains);
            return GatewayServer.ok(data);
        });
        gateway.register("/uc/user/queryUserByMobile", call -> {
            String phone = gateway.decryptField(call.param("mobile"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return GatewayServer.fail("100001", "手机号格式错误");
            }
            boolean registered = gateway.getUser(phone) != null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("registered", registered);
            data.put("msg", registered ? "" : "该手机号未在可信注册，请先完成注册");
            return GatewayServer.ok(data);
        });
        gateway.register("/getBlockPuzzle", call -> {
            int gap = PIECE_WIDTH + random.nextInt(PUZZLE_WIDTH - 2 * PIECE_WIDTH);
            int y = 5 + random.nextInt(PUZZLE_HEIGHT - PIECE_WIDTH - 10);
            String token = UUID.randomUUID().toString().replace("-", "");
            puzzles.put(token, gap);
            lastPuzzleGap = gap;
            BufferedImage background = new BufferedImage(PUZZLE_WIDTH, PUZZLE_HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = background.createGraphics();
            for (int x = 0; x < PUZZLE_WIDTH; x += 10) {
                g.setColor(new Color(80 + random.nextInt(120), 120 + random.nextInt(100), 160 + random.nextInt(90)));
                g.fillRect(x, 0, 10, PUZZLE_HEIGHT);
            }
            BufferedImage piece = new BufferedImage(PIECE_WIDTH, PUZZLE_HEIGHT, BufferedImage.TYPE_INT_ARGB);
            Graphics2D p = piece.createGraphics();
            p.drawImage(background.getSubimage(gap, y, PIECE_WIDTH, PIECE_WIDTH), 0, y, null);
            p.dispose();
            g.setColor(new Color(0, 0, 0, 140));
            g.fillRect(gap, y, PIECE_WIDTH, PIECE_WIDTH);
            g.dispose();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("originalImageBase64", png(background));
            data.put("jigsawImageBase64", png(piece));
            data.put("y", y);
            return GatewayServer.ok(data);
        });
        gateway.register("/sendSmsMsg", call -> {
            if (!authContexts.containsKey(String.valueOf(call.param("lck")))) {
                return GatewayServer.fail("100013", "认证上下文已失效");
            }
            Integer gap = call.param("token") == null ? null : puzzles.remove(call.param("token"));
            if (gap == null) {
                return GatewayServer.fail("100014", "验证码已失效，请重新获取");
            }
            JsonObject point = JsonParser.parseString(String.valueOf(call.param("pointJson"))).getAsJsonObject();
            if (Math.abs(point.get("x").getAsInt() - gap) > PUZZLE_TOLERANCE) {
                return GatewayServer.fail("100015", "滑块验证失败，请重试");
            }
            String phone = gateway.decryptField(call.param("loginName"));
            if (phone == null || gateway.getUser(phone) == null) {
                return GatewayServer.fail("100003", "账号未注册");
            }
            gateway.issueSmsCode(phone, "trusted");
            return GatewayServer.ok("验证码已发送");
        });
        gateway.register("/loginBySms", call -> {
            String chainCode = call.param("lck") == null ? null : authContexts.remove(call.param("lck"));
            if (chainCode == null || !chainCode.equals(call.param("authChainCode"))) {
                return GatewayServer.fail("100013", "认证上下文已失效");
            }
            JsonObject authPara = JsonParser.parseString(String.valueOf(call.param("authPara"))).getAsJsonObject();
            String phone = gateway.decryptField(authPara.get("loginName").getAsString());
            String code = authPara.get("smsCode").getAsString();
            GatewayServer.User user = phone == null ? null : gateway.getUser(phone);
            if (user == null || !code.equals(gateway.getLastSmsCode(phone))) {
                return GatewayServer.fail("100002", "验证码错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("caToken", gateway.issueToken(user));
            return GatewayServer.ok(data);
        });
    }

    private static Map<String, Object> chain(String name, String nameEn, String code) {
        Map<String, Object> chain = new LinkedHashMap<>();
        chain.put("moduleName", name);
        chain.put("moduleNameEn", nameEn);
        chain.put("authChainCode", code);
        return chain;
    }

    private static String png(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ------------------------------------------------------------------ legal-person registration

    private void registerLegal(GatewayServer gateway) {
        gateway.register("/gxrz-rest/newUser/legalReg", call -> {
            String phone = gateway.decryptField(call.param("userPhone"));
            String code = call.param("verificationCode");
            if (phone == null || code == null || !code.equals(gateway.getLastSmsCode(phone))) {
                return GatewayServer.fail("100002", "验证码错误");
            }
            String creditCode = call.param("unitCode");
            if (gateway.getUser(phone) != null || gateway.findUser(creditCode) != null) {
                return GatewayServer.fail("100004", "该法人已注册");
            }
            String password = gateway.decryptField(call.param("credenceAppend"));
            if (password == null || password.isEmpty()) {
                return GatewayServer.fail("100010", "请输入密码");
            }
            AccountRoutes.Profile user = new AccountRoutes.Profile();
            user.useridcode = UUID.randomUUID().toString().replace("-", "");
            user.uid = creditCode;
            user.cn = call.param("userName");
            user.telephonenumber = phone;
            user.idcardnumber = creditCode;
            user.idcardtype = call.param("userIdType");
            user.usertype = "2";
            user.unitname = call.param("unitName");
            user.createtime = String.valueOf(System.currentTimeMillis());
            user.extproperties.put("legalPhone", phone);
            user.extproperties.put("legalIdCardNum", gateway.decryptField(call.param("userIdcardNum")));
            user.extproperties.put("enterpriseType", call.param("enterpriseType"));
            gateway.putUser(user);
            gateway.setPassword(phone, password);
            return GatewayServer.ok(user.useridcode);
        });
    }

    // ------------------------------------------------------------------ face certification

    private void registerFace(GatewayServer gateway) {
        // The app parses data as {"certifyId","certifyUrl"} and hands both to the face SDK.
        gateway.register("/gxrz-rest/alipay/openFaceCertifyV3", call -> {
            String userName = call.param("userName");
            String cardNo = gateway.decryptField(call.param("cardNo"));
            if (cardNo == null) {
                return GatewayServer.fail("100012", "证件号不能为空");
            }
            if (userName == null || userName.trim().isEmpty()) {
                GatewayServer.User holder = gateway.findUser(cardNo);
                userName = holder == null ? "" : holder.cn;
            }
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            Map<String, String> certification = new ConcurrentHashMap<>();
            certification.put("userName", userName);
            certification.put("cardNo", cardNo);
            certification.put("passed", "false");
            certifications.put(certifyId, certification);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("certifyId", certifyId);
            data.put("certifyUrl", "http://127.0.0.1:" + gateway.getPort() + "/alipay/certify?certify_id=" + certifyId);
            return GatewayServer.ok(data);
        });
        // The certification server the face SDK reaches: an issued certification passes.
        gateway.registerUnsigned("/alipay/certify", call -> {
            Map<String, String> certification = call.param("certify_id") == null ? null
                    : certifications.get(call.param("certify_id"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (certification == null) {
                answer.put("resultStatus", "4001");
                answer.put("memo", "认证单据不存在");
            } else {
                certification.put("passed", "true");
                answer.put("resultStatus", "9000");
                answer.put("memo", "认证通过");
            }
            return GatewayServer.json(answer);
        });
        GatewayServer.Handler upgrade = call -> {
            String token = call.param("token") != null ? call.param("token") : call.token;
            String phone = gateway.getTokenPhone(token);
            GatewayServer.User user = phone == null ? null : gateway.getUser(phone);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String cardNo = gateway.decryptField(call.param("userIdcardNum"));
            GatewayServer.User holder = gateway.findUser(cardNo);
            if (holder != null && holder != user) {
                return GatewayServer.fail("101121", "该证件号已被其他账号使用");
            }
            if (call.param("certifyId") == null) {
                // Real name by name and certificate (ServiceCertifyFragment), no face: the level stays.
                String userName = call.param("userName");
                if (userName == null || userName.trim().isEmpty() || cardNo == null) {
                    return GatewayServer.fail("100012", "姓名或证件号不能为空");
                }
                user.cn = userName.trim();
                user.idcardnumber = cardNo;
                user.idcardtype = call.param("userIdType") != null ? call.param("userIdType") : user.idcardtype;
                return GatewayServer.ok("实名认证成功");
            }
            Map<String, String> certification = certifications.get(call.param("certifyId"));
            if (certification == null || !"true".equals(certification.get("passed"))
                    || !certification.get("cardNo").equalsIgnoreCase(String.valueOf(cardNo))) {
                return GatewayServer.fail("101120", "人脸认证未通过");
            }
            user.idcardnumber = cardNo;
            user.cn = certification.get("userName");
            user.userLevel = "2";
            return GatewayServer.ok("认证等级已升级");
        };
        // Forgotten password by face: the account of the certified ID number (or unitCode) gets the new password.
        gateway.register("/gxrz-rest/newUser/updatePwdByFace", call -> {
            Map<String, String> certification = call.param("certifyId") == null ? null
                    : certifications.remove(call.param("certifyId"));
            if (certification == null || !"true".equals(certification.get("passed"))) {
                return GatewayServer.fail("101120", "人脸认证未通过");
            }
            GatewayServer.User user = gateway.findUser(call.param("unitCode") != null ? call.param("unitCode") : certification.get("cardNo"));
            if (user == null) {
                return GatewayServer.fail("100003", "账号未注册");
            }
            String password = gateway.decryptField(call.param("credenceAppend"));
            if (password == null || password.isEmpty()) {
                return GatewayServer.fail("100010", "请输入新密码");
            }
            gateway.setPassword(user.telephonenumber, password);
            return GatewayServer.ok("密码重置成功");
        });
        gateway.register("/gxrz-rest/alipay/authResultAndLogin", call -> {
            String cardNo = certifiedCard(call.param("certifyId"));
            if (cardNo == null) {
                return GatewayServer.fail("101120", "人脸认证未通过");
            }
            GatewayServer.User user = gateway.findUser(cardNo);
            if (user == null) {
                return GatewayServer.fail("100003", "该证件号未注册，请先注册");
            }
            return GatewayServer.ok(gateway.issueToken(user));
        });
        gateway.register("/gxrz-rest/newUser/refreshUserInfo", call -> {
            String phone = gateway.getTokenPhone(call.param("subjectid") != null ? call.param("subjectid") : call.token);
            if (phone == null || gateway.getUser(phone) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            return GatewayServer.ok("刷新成功");
        });
        gateway.register("/gxrz-rest/newUser/anonymousMergeReg", call -> {
            GatewayServer.User user = gateway.caller(call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            GatewayServer.User holder = gateway.findUser(gateway.decryptField(call.param("idCard")));
            if (holder == null || holder == user) {
                return GatewayServer.fail("100003", "该证件号未注册");
            }
            SettingsRoutes.endAccount(gateway, user);
            SettingsRoutes.movePhone(gateway, holder, user.telephonenumber);
            return GatewayServer.ok("账号合并成功");
        });
        gateway.register("/zgt-rest/common/getNation", call -> {
            List<Map<String, Object>> nations = new ArrayList<>();
            for (Map.Entry<String, String> nation : NATIONS.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nationCode", nation.getKey());
                row.put("nationName", nation.getValue());
                nations.add(row);
            }
            return GatewayServer.ok(nations);
        });
        gateway.register("/gxrz-rest/newUser/upgradeLevel", upgrade);
        gateway.register("/newUser/upgradeLevelUsingZgtFace", upgrade);
        // Read as a whole JSON: {"flag","success","code"}.
        gateway.register("/userAuth-rest/alipay/getFaceResult", call -> {
            String certifyId = gateway.decryptField(call.param("certifyId"));
            Map<String, String> certification = certifyId == null ? null : certifications.get(certifyId);
            boolean passed = certification != null && "true".equals(certification.get("passed"));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("flag", true);
            body.put("success", passed);
            body.put("code", passed ? 200 : 404);
            body.put("data", passed ? certification.get("userName") : null);
            body.put("errMsg", passed ? "" : "未查询到认证结果");
            return GatewayServer.json(body);
        });
    }

    // ------------------------------------------------------------------ Alipay authorisation

    private void registerAlipay(GatewayServer gateway) {
        gateway.register("/alipay/userInfoAuth", call -> {
            String targetId = UUID.randomUUID().toString().replace("-", "");
            alipayTargets.put(targetId, true);
            return GatewayServer.ok("apiname=com.alipay.account.auth&app_id=zgt&auth_type=AUTHACCOUNT&scope=kuaijie"
                    + "&target_id=" + targetId + "&auth_url=http://127.0.0.1:" + gateway.getPort() + "/alipay/authorize");
        });
        // The Alipay server the client SDK reaches: a code for an issued target, one Alipay account per device.
        gateway.registerUnsigned("/alipay/authorize", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            String device = call.param("device");
            if (call.param("target_id") == null || alipayTargets.remove(call.param("target_id")) == null || device == null) {
                answer.put("resultStatus", "4001");
                answer.put("result", "");
            } else {
                String alipayUser = alipayAccounts.computeIfAbsent(device,
                        k -> "2088" + String.format("%012d", Math.abs(random.nextLong() % 1000000000000L)));
                String authCode = UUID.randomUUID().toString().replace("-", "");
                alipayCodes.put(authCode, alipayUser);
                answer.put("resultStatus", "9000");
                answer.put("result", "success=true&result_code=200&auth_code=" + authCode + "&user_id=" + alipayUser);
            }
            return GatewayServer.json(answer);
        });
        gateway.register("/gxrz-rest/alipay/userAuthorizationAndLoginV2", call -> {
            String alipayUser = call.param("authCode") == null ? null : alipayCodes.get(call.param("authCode"));
            if (alipayUser == null) {
                return GatewayServer.fail("100016", "授权码无效");
            }
            String phone = AccountRoutes.boundPhone(gateway, "Credence_008", alipayUser);
            GatewayServer.User user = phone == null ? null : gateway.getUser(phone);
            if (user == null) {
                return GatewayServer.fail("20001", "该支付宝账号未绑定");
            }
            alipayCodes.remove(call.param("authCode"));
            return GatewayServer.ok(gateway.issueToken(user));
        });
    }
}
