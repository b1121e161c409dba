/*
 * Holds the relative endpoint paths that the app's requests use, as string constants grouped by
 * feature. The groups cover the launch screen, face verification and face-based login, user info
 * refresh and level upgrades, changing the phone number, the user photo, and points tasks. Each
 * path starts with a slash. Most carry a service prefix such as /gxrz-rest, /face-verify,
 * /zgt-face-verification or /api/zgt-outside-interface.
 */
package com.briravel.zgt.constant;

public class ApiUrls {
    /**
     * The single launch-screen endpoint, used for the start-up image and advert.
     */
    public static final String LAUNCH_SCREEN = "/launchScreen/searchLaunchScreen"; //启动页图片和广告

    /**
     * First face-certify group: opening a certification, fetching its result, and logging in once
     * it has passed.
     */
    public static final String OPEN_FACE_CERTIFY = "/userAuth-rest/alipay/openFaceCertify"; //是否开启人脸验证
    public static final String GET_FACE_RESULT = "/userAuth-rest/alipay/getFaceResult"; // 获取验证结果
    public static final String AUTH_RESULT_AND_LOGIN = "/gxrz-rest/alipay/authResultAndLogin"; // 刷脸是否通过
    public static final String AUTH_RESULT_AND_LOGIN_NEW = "/gxrz-rest/alipay/authResultAndLoginNew"; // 刷脸是否通过 解决不能重复验证
    public static final String QUERY_CARD_BY_PHONE = "/face-verify/queryUserInfoByCardOrPhone"; // 根据手机号 身份证 获取用户信息
    public static final String LOGIN_AUTH = "/gxrz-rest/newUser/loginAuth"; //身份验证登录

    /**
     * Newer face flow: getting a token, free-password login by certify ID, and checking whether
     * the face check passed.
     */
    public static final String OPEN_FACE_CERTIFY_NEW = "/gxrz-rest/alipay/openFaceCertifyNew"; // 获取token  根据身份证支付宝实名 名字
    public static final String FACE_START_NEW = "/face-verify/startNew";//开启人脸 获取token
    public static final String FACE_FREE_PWD_LOGIN = "/face-verify/freePwdLoginByCertifyId"; //人脸免密登录
    public static final String FACE_GET_NEW = "/face-verify/getNew";// 判断人脸是否通过
    public static final String FACE_VERIFICATION_QUERY_NEW = "/gxrz-rest/alipay/faceVerificationQueryNew"; // 判断人脸是否通过

    /**
     * Phone lookup and login driven by a face certify ID, plus account refresh, level upgrade and
     * phone change.
     */
    public static final String GET_INFO_FROM_ZGT_CERTIFY_ID= "/zgt-face-verification/getInfoFromZgtCertifyId";//获取“中关通”手机号码
    public static final String LOGIN_BY_ZGT_CERTIFY_ID = "/zgt-face-verification/loginByZgtCertifyId"; // 根据中关通人脸 token获取登录信息
    public static final String REFRESH_USER_INFO = "/gxrz-rest/newUser/refreshUserInfo"; //刷新用户信息
    public static final String UPGRADE_LEVEL  = "/gxrz-rest/newUser/upgradeLevel";//升等级 免密登录
    public static final String UPGRADE_LEVEL_NEW = "/gxrz-rest/newUser/upgradeLevelNew";//升等级 免密登录 验证关联身份证是否对应手机号和安全码
    /**
     * Unlike most entries, this path starts directly with /newUser and has no service prefix.
     */
    public static final String UPGRADE_LEVEL_NEW_USING_ZGT_FACE = "/newUser/upgradeLevelUsingZgtFace";// 升等级 使用中关通人脸
    public static final String UPDATE_PHONE_WITH_NO_LOGIN = "/gxrz-rest/newUser/updatePhoneWithNoLoginNew";// 修改手机号接口 验证身份证和安全码
    public static final String UPDATE_PHONE_WITH_NO_LOGIN_OLD = "/gxrz-rest/newUser/updatePhoneWithNoLogin";// 无密修改手机号用
    /**
     * This path also starts directly with /newUser, with no service prefix.
     */
    public static final String UPDATE_PHONE_WITH_NO_LOGIN_USING_ZGT_FACE = "/newUser/updatePhoneWithNoLoginUsingZgtFace";// 使用中关通人脸 修改手机号

    /**
     * Fetches the stored face photo for a user.
     */
    public static final String GET_USER_PHOTO = "/gxrz-rest/newUser/getUserProfileImage"; // 获取用户面部照片


    /**
     * Points endpoints under the outside-interface prefix: completing a browse task and getting
     * member attire.
     */
    public static final String COMPLETE_BROWSE_TASK="/api/zgt-outside-interface/points/completeTask";//完成浏览任务
    public static final String PERSONALISED_OUTFIT="/api/zgt-outside-interface/points/getMemberAttire";//会员个性装扮
}
