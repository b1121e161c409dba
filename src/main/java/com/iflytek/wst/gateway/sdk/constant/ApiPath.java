/*
 * Holds the relative request paths of a remote API as public static final String constants, each
 * starting with a slash and carrying no host, scheme or query string, so each has to be joined to
 * a base address to form a full target. The class keeps no state and has no methods. Constants are
 * grouped by the service prefix that opens each path, such as /gxrz-rest/, /addressBook/,
 * /calendar-rest/ or /pin-rest/, and the comments mark many pairs as new or old forms of one
 * operation. Each value is a compile-time constant, so javac copies it into every class that reads
 * it, and a changed path reaches those callers only once they are recompiled. A few different
 * names hold the very same string, so a path value alone does not identify which constant supplied
 * it.
 */
package com.iflytek.wst.gateway.sdk.constant;

/**
 * API详细地址
 */
public class ApiPath {

    /**
     * 固信注册-通过手机号注册     新
     */
    public static final String PERSONAL_REGISTER_PHONE_2 = "/gxrz-rest/newUser/anonyReg";

    /**
     * 固信注册-匿名注册     新
     */
    public static final String PERSONAL_REGISTER_2 = "/gxrz-rest/newUser/pwdFreeReg";

    /**
     * 固信注册-法人注册      新
     */
    public static final String LEGAL_REGISTER_2 = "/gxrz-rest/newUser/legalReg";
    /**
     * 获取验证码    新
     */
    public static final String MSG_ID = "/gxrz-rest/newUser/checkAndReturnBizId";
    /**
     * 发送验证信息
     */
    public static final String SEND_MSG = "/gxrz-rest/sms/sendMessageDencrypt";

    /**
     * 校验验证信息
     */
    public static final String CHECK_MSG = "/gxrz-rest/sms/checkInformation";

    /**
     * 固信注册-法人注册   旧
     */
    public static final String LEGAL_REGISTER = "/gxrz-rest/user/enterspriseinfo";

    /**
     * 固信注册-通过手机号注册
     */
    public static final String PERSONAL_REGISTER = "/gxrz-rest/user/notPwdRegister";

    /**
     * 固信更改企业法人信息       新
     */
    public static final String CHANGE_LEGAL_INFO_2 = "/gxrz-rest/newUser/updateLegalInfo";

    /**
     * 固信更改企业法人信息     旧
     */
    public static final String CHANGE_LEGAL_INFO = "/gxrz-rest/user/entryspriseuser";

    /**
     * 固信验证码登录      新
     */
    public static final String CODE_LOGIN = "/gxrz-rest/newUser/loginByVerificationCode";

    /**
     * 固信免密登录
     */
    public static final String FREE_LOGIN = "/gxrz-rest/newUser/freePwdLogin";

    /**
     * 固信本机号码登录     新
     */
    public static final String NUMBER_LOGIN = "/gxrz-rest/newUser/loginAuth";

    /**
     * 固信登录       旧
     */
    public static final String FAST_LOGIN = "/gxrz-rest/user/loginNoPwdV1";

    /**
     * 统一登录     旧
     */
    public static final String GX_LOGIN = "/gxrz-rest/user/authenticate";


    /**
     * 获取用户固信信息   新
     */
    public static final String GX_GET_USERINFO_AES_2 = "/gxrz-rest/newUser/queryAllUserInfoAes";

    /**
     * 获取用户固信信息   旧
     */
    public static final String GX_GET_USERINFO_AES = "/gxrz-rest/user/attributesAes";

    /**
     * 检查用户是否被授权
     */
    public static final String CHECK_USER = "/gxrz-rest/userSecurity/searchOpenid";

    /**
     * 固信检查是否已注册
     */
    public static final String CHECK_REGISTER = "/gxrz-rest/newUser/queryByCardOrPhoneAes";

    /**
     * 固信解绑openid         新
     */
    public static final String ENTERPRISE_RELEASE_BIND_2 = "/gxrz-rest/newUser/unBindUser";

    /**
     * 固信解绑openid      旧
     */
    public static final String ENTERPRISE_RELEASE_BIND = "/gxrz-rest/user/userDisBinding";

    /**
     * 固信绑定openid         新
     */
    public static final String ENTERPRISE_CREATE_BIND_2 = "/gxrz-rest/newUser/legalBindUser";

    /**
     * 固信绑定openid         企业账户
     */
    public static final String ENTERPRISE_CREATE_BIND = "/gxrz-rest/user/enterpriseBinding";

    /**
     * 固信绑定openid    旧
     */
    public static final String ENTERPRISE_ACCESS_BIND = "/gxrz-rest/user/userBinding";

    /**
     * 固信查询openid对应的企业帐号列表    新
     */
    public static final String ENTERPRISE_QUERY_LIST_2 = "/gxrz-rest/newUser/queryUserBindAesV2";

    /**
     * 固信查询openid对应的企业帐号列表     旧
     */
    public static final String ENTERPRISE_QUERY_LIST = "/gxrz-rest/user/queryList";

