/*
 * Defines the integer result codes of a face liveness check, and a lookup that turns each code
 * into a fixed Chinese message. It also defines a nested set of action codes and a mapper from
 * single-bit action flags to those codes. getMessageByCode and cwActionCodeByAction are static,
 * share no state and only read the constants, so they can be called in any order. Result codes
 * fill 700 to 758, success is 618, engine and model errors sit at 20007 to 20012, and action codes
 * use 600 to 610.
 */
package cn.lansatec.libproject.code;

/**
 * Only static members: callers use CwLiveCode.X and CwLiveCode.getMessageByCode(...) without
 * making an instance.
 */
public class CwLiveCode {

    /**
     * The 7xx values are not declared in numeric order (720 to 722 come early, 746 and 747 come
     * last). Together they cover 700 to 758 with each value used once. Every constant has a case
     * in getMessageByCode, so giving two constants the same value there is a compile error as a
     * duplicate case label. A new code can take 759.
     */
    public static final int CHANGE_FACE = 702;      //检测到换人
    public static final int MULTIPLE_FACE = 701;       //检测到多人
    public static final int NO_FACE = 700;             //没有检测到人脸
    public static final int FAIL_RESULT_PAGE_RESTART = 720; // 失败页面 重试
    public static final int FAIL_RESULT_PAGE_EXIT = 721;    // 失败页面 退出
    public static final int SUCCESS_RESULT_PAGE_EXIT = 722; // 成功页面 退出
    public static final int TIME_OUT = 703;            //检测超时
    public static final int ACTION_NOT_STANDARD = 704; //检测到做了要求以外的其他动作
    public static final int RESTART_LIVE = 705;        //检测过程中锁屏或退出后台
    public static final int FAIL = 706;                //活体验证失败
    public static final int HIJACK = 707;              //设备相机不安全
    public static final int OTHER_ATTACK = 708;        //其他攻击
    public static final int UNSAFE_ENVIRONMENT = 709;  //设备存在安全隐患
    public static final int NOT_CAMERA_PERMISSION = 710;// 没有相机权限
    public static final int LIVE_START_CANCEL = 711;   //引导页面用户主动取消检测
    public static final int LIVE_CANCEL = 712;         //活体页面用户主动取消检测
    public static final int NETWORK_ERR = 713;         // 网络请求错误
    public static final int INIT_FAIL = 714;           // 初始化失败
    public static final int LIVE_INIT_MODEL_FAIL = 715;// 模型导入失败
    public static final int LIVE_INIT_OTHER_FAIL = 716;// 其他初始化失败
    public static final int UI_NOT_SUPPORT = 717;      // UI 不被支持
    public static final int PACKAGE_NAME_NOT_SUPPORT = 718;     //包名未授权
    public static final int FACE_ATTACK = 719;         //检测到攻击




    /**
     * Success is 618, outside the 7xx failure block and apart from the 600 to 610 action codes in
     * CWLiveActionCode, so it cannot be mistaken for either.
     */
    public static final int SUCCESS = 618;             //检测成功
    // 检测到人脸偏左
    public static final int FACE_STAGE_LEFT = 725;
    // 检测到人脸偏右
    public static final int FACE_STAGE_RIGHT = 727;
    // 检测到人脸偏上
    public static final int FACE_STAGE_TOP = 726;
    // 检测到人脸偏小
    public static final int FACE_STAGE_SMALL = 723;
    // 检测到人脸偏大
    public static final int FACE_STAGE_BIG = 724;
    // 检测到人脸偏下
    public static final int FACE_STAGE_BOTTOM = 728;
    // 检测到人脸晃动
    public static final int FACE_STAGE_SHAKE = 729;
    // 检测到人脸居中
    public static final int FACE_STAGE_CENTER = 730;
    // 检测到人脸不居中
    public static final int FACE_STAGE_NO_CENTER = 731;
    // 检测到人脸未正对屏幕
    public static final int FACE_STAGE_FRONTAL = 732;
    // 没有录音权限
    public static final int NOT_AUDIO_RECOD_PERMISSION = 733;
    // 检测到人脸
    public static final int HAS_FACE = 734;
    /**
     * Mismatch codes: their messages say the user made this movement (mouth open, left turn, right
     * turn) when it did not match the requested action.
     */
    public static final int ACTION_NOT_STANDARD_MOUTH = 735;
    public static final int ACTION_NOT_STANDARD_HEAD_LEFT = 736;
    public static final int ACTION_NOT_STANDARD_HEAD_RIGHT = 737;
    /**
     * 738 maps to a general liveness failure message. 739 maps to a failed check of user
     * authorization by sessionId.
     */
    public static final int CW_MESSAGE_ERR = 738;
    public static final int CW_USER_AUTH_ERR = 739;
    /**
     * Capture-quality codes for light that is too strong, light that is too weak, and a face that
     * is covered or shows glare from glasses.
     */
    public static final int CW_FACE_INFO_TOO_BRIGHT = 740; //光线过强
    public static final int CW_FACE_INFO_TOO_DARK = 741; //光线太弱
    public static final int CW_FACE_INFO_FACE_SHIELD = 742; //人脸有遮挡或（眼镜）反光
    /**
     * Outcomes of the failure dialog (exit or retry), plus 745 for when the retry count is used
     * up.
     */
    public static final int FAIL_DIALOG_EXIT = 743; //弹框页面退出
    public static final int FAIL_DIALOG_RESTART = 744; //弹框页面重试
    public static final int FAIL_OUTOF_RETRY = 745; //重试次数用完


