/*
 * A process-wide singleton that checks the license, builds a key store handler for the chosen
 * storage mode, and hands out support objects wired to that handler and to the current context and
 * bind. The first getInstance call must pass a non-null context; it records the package name,
 * picks the certificate cache directory and registers the BouncyCastle provider. findKeyType and
 * initKeyStore check the license and then call initKey, which replaces the handler and, in its
 * finally block, clears every cached support object. Because of that, the next create* call builds
 * new objects bound to the new handler. If no handler exists yet, the create* methods first fall
 * back to a default STORAGEAREA store.
 */
package cn.com.talvevo.pnxclient;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.android.ida.util.pki.cipher.param.LoginKeyInfo;
import cn.com.talvevo.mctk.lincense.LicContext;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.log.LogConfig;
import cn.com.talvevo.mctk.process.Enevlope;
import cn.com.talvevo.mctk.process.PKCS1Signer;
import cn.com.talvevo.mctk.process.PKCS7Signer;
import cn.com.talvevo.mctk.process.PKCS7SignerAndroid;
import cn.com.talvevo.pnxclient.auth.AuthAskSupport;
import cn.com.talvevo.pnxclient.auth.AuthenticationSupport;
import cn.com.talvevo.pnxclient.cert.CertSupport;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HaiDunHardCardStoreHandler;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.handler.IKeyStoreHandler;
import cn.com.talvevo.pnxclient.handler.JavaKeyStoreHandler;
import cn.com.talvevo.pnxclient.handler.SoftKeyStoreHandler;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;
import cn.com.talvevo.pnxclient.util.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 类PNXClientContext.java的实现描述：Android客户端 .
 * 
 */
public class PNXClientContext {

    /**
     * 全局上下文
     */
    private static PNXClientContext pnxclientContext;

    /**
     * 工程(包)名
     */
    private static String pkgName = "";

    /**
     * The holder class is first touched in getInstance only after pkgName has been assigned, so
     * loadLog already sees the application's package name when it runs here.
     */
    private PNXClientContext() {
        loadLog();
    }

    /**
     * Lazy holder: the single instance is built when the holder is first accessed, which the JVM's
     * class initialization does exactly once.
     */
    private static class PNXClientContextHolder {
        static PNXClientContext instance = new PNXClientContext();
    }

    /**
     * Later calls replace the context only when a non-null one is passed, but they always
     * overwrite bind, even with null.
     */
    public static PNXClientContext getInstance(Context context, String bind) {

        if (pnxclientContext != null) {
            if (context != null) {
                pnxclientContext.context = context;
            }

            pnxclientContext.bind = bind;

            return pnxclientContext;
        }

        /*
         * 第一次必需有context参数
         */
        if (context == null) {
            // Returning null here leaves the singleton unset, so a later call with a context can
            // still complete the first-time setup.
            return null;
        }
        pkgName = context.getPackageName();

        pnxclientContext = PNXClientContextHolder.instance;
        pnxclientContext.context = context;
        pnxclientContext.bind = bind;

        // assignStore and the provider registration below run only on this first successful call.
        pnxclientContext.assignStore();

        // 添加BouncyCastle provider实现类
        if (Security.getProvider("BC") == null) {
            // The provider is registered only when no provider named "BC" is installed, so
            // repeated setup never adds a duplicate.
            Security.addProvider(new BouncyCastleProvider());
        }

        return pnxclientContext;
    }

    private Context context;

    private String  bind;

    private IKeyStoreHandler keyStoreHandler;