    /**
     * 退出登录   新
     */
    public static final String LOGIN_OUT_2 = "/gxrz-rest/newUser/logout";

    /**
     * 退出登录   旧
     */
    public static final String LOGIN_OUT = "/user/logout/self";

    /**
     * 查询法人用户信息
     */
    public static final String LEGAL_PERUSER_INFO = "/user/findLegalPerUserInfo";


    /**
     * 固信账户绑定openid      新
     */
    public static final String BIND_ACCOUNT = "/gxrz-rest/newUser/thirdBindV2";

    /**
     * 固信处理第三方绑定      新
     */
    public static final String GX_BIND_2 = "/gxrz-rest/newUser/dealThirdBind";

    /**
     * 固信账户解绑openid       新
     */
    public static final String ACCOUNT_UNBIND_2 = "/gxrz-rest/newUser/thirdUnbindV2";

    /**
     * 固信账户解绑openid    旧
     */
    public static final String ACCOUNT_UNBIND = "/gxrz-rest/weixin/unbound";

    /**
     * 固信账户查询openid对应的账号
     */
    public static final String ACCOUNT_QUERY_LIST_2 = "/gxrz-rest/newUser/queryUserThirdByOpenId";

    /**
     * 旧查询openid对应的账号
     */
    public static final String ACCOUNT_QUERY_LIST = "/weixin/getThirdBindList";

    /**
     * 固信删除账号  新
     */
    public static final String ACCOUNT_DELETE_2 = "/gxrz-rest/newUser/delUserInfo";

    /**
     * 固信删除账号
     */
    public static final String ACCOUNT_DELETE = "/gxrz-rest/user/delUserInfo";

    /**
     * 修改用户信息
     */
    public static final String CHANGE_USER_INFO = "/gxrz-rest/user/resetPwd";

    /**
     * 修改用户信息 新
     */
    public static final String CHANGE_USER_INFO_V1 = "/gxrz-rest/user/resetPwdV2";

    /**
     * 修改用户信息 新
     */
    public static final String CHANGE_USER_INFO_V2 = "/gxrz-rest/newUser/updateUserPwd";

    /**
     * 修改用户密码
     */
    public static final String UPDATE_PWD = "/gxrz-rest/user/updatePwdAes";

    /**
     * 修改用户密码
     */
    public static final String UPDATE_PWD_V1 = "/gxrz-rest/user/updatePwdAesV1";

    /**
     * 通过人脸修改密码
     */
    public static final String UPDATE_PWD_BY_FACE = "/user/updatePwdByFace";

    /**
     * 通过人脸修改密码   新
     */
    public static final String UPDATE_PWD_BY_FACE_2 = "/gxrz-rest/newUser/updatePwdByFace";

    /**
     * 修改用户性别
     */
    public static final String UPDATE_USER_SEX = "/gxrz-rest/user/updateUserSex";

    /**
     * 修改用户手机号      新
     */
    public static final String UPDATE_PHONE_1 = "/gxrz-rest/newUser/updateUserPhone";

    /**
     * 修改用户手机号
     */
    public static final String UPDATE_PHONE = "/gxrz-rest/user/updatePhone";

    /**
     * 未登录时修改手机号     新
     */
    public static final String UPDATE_PHONE_2 = "/gxrz-rest/newUser/updatePhoneWithNoLogin";


    /**
     * 重置用户登录密码
     */
    public static final String UPDATE_PWD_BY_PHONE_2 = "/gxrz-rest/newUser/resetUserPwd";

    /**
     * 上传用户头像    新
     */
    public static final String UPLOAD_USER_IMG = "/gxrz-rest/newUser/setUserProfileImage";

    /**
     * 获取用户头像        新
     */
    public static final String GET_USER_PHOTO = "/zgt-rest/newUser/getUserProfileImage";

    /**
     * 固信检查授权情况
     */
    public static final String CHECK_USER_REGISTER = "/gxrz-rest/userSecurity/loginNoPwdAes";

    /**
     * 查询最新版版本
     */
    public static final String CHECK_UPDATE = "/zgt-rest/appVersion/getLastedVersion";

    /**
     * 查询最新版版本
     */
    public static final String CHECK_UPDATE_CHECK = "/zgt-rest/appVersion/getLastedVersionCheck";

    /**
     * 统一用户登录token校验
     */
    public static final String CHECK_TOKEN = "/user/checkToken";

    /**
     * 用长token换取用户信息token
     */
    public static final String CHECK_TOKEN_V2 = "/v2/login/getTokenByWSTLongToken";

    /**
     * 刷新码
     */
    public static final String REFRESH_CODE = "/user/refreshCode";

    /**
     * 获取搜索时间
     */
    public static final String GET_SEARCH_TIME = "/search-rest/search/getSearchTime";

    /**
     * 分页查询办件（含下级）
     */
    public static final  String GET_MPLEMENTBYPAGEINCLUDEDOWNFORWST="/zwfwRest/queryImplementByPageIncludeDownForWst";
    /**
     * 获取我的应用信息
     */
    public static final String GET_MYFAVORITELIST="/app/queryMyFavoriteList";