    /**
     * HEAD_UP and HEAD_DOWN report that an unrequested up or down movement was made. The NEED_*
     * codes report that, during a nod or head-shake phase, the head moved the other way and must
     * keep going in the named direction.
     */
    public static final int ACTION_NOT_STANDARD_HEAD_UP = 748;
    public static final int ACTION_NOT_STANDARD_HEAD_DOWN = 749;
    public static final int ACTION_NOT_STANDARD_NEED_HEAD_UP = 750;
    public static final int ACTION_NOT_STANDARD_NEED_HEAD_DOWN = 751;
    public static final int ACTION_NOT_STANDARD_NEED_HEAD_LEFT = 752;
    public static final int ACTION_NOT_STANDARD_NEED_HEAD_RIGHT = 753;

    /**
     * These codes sit far from the 7xx block. Their messages cover not authorized, not yet
     * initialized, and failure to load the detection, keypoint, quality or liveness model.
     */
    public static final int CW_FACE_UNAUTHORIZED_ERR = 20007;
    public static final int CW_FACE_UNINITIALIZED_ERR = 20008;
    public static final int CW_FACE_DETECT_MODEL_ERR = 20009;
    public static final int CW_FACE_KEYPT_MODEL_ERR = 20010;
    public static final int CW_FACE_QUALITY_MODEL_ERR = 20011;
    public static final int CW_FACE_LIVENESS_MODEL_ERR = 20012;

    /**
     * 754 to 758 cover an unsafe network, failure to obtain a public key, token or sessionid, and
     * empty data.
     */
    public static final int UNSAFE_NETWORK_ENVIRONMENT = 754; // 不安全网络风险
    public static final int FAIL_GET_PUBLIC_KEY = 755; // 公钥获取失败
    public static final int FAIL_GET_TOKEN = 756; // token获取失败
    public static final int FAIL_GET_SESSIONID = 757; //sessionid获取失败
    public static final int PRAMA_NULL = 758; //数据为空
    /**
     * Declared last but numbered 747 and 746, filling the gap between FAIL_OUTOF_RETRY (745) and
     * ACTION_NOT_STANDARD_HEAD_UP (748).
     */
    public static final int FAIL_PAD_ROTATION = 747; //pad上不能被旋转
    public static final int FAIL_ENCRYPT_ERROR = 746; //第三方加密失败