    /**
     * 设置证书存储路径
     */
    private void assignStore() {
        // The cache directory is chosen only once; a value already present in
        // PNXConfigConstant.CACHEDIR is kept as it is.
        if (PNXConfigConstant.CACHEDIR == null) {
            String state = Environment.getExternalStorageState();
            Log.e("PNXClientContext", "state:" + state);
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                Log.w("certificate store",
                        "external storage available,certificate store will use the SD card");

                File file = context.getExternalFilesDir(null);
                Log.e("PNXClientContext", "file:" + file);
                // getExternalFilesDir can return null even when the media is mounted, so
                // StorageUtil supplies another external path in that case.
                if(file==null){
                    file = StorageUtil.getExternalStorageAppFilesFile(context);
                }
                Log.e("PNXClientContext", "end_file:" + file);
                PNXConfigConstant.CACHEDIR = file.getPath();

            } else {
                Log.w("certificate store",
                        "external storage is not available, certificate store will use internal storage");
                PNXConfigConstant.CACHEDIR = context.getFilesDir().getPath();
            }
        }
    }

    /**
     * 加载证书库配置文件
     */
    private void loadPKIConfig() {

        // The ini file lives in the cache directory and is copied from the app assets only when it
        // is missing; later edits on disk are therefore kept.
        File iniFile = new File(PNXConfigConstant.CACHEDIR + "/pkitool.ini");

        if (!iniFile.exists()) {
            try {
                InputStream input = context.getAssets().open("pkitool.ini");
                FileUtil.copyFile(input, iniFile);
            } catch (FileNotFoundException e) {
                Log.e("loadPKIConfig Exception", e.getMessage());
            } catch (IOException e) {
                Log.e("loadPKIConfig Exception", e.getMessage());
            }
        }

        // The property is set even when the copy failed, so it may point to a file that does not
        // exist.
        System.setProperty("PKIToolConfig", iniFile.getPath());
    }

    /**
     * 设置存储介质类型.
     * <p>
     * (已过期) void
     * </p>
     * <p>
     * 设置这里的配置以后不生效，以 initKeyStore 为准！
     * </p>
     * 
     * @param keyStoreMode PKI客户端证书存储模式：STORAGEAREA|SDKEY|SDKEY_JAVA_INTERFACE
     *            |OLDHAIDUNSDKEY
     */

    @Deprecated
    public void setKeyStoreMode(String keyStoreMode) {
        this.keystoremode = keyStoreMode;
    }

    public void setJHardPassword(String hardPassword) {
        // Writes straight into PKIConstant's global state, which the handlers created later read.
        PKIConstant.setJHardPassword(hardPassword);
    }

    public void setJKeyInterface(String keyInterface) {
        PKIConstant.setJKeyInterface(keyInterface);
    }

    private String keystoremode;

    /**
     * 证书证书类型识别.
     * <p>
     * 从指定的存储介质串中选取一个可用的key.由于使用的是安全元件中的密钥，因此只能初始化可用的第一个安全元件 <br/>
     * 注意:<br/>
     * 只能成功运行一次，不能重复的调用本函数。
     * </p>
     *
     * @param keyStoreModes 支持的存储介质
     * @param jhardTypes 加密类型【软、硬】(当keyStoreMode为软模式的时，jhardType无需填写)
     * @return
     * @throws PNXClientException
     */
    public synchronized LoginKeyInfo findKeyType(List<String> keyStoreModes, List<String> jhardTypes)
                                                                                                        throws PNXClientException {
        // 校授权
        checkL();

        // A null or empty mode list is rejected before LoginKeyInfo is consulted at all.
        if ((null == keyStoreModes) || (keyStoreModes.size() == 0)) {
            Log.w("Empty KeyStoreMode", "KeyStoreMode is empty ");
            throw new PNXClientException("C0000000");
        }

        // LoginKeyInfo is a shared instance, so a key recorded by an earlier call decides the
        // result of this one.
        LoginKeyInfo info = LoginKeyInfo.getInstance();

        // 获取当前存储区
        if (info.hasKey()) {

            // 只有已有的keymode匹配才直接返回
            if (info.hasMatchKey(keyStoreModes, jhardTypes)) {
                // The init status is false here, telling the caller that no new initialization
                // took place in this call.
                info.setInitStatus(false);
                return info;
            }

            // 证书类型总与安全元件类型不匹配，则抛出异常
            Log.e("findKeyType", "初始化key类型不匹配");
            throw new PNXClientException("C0000003", "初始化key类型不匹配");
        }

        boolean findKey = false;
        Exception exception = null;
        // Modes are tried in list order, and each is paired with the hard type at the same index.
        // A missing or null hard-type entry throws inside the try block and counts as a failed
        // mode.
        for (int i = 0; i < keyStoreModes.size(); i++) {

            try {
                Log.i("findKeyType", "hardType:" + jhardTypes.get(i));
                initKeyStore(keyStoreModes.get(i), jhardTypes.get(i));
                findKey = true;

                info.setMode(keyStoreModes.get(i));
                info.setInitStatus(true);

                // The first mode that initializes wins; later modes are never tried, and the
                // winning mode is recorded in LoginKeyInfo.
                break;
            } catch (Exception e) {
                // Only the exception from the last failed mode is kept.
                exception = e;
                Log.e("findKeyType", "keystoremode:" + keyStoreModes.get(i) + "==>", e);
            }
        }

        if (!findKey) {
            Log.e("findKeyType", "all mode:" + keyStoreModes + ",init fail");
            System.out.println("all mode:" + keyStoreModes + ",init fail");


            // The underlying error reaches the caller only when the sole hard type is "JITMODEL"
            // and the last failure was a PNXClientException. For example, modes [SDKEY] with types
            // [JITMODEL] surface initKey's unwrapped message, while any other case throws a bare
            // C0000000.
            if (jhardTypes.size() == 1 && jhardTypes.contains("JITMODEL")) {
                if (exception instanceof PNXClientException) {
                    throw (PNXClientException) exception;
                } else {
                    throw new PNXClientException("C0000000");
                }
            } else {
                throw new PNXClientException("C0000000");
            }
        }

        return info;
    }

    /**
     * 注册服务.
     * <p>
     * void
     * </p>
     * 
     * @param ip 授权服务地址
     * @param port 授权服务端口
     */

    public synchronized void register(String ip, int port) throws PNXClientException {

        try {
            // Same license check as checkL, but with the licence server ip and port for a download.
            LicContext licc = LicContext.getLincenseContext(context);
            licc.check(ip, port);
        } catch (PNXLicException e) {
            Log.e(LicUtil.TAG, "register", e);
            // The license error code and description are carried over unchanged into the client
            // exception.
            throw new PNXClientException(e.getErrorCode(), e.getErrorDesc());
        }
    }

    /**
     * 初始化
     * <p>
     * 初始化KeyStore，从指定的存储介质串中选取一个可用的key.由于使用的是安全元件中的密钥， 因此只能初始化可用的第一个安全元件 void
     * </p>
     * 
     * @param keyStoreMode PKI客户端证书存储模式：STORAGEAREA|SDKEY|SDKEY_JAVA_INTERFACE
     *            |OLDHAIDUNSDKEY
     * @param jhardType 加密类型【软、硬】(当keyStoreMode为软模式的时，jhardType无需填写)
     * @throws PNXClientException PNXClientException
     */
    private final void initKey(String keyStoreMode, String jhardType) throws PNXClientException {
        // An empty mode, as judged by CommonUtil.isEmpty, falls back to the software storage area.
        if (CommonUtil.isEmpty(keyStoreMode)) {
            Log.w("Empty KeyStoreMode", "KeyStoreMode is empty,will use default Configure. ");
            keyStoreMode = "STORAGEAREA";
        }

        /**
         * 以下是文件加密限制飞天USBKEY版试用限制 控制程序是否达到限制 目前设置：2018年10月31号到期
         */
        if ("FEITIAN_USB_KEY".equals(jhardType)) {
            // For this hard type, initialization goes ahead only while isOverdue returns true,
            // that is, while the current day is still before the fixed cutoff that isOverdue
            // checks.
            if (!isOverdue()) {
                throw new PNXClientException("C0000000", "超过有效使用期限");
            }
        }

        try {
            // Only the SDKEY branch loads the ini configuration and releases the previous handler
            // before replacing it.
            if ("SDKEY".equals(keyStoreMode)) {
                // 加载证书库配置文件
                loadPKIConfig();

                if (keyStoreHandler != null) {
                    keyStoreHandler.finalizes();
                }

                keyStoreHandler = new HardCardHandler();
            } else if ("STORAGEAREA".equals(keyStoreMode)) {

                keyStoreHandler = new SoftKeyStoreHandler();
            } else if ("SDKEY_JAVA_INTERFACE".equals(keyStoreMode)) {

                keyStoreHandler = new JavaKeyStoreHandler();
            } else if ("OLDHAIDUNSDKEY".equals(keyStoreMode)) {

                keyStoreHandler = new HaiDunHardCardStoreHandler();
            } else {
                // An unrecognised mode lands in the PNXClientException catch below, so for the
                // JITMODEL hard type it is rewrapped like any other failure.
                throw new PNXClientException("C0000000", "unknow keystoremode");
            }

            // The context and the hard type must reach the handler and PKIConstant before
            // initialize runs, since both are set here ahead of it.
            keyStoreHandler.setContext(context);

            PKIConstant.setAndroidContext(context);
            if (jhardType == null) {
                jhardType = "";
            }
            jhardType.getBytes();
            PKIConstant.setJHardType(jhardType);

            keyStoreHandler.initialize();

        } catch (PNXClientException e) {
            Log.e(e.getErrorCode(), e.getErrorDesc());
            if ("JITMODEL".equals(jhardType)) {
                // The reported message is taken from the third nested cause, or the deepest one
                // available.
                Throwable cause = e;
                // The loop takes at most three steps down the cause chain. For example, with e → A
                // → B, where B has no cause, it moves to A and then to B and stops, so B's message
                // is reported.
                for (int i = 0; i < 3 && cause.getCause() != null; i++) {
                    cause = cause.getCause();
                }
                throw new PNXClientException("C0000000", cause.getMessage());
            } else {
                throw e;
            }
        } catch (Exception e) {
            Log.e("C0000000", "initializ KeyStore fail", e);
            // Any other failure, including a runtime exception from the handler, is wrapped as
            // C0000000 with the original kept as the cause.
            throw new PNXClientException("C0000000", e);
        } finally {
            // Runs on both success and failure, dropping every cached support object so none of
            // them keeps a reference to a replaced handler.
            reset();
        }
    }

    /**
     * 初始化密钥库.
     * <p>
     * 初始化KeyStore，从指定的存储介质串中选取一个可用的key.由于使用的是安全元件中的密钥， 因此只能初始化可用的第一个安全元件 void
     * </p>
     * 
     * @param keyStoreMode PKI客户端证书存储模式：STORAGEAREA|SDKEY|SDKEY_JAVA_INTERFACE
     *            |OLDHAIDUNSDKEY
     * @param jhardType 加密类型【软、硬】(当keyStoreMode为软模式的时，jhardType无需填写)
     * @throws PNXClientException
     */
    public synchronized void initKeyStore(String keyStoreMode, String jhardType)
                                                                                throws PNXClientException {
        // 校授权
        checkL();

        // findKeyType reaches initKey through this method, so the license is checked again for
        // each mode it tries.
        initKey(keyStoreMode, jhardType);
    }

    /**
     * 校验授权
     * <p>
     * void
     * </p>
     * 
     * @throws PNXClientException 错误码
     */
    private final void checkL() throws PNXClientException {
        try {
            // The license context is looked up from the stored context, which is only set once
            // getInstance has succeeded.
            LicContext licc = LicContext.getLincenseContext(context);
            licc.check();
        } catch (PNXLicException e) {
            Log.e(LicUtil.TAG, "checkL", e);
            throw new PNXClientException(e.getErrorCode(), e.getErrorDesc());
        }
    }

    /**
     * 释放当前在用的安全元件
     */
    public void finalizes() {
        if (null != keyStoreHandler) {
            // Releases the current handler but keeps the reference, so create* will not fall back
            // to the default store afterwards.
            keyStoreHandler.finalizes();
        }
    }

    /**
     * 移除默认密钥
     * <p>
     * void
     * </p>
     */
    public void removeDefaultKey() {
        // findKeyType decides whether to reuse or search again through LoginKeyInfo.hasKey, and
        // this call changes that shared state.
        LoginKeyInfo.remove();
    }

    /**
     * 获取设备ID
     * 
     * @return 设备ID，失败时返回空串
     */
    public String getDeviceId() {
        try {
            return CommonUtil.genDeviceId(context);
        } catch (PNXClientException e) {
            Log.e("getDeviceId", e.toString());
            // Callers get an empty string rather than an exception when the device id cannot be
            // generated.
            return "";
        }
    }

    /**
     * 安全元件初始化默认配置.
     * <p>
     * 采用默认配置初始化keyStore
     * </p>
     * void
     */
    private void initDefaultKeyStore() {
        try {
            // Failures are only logged, so the caller goes on with whatever handler initKey left
            // behind.
            initKey("STORAGEAREA", "");
        } catch (PNXClientException e) {
            Log.e(e.getErrorCode(), e.getErrorDesc());
        }
    }

    /**
     * 通用创建支持类
     * <p>
     * T
     * </p>
     * 
     * @param clazz
     * @return T 支持类实例
     */
    private <T> T instantiateSupport(Class<? extends PNXClientSupport> clazz) {
        if (keyStoreHandler == null) {
            initDefaultKeyStore();
        }

        PNXClientSupport support = null;

        try {
            // Needs an accessible no-argument constructor; if reflection fails, only a log entry
            // is written and null is returned.
            support = clazz.newInstance();
            support.setKeyStoreHandler(keyStoreHandler);
            support.setBind(context, bind);

        } catch (InstantiationException e) {
            Log.e("InstantiationException", "Instantiate Support Object Exception", e);
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", "Instantiate Support Object Exception", e);
        }

        // The unchecked cast means that a wrong target type surfaces only at the caller's own
        // cast.
        return (T) support;
    }

    private <T> T instantiateSupport(Class<? extends PNXClientSupport> clazz, Class[] ctorTypes,
                                     Object[] param) {

        if (keyStoreHandler == null) {
            initDefaultKeyStore();
        }

        PNXClientSupport support = null;

        try {
            // getConstructor matches only a public constructor with exactly these parameter types.
            // Every failure, including an exception from setBind, is logged and yields null.
            Constructor<? extends PNXClientSupport> ctor = clazz.getConstructor(ctorTypes);
            support = ctor.newInstance(param);
            support.setKeyStoreHandler(keyStoreHandler);
            support.setBind(context, bind);
        } catch (Exception e) {
            Log.e("InstantiationException", "Instantiate Support Object Exception", e);
        }

        return (T) support;
    }

    /**
     * Cached support objects that the create* methods reuse; reset clears them after each initKey.
     */
    private CertSupport           certSupport           = null;

    private AuthenticationSupport authenticationSupport = null;

    private AuthAskSupport        authAskSupport        = null;

    private PKCS7Signer           pKCS7Signer           = null;

    private PKCS1Signer           pKCS1Signer           = null;

    private Enevlope              enevlope              = null;

    private PKCS7SignerAndroid    pKCS7SignerAndroid    = null;

    /**
     * 创建证书支持类.
     * <p>
     * CertSupport
     * </p>
     * 
     * @return
     */
    public CertSupport createCertSupport() {
        // Returns the same instance on every call until an initKey run clears the cache; a null
        // result from a failed build is retried on the next call.
        if (certSupport == null) {
            certSupport = (CertSupport) instantiateSupport(CertSupport.class);
        }

        return certSupport;
    }

    /**
     * 创建登录手机网银认证支持类.
     * <p>
     * AuthenticationSupport
     * </p>
     * 
     * @return
     */
    public AuthenticationSupport createAuthenticationSupport() {
        if (authenticationSupport == null) {
            authenticationSupport = (AuthenticationSupport) instantiateSupport(AuthenticationSupport.class);
        }

        return authenticationSupport;
    }

    /**
     * 创建交易问询支持类.
     * <p>
     * AuthAskSupport
     * </p>
     * 
     * @return
     */
    public AuthAskSupport createAuthAskSupport() {
        if (authAskSupport == null) {
            authAskSupport = (AuthAskSupport) instantiateSupport(AuthAskSupport.class);
        }

        return authAskSupport;
    }

    /**
     * 创建PKCS7签名支持类.
     * <p>
     * PKCS7Signer
     * </p>
     * 
     * @return
     */
    public PKCS7Signer createPKCS7Signer() {
        if (pKCS7Signer == null) {
            pKCS7Signer = (PKCS7Signer) instantiateSupport(PKCS7Signer.class);
        }

        return pKCS7Signer;
    }

    /**
     * 创建带自定义参数的PKCS7签名支持类.
     * <p>
     * PKCS7Signer
     * </p>
     * 
     * @param tempdir 解压临时路径,服务商自定义参数
     * @param xslt 模板.xsl名,服务商自定义参数
     * @return PKCS7签名支持类实例
     */
    public PKCS7Signer createPKCS7Signer(String tempdir, String xslt) {
        Class[] ctorTypes = { String.class, String.class };
        Object[] param = { tempdir, xslt };
        // tempdir and xslt are used only when nothing is cached yet; if a signer built by the
        // no-argument overload exists, that one is returned and both arguments are ignored.
        if (pKCS7Signer == null) {
            pKCS7Signer = (PKCS7Signer) instantiateSupport(PKCS7Signer.class, ctorTypes, param);
        }

        return pKCS7Signer;

    }

    /**
     * 创建数字签名支持类.
     * <p>
     * PKCS1Signer
     * </p>
     * 
     * @return
     */
    public PKCS1Signer createPKCS1Signer() {
        if (pKCS1Signer == null) {
            pKCS1Signer = (PKCS1Signer) instantiateSupport(PKCS1Signer.class);
        }

        return pKCS1Signer;
    }

    /**
     * 创建带模板参数的数字签名支持类.
     * <p>
     * PKCS1Signer
     * </p>
     * 
     * @param xslt 模板.xsl名
     * @return
     */
    public PKCS1Signer createPKCS1Signer(String xslt) {
        Class[] ctorTypes = { String.class };
        Object[] param = { xslt };
        // As with the PKCS7 overload, xslt takes effect only when no PKCS1 signer is cached yet.
        if (pKCS1Signer == null) {
            pKCS1Signer = (PKCS1Signer) instantiateSupport(PKCS1Signer.class, ctorTypes, param);
        }

        return pKCS1Signer;
    }

    /**
     * 创建数字信封支持类.
     * <p>
     * Enevlope
     * </p>
     * 
     * @return
     */
    public Enevlope createEnevlope() {
        if (enevlope == null) {
            enevlope = (Enevlope) instantiateSupport(Enevlope.class);
        }

        return enevlope;
    }

    public PKCS7SignerAndroid createpKCS7SignerAndroid() {
        if (pKCS7SignerAndroid == null) {
            pKCS7SignerAndroid = (PKCS7SignerAndroid) instantiateSupport(PKCS7SignerAndroid.class);
        }

        return pKCS7SignerAndroid;
    }

    /**
     * 重置数据状态.
     * <p>
     * void
     * </p>
     */
    private void reset() {
        certSupport = null;
        authenticationSupport = null;
        authAskSupport = null;
        pKCS7Signer = null;
        pKCS1Signer = null;
        enevlope = null;
        pKCS7SignerAndroid = null;
    }

    /**
     * 设置模具的证书及Pin码的缓存路径
     * <p>
     * void
     * </p>
     *
     * @param filePath
     * @throws PNXClientException
     */
    public void setModulCertFilePath(String filePath) throws PNXClientException {
        String state = Environment.getExternalStorageState();
        // Throws C0000116 when external storage is not mounted; in that case the path is not
        // stored.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.i("certificate store",
                "external storage is not available, certificate store will use internal storage");
            throw new PNXClientException("C0000116", "无 sd外部存储，无法设置路径");
        } else {
            Log.i("certificate store",
                "external storage available,certificate store will use the SD card");
            // Stored in PKIConstant's global state rather than on this object.
            PKIConstant.setJitModelAppPath(filePath);
        }

    }

    /**
     * 在sdk支持sd储存的情况下,可用该方法直接获取路径
     * <p>
     * String
     * </p>
     * 
     * @param pkg 工程包名
     * @return
     * @throws PNXClientException
     */
    public String getModulCertFilePathByPkg(String pkg) throws PNXClientException {
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Log.i("certificate store",
                "external storage is not available, certificate store will use internal storage");
            throw new PNXClientException("C0000116", "无 sd存储，无法设置路径");
        } else {
            Log.i("certificate store",
                "external storage available,certificate store will use the SD card");
            String pkiPath = "";
            boolean flag = false;
            try {
                // A null external files directory throws here, and the catch block sends control
                // to the fallback path below.
                pkiPath = context.getExternalFilesDir(null).getPath();

                // The check requires the package name to appear after position 0. Every occurrence
                // of the name is then replaced; for example, ".../Android/data/a.b/files" with pkg
                // "c.d" becomes ".../Android/data/c.d/files".
                if (pkiPath.indexOf(context.getPackageName()) > 0) {
                    pkiPath = pkiPath.replace(PKIConstant.getAndroidContext().getPackageName(), pkg);
                    flag = true;
                }

            } catch (Exception e) {
                Log.e("getModulCertFilePathByPkg", e.toString());
                flag = false;
            }

            if (!flag) {
                // Builds the same Android/data/<pkg>/files layout starting from the external
                // storage root.
                pkiPath = String.format("%s/Android/data/%s/files", Environment
                    .getExternalStorageDirectory().getAbsolutePath().trim(), pkg);
            }

            return pkiPath;
        }
    }

    /**
     * 文件加密限制飞天USBKEY试用限制 控制程序是否达到限制 目前设置：2018年10月31号到期
     * <p>
     * 时间格式"yyyy-MM-dd"
     * </p>
     * 
     * @return true未超过时间
     */
    private boolean isOverdue() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long day = 0;
        try {
            // Formatting and then parsing with a date-only pattern drops the time of day, so both
            // values are midnight timestamps.
            Date date = sdf.parse(sdf.format(new Date()));
            Date myDate = sdf.parse("2018-10-31");
            day = (myDate.getTime() - date.getTime()) / (24 * 60 * 60 * 1000);

            // Returns true only while the cutoff is strictly after today; on the cutoff day
            // itself, and on any parse error, it returns false.
            if (myDate.getTime() > date.getTime()) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 初始化日志配置
     * <p>
     * void
     * </p>
     */
    private void loadLog() {
        // Fixed logging settings applied once when the singleton is constructed; apkPackage takes
        // whatever pkgName holds at that moment.
        LogConfig.logSwitch = true;
        LogConfig.fileSwitch = true;
        LogConfig.setLogLevel(6);
        LogConfig.setSaveFileLevel(6);
        LogConfig.CLEAR_SWITCH = true;
        LogConfig.DELAY_DATE = 10;
        LogConfig.apkPackage = pkgName;
    }

    private Context getApplicationContext() {
        return null;
    }

    public static String getVersion() {
        return "MCTK_ANDROID_1.0.21";
    }

}