    /**
     * 查询办件的进度详情
     */
    public static final String GET_PROCESSINFO="/yztRest/queryProcessInfo";

    /**
     * 微信授权登录    新
     */
    public static final String WX_LOGIN_2 = "/gxrz-rest/weixin/userAuthorizationAndLoginV2";

    /**
     * 微信授权登录    旧
     */
    public static final String WX_LOGIN = "/gxrz-rest/weixin/userAuthorizationAndLogin";

    /**
     * 微信用户绑定固信账户
     */
    public static final String WX_GX_BIND = "/gxrz-rest/weixin/vxUserBindCa";

    /**
     * 按id查询融云token
     */
    public static final String QUERY_RM_TOKEN = "/addressBook/queryRyTokenById";

    /**
     * 检查用户是否为灰度用户
     */
    public static final String IS_ENV = "/appKind/checkUserIsGrayUser";

    /**
     * 服务分类
     */
    public static final String SERVICE_ALL="/zww/gx/getAppKind";

    /**
     * 获取第一页左侧的大分类信息
     */
    public static final String GET_FIRSTPAGEAPPINFO="/zww/appKind/gx/queryFirstPageAppInfo";

    /**
     * 热门应用
     */
    public static final String SERVICE_ORDER_BY_COUNT = "/recommend/queryBmfwDyListOrderByCount";


    /**
     * 根据小分类获取应用以及预览
     */
    public static final String GET_APP_INFO_BY_ID= "/appKind/getAppInfoById";

    /**
     * 用户信息模糊搜索
     */
    public static final String QUERY_ALL_USER_BY_USERID = "/addressBook/queryUserListByOutUserId";

    /**
     * 查询建议信息
     */
    public static final String GET_SUGGESTINFO = "/zmhd/getSuggestInfo";

    /**
     * 查询推荐的便民服务
     */
    public static final String GET_BMFWFORRECO = "/recoCustom/queryBmfwForReco";

    /**
     * 获取头条新闻
     */
    public static final String QUERY_ZY_TT = "/getTtxw";

    /**
     * 分页获取资讯
     */
    public static final String GET_BMFW_MESSAGE_FORMS = "/zww/information/page";

    /**
     * 获取身份证信息
     */
    public static final String GET_IDCARD_INFO="/wzzs/getCtid";

    /**
     * 用户基本信息
     */
    public static final String GET_USERINFO = "/addressBook/queryUserInfoByToken";

    /**
     * 按id查询用户基本信息
     */
    public static final String QUERY_USER_BY_ID = "/addressBook/queryUserInfoById";

    /**
     * 用户所在部门列表
     */
    public static final String GET_USERORG = "/addressBook/queryUserOrgListByToken";

    /**
     * 部门用户分页查询
     */
    public static final String GET_USERORG_LIST = "/addressBook/queryOrgUserPage";

    /**
     * 用户所在部门列表（按id）
     */
    public static final String QUERY_ORG_BYID = "/addressBook/queryUserOrgListById";

    /**
     * 部门详情页
     */
    public static final String QUERY_USER_ORG_LIST = "/addressBook/queryUserByOrgIdPage";

    /**
     * 组织机构分页查询
     */
    public static final String QUERY_ORG_LIST = "/addressBook/queryOrgListPage";

    /**
     * 组织机构分页查询,不会做数据权限
     */
    public static final String QUERY_ORG_LIST_NO_LIMIT = "/addressBook/queryOrgListPageNoLimit";

    /**
     * 根据群聊uuid获取群聊信息
     */
    public static final String JUDGE_IM_LEADER = "/addressBook/queryGroupInfoById";

    /**
     * 通讯录分组分页查询
     */
    public static final String QUERY_GROUP_PAGE = "/addressBook/queryGroupPage";

    /**
     * 通讯录分组下的联系人列表查询
     */
    public static final String QUERY_GROUP_USER_PAGE = "/addressBook/queryGroupUserPage";

    /**
     * 通讯录分组和联系人全关联分页查询
     */
    public static final String QUERY_LINK_USER_LIST = "/addressBook/queryLinkUserListPage";

    /**
     * 保存或更新用户操作
     */
    public static final String UPDATE_USER_OPT = "/user-rest/addressBook/saveOrUpdateUserOpt";

    /**
     * 按id更新用户分组信息
     */
    public static final String UPDATE_USERGROUP = "/user-rest/addressBook/updateUserGroupInfoById";

    /**
     * 查询用户组信息
     */
    public static final String QUERY_USERGROUP = "/user-rest/addressBook/queryUserGroupInfo";

    /**
     * 按id更新群聊信息
     */
    public static final String UPDATE_GROUP_NAME = "/user-rest/addressBook/updateGroupInfoById";