    /**
     * Returns a fixed message for each known code by a single switch. The result is never null or
     * empty, because the default branch also assigns text.
     */
    public static String getMessageByCode(int code){
        // This empty start value is always overwritten: every case and the default assign result
        // before the return.
        String result="";
        switch (code){
            case SUCCESS:
                result = "活体检测成功";
                break;
            case CHANGE_FACE:
                result="检测到换人";
                break;
            case MULTIPLE_FACE:
                result="检测到多个人";
                break;
            case NO_FACE:
                result="没有检测到人脸";
                break;
            case TIME_OUT:
                result="检测超时";
                break;
            case ACTION_NOT_STANDARD:
                result="检测到做了要求以外的其他动作";
                break;
            case RESTART_LIVE:
                result="检测过程中锁屏或退出后台" ;
                break;
            case FAIL:
                result="活体验证失败";
                break;
            case HIJACK:
                result="设备相机不安全";
                break;
            case OTHER_ATTACK:
                result="其他攻击";
                break;
            case UNSAFE_ENVIRONMENT:
                result="设备存在安全隐患";
                break;
            case NOT_CAMERA_PERMISSION:
                result="没有相机权限";
                break;
            case LIVE_START_CANCEL:
                result="引导页面用户主动取消检测";
                break;
            case LIVE_CANCEL:
                result="活体页面用户主动取消检测";
                break;
            case NETWORK_ERR:
                result="网络请求错误";
                break;
            case INIT_FAIL:
                result="SDK初始化失败";
                break;
            case LIVE_INIT_MODEL_FAIL:
                result="SDK模型文件加载失败";
                break;
            case LIVE_INIT_OTHER_FAIL:
                result="SDK初始化其他失败";
                break;
            case UI_NOT_SUPPORT:
                result="UI不被支持";
                break;
            case PACKAGE_NAME_NOT_SUPPORT:
                result="包名未授权";
                break;
            case FACE_ATTACK:
                result="检测到攻击";
                break;
            case FAIL_RESULT_PAGE_RESTART:
                result="失败页面重试";
                break;
            case FAIL_RESULT_PAGE_EXIT:
                result="失败页面退出";
                break;
            case SUCCESS_RESULT_PAGE_EXIT:
                result="成功页面退出";
                break;
            case FACE_STAGE_LEFT:
                result="人脸偏左";
                break;
            case FACE_STAGE_RIGHT:
                result="人脸偏右";
                break;
            case FACE_STAGE_TOP:
                result="人脸偏上";
                break;
            case FACE_STAGE_SMALL:
                result="人脸偏小";
                break;
            case FACE_STAGE_BIG:
                result="人脸偏大";
                break;
            case FACE_STAGE_BOTTOM:
                result="人脸偏下";
                break;
            case FACE_STAGE_SHAKE:
                result="人脸晃动";
                break;
            case FACE_STAGE_CENTER:
                result="人脸已经居中";
                break;
            case FACE_STAGE_NO_CENTER:
                result="人脸未居中";
                break;
            case FACE_STAGE_FRONTAL:
                result="人脸未正对屏幕";
                break;
            case NOT_AUDIO_RECOD_PERMISSION:
                result="没有录音权限";
                break;
            case HAS_FACE:
                result="检测到人脸";
                break;
            case ACTION_NOT_STANDARD_MOUTH:
                result="动作不一致做出张嘴动作";
                break;
            case ACTION_NOT_STANDARD_HEAD_LEFT:
                result="动作不一致做出左转动作";
                break;
            case ACTION_NOT_STANDARD_HEAD_RIGHT:
                result="动作不一致做出右转动作";
                break;
            // CW_MESSAGE_ERR and FAIL have different message texts, so callers that compare
            // strings must not treat them as one.
            case CW_MESSAGE_ERR:
                result="活体检测失败";
                break;
            case CW_USER_AUTH_ERR:
                result="用户授权信息验证失败-sessionId验证失败";
                break;

            case CW_FACE_INFO_TOO_BRIGHT:
                result="光线过强";
                break;
            case CW_FACE_INFO_TOO_DARK:
                result="光线太弱";
                break;
            case CW_FACE_INFO_FACE_SHIELD:
                result="人脸有遮挡或（眼镜）反光";
                break;
            case FAIL_DIALOG_EXIT:
                result="弹框页面退出";
                break;
            case FAIL_DIALOG_RESTART:
                result="弹框页面重试";
                break;
            case FAIL_OUTOF_RETRY:
                result="重试次数用完";
                break;
            case FAIL_ENCRYPT_ERROR:
                result="第三方加密失败";
                break;
            case ACTION_NOT_STANDARD_HEAD_UP:
                result="动作不一致做出抬头动作";
                break;
            case ACTION_NOT_STANDARD_HEAD_DOWN:
                result="动作不一致做出低头动作";
                break;
            case ACTION_NOT_STANDARD_NEED_HEAD_UP:
                result="上下点头阶段检测到低头，需要继续抬头";
                break;
            case ACTION_NOT_STANDARD_NEED_HEAD_DOWN:
                result="上下点头阶段检测到抬头，需要继续低头";
                break;
            case ACTION_NOT_STANDARD_NEED_HEAD_LEFT:
                result="左右摇头阶段检测到右转，需要继续左转";
                break;
            case ACTION_NOT_STANDARD_NEED_HEAD_RIGHT:
                result="左右摇头阶段检测到左转，需要继续右转";
                break;

            case CW_FACE_UNAUTHORIZED_ERR:
                result="未授权";
                break;
            case CW_FACE_UNINITIALIZED_ERR:
                result="尚未初始化";
                break;
            case CW_FACE_DETECT_MODEL_ERR:
                result="加载检测模型失败";
                break;
            case CW_FACE_KEYPT_MODEL_ERR:
                result="加载关键点模型失败";
                break;
            case CW_FACE_QUALITY_MODEL_ERR:
                result="加载质量评估模型失败";
                break;
            case CW_FACE_LIVENESS_MODEL_ERR:
                result="加载活体检测模型失败";
                break;
            case FAIL_GET_PUBLIC_KEY:
                result="公钥获取失败";
                break;
            case FAIL_GET_TOKEN:
                result="TOKEN获取失败";
                break;
            case FAIL_GET_SESSIONID:
                result="SESSIONID获取失败";
                break;
            case PRAMA_NULL:
                result="prama数据为空";
                break;
            case FAIL_PAD_ROTATION:
                result="pad上不能被旋转";
                break;
            case UNSAFE_NETWORK_ENVIRONMENT:
                result="不安全网络风险";
                break;
            // Any code without a case, for example 800, gets the unknown-error prefix followed by
            // the number, giving "未知错误:800". Callers can therefore still see which code arrived.
            default:
                result = "未知错误:"+code;

        }
        return result;
    }