    /**
     * 按id查询群组手动设置公告信息
     */
    public static final String QUERY_GROUP_NOTIFY = "/user-rest/addressBook/queryGroupAnnouncementByGroupId";

    /**
     * 更新或新增群组手动设置公告信息
     */
    public static final String SAVE_GROUP_NOTIFY = "/use-rest/addressBook/saveOrUpdateGroupAnnouncement";

    /**
     * 按id删除群组公告信息
     */
    public static final String DELETE_GROUP_NOTIFY = "/user-rest/addressBook/deleteGroupAnnouncementById";

    /**
     * 按行政区划查询我的配置
     */
    public static final String SEARCH_MINE_CONFIG = "/myConfig/queryConfigByXzqhbm";

    /**
     * Path under /dict/, the same root as GET_DEFAULT_OPTION_MSG_SHOW, but the two end in
     * different operations (queryDdxcStatus here, queryMessageShowStatus there), so they are not
     * interchangeable. The Javadoc text placed just after this constant describes the next
     * constant, not this one. The value has a leading slash and no trailing one. Joined to a base
     * address that ends without a slash, it gives base followed by /dict/queryDdxcStatus. A base
     * that already ends in a slash would give two slashes before dict.
     */
    public static final String GET_DEFAULT_OPTION = "/dict/queryDdxcStatus";

    /**
     * 获取消息展示默认选项
     */

    public static final String GET_DEFAULT_OPTION_MSG_SHOW = "/dict/queryMessageShowStatus";

    /**
     * 判断用户状态
     */
    public static final String QUERY_USER_STATUS = "/user-rest/addressBook/queryUserStatus";

    /**
     * 查询群聊组织联系人
     */

    public static final String QUERY_ALL_USER = "/addressBook/queryAllUsers";

    /**
     * 保存咨询
     */
    public static final String SAVE_CONSULT = "/zmhd/saveConsult";

    /**
     * 查询消息类型
     */
    public static final String NOTIFY_MSG_FORMS = "/zww/scmprest/msg/pushLog/queryMessageForms";

    /**
     * 获取评价配置列表
     */
    public static final String QUERY_EVA_REASONS = "/search-rest/common/getEvaluateConfigList";

    /**
     * 查询服务是否可以点击
     */
    public static final String GET_ISALLOWED = "/serviceRateLimit/isAllowed";

    /**
     * 按应用id检查用户权限
     */
    public static final String CHECK_USER_CLICK = "/addressBookOut/checkUserPowerByAppId";

    /**
     * 上报点击事件
     */
    public static final String SEND_CLICK_EVENT = "/service/clickEventLog";

    /**
     * 统计点击服务次数
     */
    public static final String STATISTICS_CLICK_SERVICES = "/service/clickServiceLog";

    /**
     * 统计关闭服务
     */
    public static final String STATISTICS_STOP_SERVICES = "/service/closeServiceLog";

    /**
     * 查询便民服务列表
     */
    public static final String GET_ALLSERVICE = "/recommend/queryBmfwDyList.do";

    /**
     * 查询便民服务列表
     */
    public static final String GET_ALLSERVICE_D = "/recommend/queryBmfwDyListD.do";

    /**
     * 首页模板
     */
    public static final String GET_RECOMMAND_NEW = "/recommend/homePageTemplate.do";
    /**
     * 清除未读消息
     */
    public static final String USER_REMOVE_UNREAD = "/scmp-rest/msg/pushLog/clearReadInfo";

    /**
     * 分页查询消息推送记录
     */
    public static final String NOTIFY_MSG_FORMS_DETAIL = "/zww/scmprest/msg/pushLog/queryMessagePushLogPage";

    /**
     * 分页查询消息推送记录
     */
    public static final String MESSAGE_ID_TO_PAGE = "/messagePushLog/queryMessagePushLogPage";

    /**
     * 实名认证等级提升     新
     */
    public static final String AUTHENTICATION_HIGH = "/gxrz-rest/newUser/upgradeLevel";

    /**
     * 人脸认证
     */
    public static final String FACE_AUTHENTICATION = "/gxrz-rest/alipay/openFaceCertifyV3";

    /**
     * 人脸认证
     */
    public static final String FACE_AUTHENTICATIONV1 = "/gxrz-rest/alipay/openFaceCertifyV4";

    /**
     * 固信登录      人脸识别
     */
    public static final String FACE_LOGIN = "/gxrz-rest/alipay/authResultAndLogin";

    /**
     * 支付宝获取用户信息  旧
     */
    public static final String ALIPAY_USER_INFO = "/alipay/getZfbAuthToken";
    /**
     * 支付宝授权登录（旧）
     */
    public static final String ALIPAY_USER_LOGIN = "/alipay/userAuthorizationAndLogin";

    /**
     * 支付宝授权登录（新）
     */
    public static final String ALIPAY_AUTH_CODE_2 = "/gxrz-rest/alipay/userAuthorizationAndLoginV2";

    /**
     * 支付宝用户信息授权
     */
    public static final String ALIPAY_AUTH_CODE = "/alipay/userInfoAuth";

    /**
     * 支付宝用户绑定固信账户
     */
    public static final String ZFB_GX_BIND = "/alipay/zfbUserBindCa";

    /**
     * 新增联系人
     */
    public static final String ADD_LINK_USER = "/addressBook/addLinkUser";

    /**
     * 搜索联想
     */
    public static final String QUERY_LENOVO = "/search-rest/search/lenovo";

    /**
     * 获取应用权限开关判断
     */
    public static final String GET_USER_AUTHORITY_SWITCH = "/serviceAuthorization/getServiceAuthSwitch";

    /**
     * 根据服务id查询所需角色
     */
    public static final String GET_SERVICE_ID_AUTHORIZE = "/serviceAuthorization/queryServiceNeedRoleByServiceId";

    /**
     * 保存服务角色
     */
    public static final String SAVE_SERVICE_ID_AUTHORIZE = "/serviceAuthorization/saveUserJoinServiceRole";

    /**
     * 解除用户服务授权
     */
    public static final String DELETE_SERVICE_AUTHORIZE_NEW = "/serviceAuthorization/releaseUserServiceAuth";

    /**
     * 按外部用户id查询用户信息
     */
    public static final String QUERY_USERINFO_USERID = "/addressBook/queryUserInfoByOutUserId";

    /**
     * 按外部用户id查询用户设置
     */
    public static final String QUERY_USER_SETTING = "/addressBook/queryUserSettingByOutUserId";

    /**
     * 获取用户权限
     */
    public static final String GET_USER_ALL_AUTHORIZE_INFO = "/serviceAuthorization/queryUserServiceAuthByToken";

    /**
     * 保存用户服务权限
     */
    public static final String SAVE_SERVICE_ID_AUTHORIZE_NEW = "/serviceAuthorization/saveUserServiceAuth";

    /**
     * 猜你想搜
     */
    public static final String QUERY_GUESS_SEARCH = "/scmp-search-operation-rest/smartSearch/queryTag";

    /**
     * 查询IM关联人
     */
    public static final String QUERY_CHAT_PEOPLE = "/addressBook/queryRyLinkUserList";

    /**
     * 加入/创建群Im
     */
    public static final String JOIN_RY_GROUP = "/addressBook/joinRyGroup";

    /**
     * 新增IM聊天群组
     */
    public static final String ADD_IM_GROUD = "/addressBook/addRyGroup";

    /**
     * 新增IM聊天人员(多人)
     */
    public static final String ADD_IM_LINK_USER = "/addressBook/addRyLinkUser";

    /**
     * 退出IM群聊
     */
    public static final String QUIT_IM_GROUP = "/addressBook/quitRyGroup";

    /**
     * 删除IM群组
     */
    public static final String DEL_IM_GROUP = "/addressBook/delRyGroup";

    /**
     * 通讯录服务日志
     */
    public static final String ADDRESSBOOK_SERVICE_LOG = "/addressBook/serviceLog";

    /**
     * 获取通讯录列表
     */
    public static final String QUERY_ADDRESS_BOOK = "/addressBook/getQueryResultInfo";

    /**
     * 应用搜索
     */
    public static final String SERVICE_SEARCH_ALL = "/zww/gx/appSearch";

    /**
     * 获取关注人
     */
    public static final String QUERY_FOCUS_USER = "/addressBook/queryUserFocusPage";

    /**
     * 获取首页轮播图
     */
    public static final String QUERY_LUNBO_LIST = "/lunboPhoto/queryLunboList";

    /**
     * 获取最新版App
     */
    public static final String GET_LASTED_VERSION = "/appVersion/getLastedVersion";

    /**
     * 获取用户信息
     */
    public static final String GET_LOGIN_USER = "/v2/user/getLoginUser";

    /**
     * 身份证照片公安比对
     */
    public static final String IDCARD_PHOTO_CHANGE = "/wzzs/judgeByGa";

    /**
     * 关注、取消关注用户
     */
    public static final String FOCUS_USER = "/addressBook/focusOrFreeUser";

    /**
     * 推荐服务
     */
    public static final String SERVICE_TUI_JIAN = "/zww/column/getColumnSource";

    /**
     * 获取栏目资源
     */
    public static final String GET_COLUMN = "/column/getColumnSourceNew";

    /**
     * 保存用户反馈
     */
    public static final String SEND_SUGGEST = "/zmhd/saveSuggest";

    /**
     * 获取行政区划
     */
    public static final String HOME_XZQH = "/zgt-rest/common/getXzqh";

    /**
     * 天气接口
     */
    public static final String HOME_TIAN_QI = "/zgt-rest/home/getWeather";

    /**
     * 保存评价
     */
    public static final String SAVE_EVALUATE = "/search-rest/search/saveEvaluate";

    /**
     * 查询相关服务 / 核心搜索
     */
    public static final String QUERY_RELATED_SEARCH = "/search-rest/search/relatedSearch";