    /**
     * The class is nested but not static. Its members are compile-time constants, so they are read
     * as CwLiveCode.CWLiveActionCode.X without any instance. The values 600 to 610 are all
     * distinct.
     */
    public class CWLiveActionCode{
        public static final int CW_FACE_LIVENESS_OPENMOUTH  = 600;  //张嘴
        public static final int CW_FACE_LIVENESS_BLINK = 601;       //眨眼
        public static final int CW_FACE_LIVENESS_HEADPITCH = 602;   //上下摇头
        public static final int CW_FACE_LIVENESS_HEADDOWN = 603;    //低头
        public static final int CW_FACE_LIVENESS_HEADLEFT = 604;    //摇头向左
        public static final int CW_FACE_LIVENESS_HEADRIGHT  = 605;  //摇头向右
        public static final int CW_FACE_LIVENESS_LIGHT = 606;       //闪光
        public static final int CW_FACE_LIVENESS_PREPARE = 607;     //准备
        public static final int CW_FACE_LIVENESS_SHAKE = 608;       //晃动
        /**
         * 609 is the code that cwActionCodeByAction returns for flag 32 (the up-and-down nod).
         */
        public static final int CW_FACE_LIVENESS_HEAD_UP_DOWN = 609; //上下点头
        public static final int CW_FACE_LIVENESS_FACE_MOVE = 610;   // 摇头确认摄像头前有人
    }


    // 将活体动作标志位转换为对应的动作码，未知动作按准备处理
    public static int cwActionCodeByAction(int action){
        // PREPARE is also the fallback. Any action value without a case, such as 0, 128 or 3,
        // returns 607.
        int result = CWLiveActionCode.CW_FACE_LIVENESS_PREPARE;

        // The switch matches exact values only, so a combined flag such as 6 (2 plus 4) is not
        // split into left and right; it falls through to the 607 default. Mapping: 1 to 607, 2 to
        // 604, 4 to 605, 8 to 601, 16 to 600, 32 to 609, 64 to 603, 256 to 608, 512 to 606, 1024
        // to 610.
        switch(action){
            // The same value as the default, written out so that flag 1 is explicitly the prepare
            // step.
            case 1:
                result =CWLiveActionCode.CW_FACE_LIVENESS_PREPARE;
                break;
            case 2:
                result =CWLiveActionCode.CW_FACE_LIVENESS_HEADLEFT;
                break;
            case 4:
                result =CWLiveActionCode.CW_FACE_LIVENESS_HEADRIGHT;
                break;
            case 8:
                result =CWLiveActionCode.CW_FACE_LIVENESS_BLINK;
                break;
            case 16:
                result =CWLiveActionCode.CW_FACE_LIVENESS_OPENMOUTH;
                break;
            case 32:
                result =CWLiveActionCode.CW_FACE_LIVENESS_HEAD_UP_DOWN;
                break;
            // The order of the cases has no effect: each label is a distinct constant, so listing
            // 256 before 64 changes nothing.
            case 256:
                result =CWLiveActionCode.CW_FACE_LIVENESS_SHAKE;
                break;
            case 64:
                result =CWLiveActionCode.CW_FACE_LIVENESS_HEADDOWN;
                break;
            case 512:
                result =CWLiveActionCode.CW_FACE_LIVENESS_LIGHT;
                break;
            case 1024:
                result =CWLiveActionCode.CW_FACE_LIVENESS_FACE_MOVE;
                break;
        }
        // Always one of the CWLiveActionCode values, never a raw flag, so the result can be
        // compared directly with those constants.
        return result;
    }

}