    /**
     * 热门搜索
     */
    public static final String QUERY_HOT_SEARCH = "/search-rest/search/getHotSearch";

    /**
     * 搜索
     */
    public static final String QUERY_SEARCH = "/search-rest/search/search";

    /**
     * 查询我的应用收藏列表
     */
    public static final String COLLECT_LIST = "/appCollect/page";

    /**
     * 判断应用是否收藏
     */
    public static final String COLLECT_IS_COLLECT = "/appCollect/checkIsCollect";

    /**
     * 应用收藏或取消收藏
     */
    public static final String COLLECT_ADD = "/appCollect/addAppCollect";

    /**
     * 删除我的应用收藏
     */
    public static final String COLLECT_DEL = "/appCollect/delAppCollect";

    /**
     * Path whose last segment is getSearchColumnSource, under /column/ together with GET_COLUMN,
     * REFRESH_APP_LIST, QUERY_APP_INFO, GET_COLUMN_NEW and GET_COLUMN_SOURCE_INFO. GET_COLUMN ends
     * in getColumnSourceNew, and SERVICE_TUI_JIAN uses /zww/column/getColumnSource with an extra
     * /zww root. These three strings differ only in a root or in one word inside a segment, so
     * when adding or renaming one, compare the whole string rather than the name. Each value is an
     * independent literal, so nothing in this class would flag picking the wrong one.
     */
    public static final String SEARCH_COLUMN = "/column/getSearchColumnSource";

    /**
     * Path /column/refreshAppList, placed between SEARCH_COLUMN and QUERY_APP_INFO, which also sit
     * under /column/. Unlike GET_ALLSERVICE, GET_ALLSERVICE_D and GET_RECOMMAND_NEW under
     * /recommend/, it has no .do suffix. Because that suffix is part of each literal, any rule
     * that appended or stripped it while building a request would give a different path for one
     * group or the other.
     */
    public static final String REFRESH_APP_LIST = "/column/refreshAppList";

    /**
     * 根据二维码查询应用信息
     */
    public static final String QUERY_APP_INFO = "/column/queryAppInfoByQrCode";

    /**
     * 根据图标id，获取应用列表
     */
    public static final String GET_COLUMN_NEW = "/column/getColumnListNew";

    /**
     * 获取信息的详细信息
     */
    public static final String GET_COLUMN_SOURCE_INFO = "/column/getColumnSourceInfo";

    /**
     * 查询全部会议室
     */
    public static final String QUERY_ALL_MEETING = "/schedule/queryAllRoomList";

    /**
     * 获取服务推荐列表
     */
    public static final String GET_SERVICE_RECOMMEND_LIST = "/serviceRecommend/getServiceRecommendList";

    /********* 天气接口*****/
    public static final String HOME_WEATHER = "/weather/getWeather";


    /********* 设备管理接口*****/
    public static final String GET_APP_CONFIG = "/zgt-rest/commonDeviceManager/getSystemConfig";

    /**
     * First of three device-management paths under the banner that also covers GET_APP_CONFIG. All
     * four begin with /zgt-rest/commonDeviceManager/ written out in full, with no shared constant
     * composing the prefix, so moving that service to another root means editing each literal.
     * This one ends in queryDeviceList. BIND_TOKEN and UN_BIND_TOKEN sit under /device/ with no
     * /zgt-rest root, so the two groups cannot be swapped on the strength of their similar names.
     */
    public static final String USE_DEVICE = "/zgt-rest/commonDeviceManager/queryDeviceList";

    /**
     * Path ending in deleteDevice, under the same /zgt-rest/commonDeviceManager/ root as
     * USE_DEVICE and USE_DEVICE_ADD. The three names all grow from USE_DEVICE, but their final
     * segments (queryDeviceList, deleteDevice, createRecord) share no such stem. The last word of
     * a name is therefore no guide to the last segment of its path.
     */
    public static final String USE_DEVICE_DELETE = "/zgt-rest/commonDeviceManager/deleteDevice";

    /**
     * Path ending in createRecord, the third of the commonDeviceManager group; unlike the other
     * two, its last segment says record rather than device. It keeps the /zgt-rest root. Nearby
     * weather paths show the root is not applied uniformly: HOME_WEATHER is /weather/getWeather
     * without it, while HOME_TIAN_QI is /zgt-rest/home/getWeather with it. Whether a path carries
     * a service root must be read from each literal, not assumed from its section.
     */
    public static final String USE_DEVICE_ADD = "/zgt-rest/commonDeviceManager/createRecord";

    /**
     * 广告推荐接口
     */
    public static final String HOME_PAGE_AD = "/window/searchWindow";

    /**
     * 获取背景
     */
    public static final String HOME_PAGE_BG = "/background/detail";

    /**
     * 我的绑定卡
     */
    public static final String GET_BIND_CARD_INFO = "/dzkb/queryMyDzkbListNew";

    /**
     * 绑定TOKEN
     */
    public static final String BIND_TOKEN = "/device/bindV2";
    /**
     * 解绑TOKEN
     */
    public static final String UN_BIND_TOKEN = "/device/unbindV2";

    /**
     * Path /launchScreen/searchLaunchScreen. The name GET_ADVERTLIST echoes no segment of the
     * path, so a text search for launchScreen finds this constant only through its value.
     * HOME_PAGE_AD, higher in the file, is /window/searchWindow. Both end in a search operation
     * but live under different first segments, so neither can replace the other.
     */
    public static final String GET_ADVERTLIST = "/launchScreen/searchLaunchScreen";

    /**
     * Path /csj/queryCsjNameD. The trailing D of the name GET_CSJNAME_D matches the trailing D of
     * the last path segment, as with GET_ALLSERVICE_D and MEDIA_FOCUS_INFO_D. GET_ALLSERVICE_D,
     * however, ends in .do after its D, while this path has no suffix. Any rule that added or
     * expected .do would hold for one of them but not the other. The value also has no /zww or
     * /zgt-rest root.
     */
    public static final String GET_CSJNAME_D = "/csj/queryCsjNameD";

    /**
     * Path /information/pageConfigListForHomeD, ending in the same D that its name carries. It
     * shares the word information with GET_BMFW_MESSAGE_FORMS, but that constant is
     * /zww/information/page. They are different strings under different roots, not one path with a
     * parameter, so changing one leaves the other untouched.
     */
    public static final String MEDIA_FOCUS_INFO_D = "/information/pageConfigListForHomeD";

    /********* 公务员认证接口*******/
    /**
     * 获取部门信息
     */
    public static final String DEPART_LIST = "/civilServantAuth/departListV1";

    /**
     * 查询公务员认证状态
     */
    public static final String CHECK_GWY_STATUE = "/civilServantAuth/checkUserStatus";

    /**
     * 开启认证
     */
    public static final String START_AUTH = "/civilServantAuth/startAuth";

    /**
     * 提交申请
     */
    public static final String COMMIT_CERTIFY = "/civilServantAuth/commitAutis";

    /**************地区接口**********/
    public static final String GET_NATION = "/zgt-rest/common/getNation";

    /**
     * Path under /common/xzqh/ ending in queryChildAreaList, with no /zgt-rest root. Yet
     * GET_NATION, the other constant under the same banner, is /zgt-rest/common/getNation, and
     * HOME_XZQH is /zgt-rest/common/getXzqh. GET_AREA_LIST (/common/getAreaList) matches this one
     * in having no root. Here xzqh is a segment of its own, while HALL_XZQH and the two
     * getCityPzglByXzqh constants carry it inside an operation name. Splitting on slashes
     * therefore does not give the area-related paths one common shape.
     */
    public static final String CHOOSE_AREA = "/common/xzqh/queryChildAreaList";

    /**************预约会议接口*************/
    /**
     * 创建token接口（创建）
     */
    public static final String TJ_CREATE_TOKEN = "/zww/api/createToken";

    /**
     * 绑定用户接口
     */
    public static final String TJ_BIND_USER = "/zww/api/bindUserInfo";

    /**
     * 预约会议
     */
    public static final String TJ_APPOINTMENT_MEETING = "/zww/api/ppointmentMeeting";

    /**
     * 查询预约的会议
     */
    public static final String TJ_CHECK_EXIST_MEETING = "/zww/api/checkExistMeeting";

    /**
     * 挪车校验
     */
    public static final String CHECK_MOVE_CAR_STATUS = "/nuoche/move/check";


    /*************会议与日程接口************/
    /**
     * 查询会议室列表
     */
    public static final String QUERY_MEETING = "/schedule/queryMeetingRoomList";

    /**
     * 查询预约会议室列表
     */
    public static final String QUERY_ORDER_ROOM_LIST = "/schedule/queryOrderRoomList";
    /**
     * 查询是否参加会议
     */
    public static final String MEETING_IS_JOIN = "/schedule/isJoinMeet";

    /**
     * 查询个人日程列表
     */
    public static final String HANDLE_QUERY_SCHEDULE = "/calendar-rest/schedule/queryMyScheduleInfo";

    /**
     * 查询日程代办
     */
    public static final String HANDLE_QUERY_DB = "/calendar-rest/schedule/queryAgentInfo";

    /**
     * 按ID查询个人日程
     */
    public static final String HANDLE_QUERY_SCHEDULE_BY_ID = "/calendar-rest/schedule/queryScheduleInfoById";

    /**
     * 保存个人日程
     */
    public static final String HANDLE_SAVE_SCHEDULE = "/calendar-rest/schedule/saveScheduleInfo";

    /**
     * 查询月日程数量
     */
    public static final String HANDLE_QUERY_SCHEDULE_MONTH = "/calendar-rest/schedule/queryMyScheduleByMonth";

    /**
     * 查询已读人员信息
     */
    public static final String QUERY_READINFO = "/calendar-rest/schedule/getReadInfo";

    /**
     * 更新日程状态
     */
    public static final String HANDLE_UPDATE_INVITE = "/calendar-rest/schedule/updateScheduleStatusById";

    /**
     * 查询我的会议信息
     */
    public static final String CLOUD_MEETING_JOIN = "/schedule/queryMyMeetingInfo";

    /**
     * 获取当前日程信息
     */
    public static final String HOME_MEETING_FLIP = "/calendar-rest/schedule/getScheduleInfoNow";

    /**
     * 接受邀请
     */
    public static final String HANDLE_ACCEPT_INVITE = "/calendar-rest/schedule/invite/updateInviteStatusById";

    /**
     * Path /schedule/updateScheduleStatusByMeeting. HANDLE_UPDATE_INVITE is
     * /calendar-rest/schedule/updateScheduleStatusById; the two differ in the /calendar-rest root
     * and in the ById versus ByMeeting ending, so neither stands in for the other. The bare
     * /schedule/ root groups this path with QUERY_MEETING, QUERY_ORDER_ROOM_LIST, MEETING_IS_JOIN,
     * CLOUD_MEETING_JOIN and QUERY_ALL_MEETING. Every other HANDLE_ constant in this block uses
     * /calendar-rest/schedule/, so a HANDLE_ name does not tell which root its path takes.
     */
    public static final String HANDLE_UPDATE_JOIN_MEETING = "/schedule/updateScheduleStatusByMeeting";

    /**
     * 查询邀请列表
     */
    public static final String HANDLE_QUERY_INVITE = "/calendar-rest/schedule/invite/queryInviteByScheduleId";

    /**
     * 查询历史会议
     */
    public static final String XY_HISTORY_MEETING = "/xyMeeting/queryHistoryMeeting";

    /**
     * 保存会议信息
     */
    public static final String XY_JOIN_MEETING = "/xyMeeting/saveMeetingInfo";

    /**
     * 按上级代码查询行政区划
     */
    public static final String HALL_XZQH = "/inventory/queryXzqhBySjdm";

    /**
     * 查询地区列表
     */
    public static final String GET_AREA_LIST = "/common/getAreaList";

    /**
     * 大厅查询主题分类
     */
    public static final String HALL_QUERY_ZT_FL = "/inventory/queryTheme";
    /**
     * 大厅查询部门分类
     */
    public static final String HALL_QUERY_BM_FL = "/inventory/queryDeptCode";
    /**
     * 大厅按主题查询
     */
    public static final String HALL_QUERY_BM = "/inventory/queryBySubject";

    /**
     * 大厅按地区查询
     */
    public static final String HALL_QUERY_ZT = "/inventory/queryByArea";

    /**
     * 按行政区划查询城市配置
     */
    public static final String GET_CITYPZGLBYXZQH = "/common/getCityPzglByXzqh";


    /**
     * 按行政区划查询城市配置
     */
    public static final String GET_CITY_PZGL_BY_XZQH = "/common/getCityPzglByXzqh";

    /**
     * 获取背景图列表
     */
    public static final String GET_HEAD_BACKGROUND = "/backgroundImage/getBackgroundImageList";

    /**
     * 大厅查询热点事项
     */
    public static final String HALL_QUERY_HOT = "/inventory/hotItems";

    /**
     * 查询收到的PIN未读数量
     */
    public static final String PIN_NO_READ = "/pin-rest/accept/getNotReadNum";

    /**
     * 查询PIN数量
     */
    public static final String PIN_UN_PIN_NUM = "/pin-rest/accept/getPinNum";

    /**
     * 保存PIN信息
     */
    public static final String PIN_SAVE = "/pin-rest/pin/savePinInfo";

    /**
     * 查询用户全部PIN
     */
    public static final String PIN_QUERY_ALL = "/pin-rest/pin/getPinAllByUserId";

    /**
     * 查询收到的PIN
     */
    public static final String PIN_QUERY_RECEIVE = "/pin-rest/accept/getPinAccept";

    /**
     * 查询发出的PIN
     */
    public static final String PIN_QUERY_SEND = "/pin-rest/pin/getPinSend";

    /**
     * 发出的PIN详情
     */
    public static final String PIN_SEND_DETAIL = "/pin-rest/pin/getPinInfoShow";

    /**
     * 收到的PIN详情
     */
    public static final String PIN_ACCEPT_DETAIL = "/pin-rest/accept/getPinAcceptShow";

    /**
     * 按PIN id查询全部
     */
    public static final String PIN_GET_INVITE = "/pin-rest/pin/getPinAllByPinId";

    /**
     * 新增接收
     */
    public static final String PIN_ADD_ACCEPT = "/pin-rest/accept/addAccept";

    /**
     * 新增留言
     */
    public static final String PIN_ADD_LEAVE = "/pin-rest/leavemessage/addLeave";

    /**
     * 更新已读状态
     */
    public static final String PIN_UPDATE_READ = "/pin-rest/accept/updateReadStatus";

    /**
     * 更新状态
     */
    public static final String PIN_UPDATE_STATUS = "/pin-rest/accept/updateStatusNew";

}
