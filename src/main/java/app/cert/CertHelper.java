/*
 * Prepares an on-device working directory for certificate application and builds the HTTP client
 * used to reach the certificate service. applyCert makes sure AppDirs.path exists, writes a device
 * identifier file, then creates or updates msskf.ini so it lists aliasName and holds that alias's
 * section, reporting the result through the listener. createApi builds Retrofit proxies over one
 * shared OkHttpClient kept in TlsClientHolder. The remaining static helpers cover INI reads and
 * writes, SM3 hashing, indented XML printing and reflective method invocation with overload
 * matching.
 */
package app.cert;

import app.core.AppContext;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.hutool.core.codec.Base64Encoder;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.URLUtil;
import cn.hutool.crypto.SmUtil;

import com.byzk.cloudsignsdk.common.ResultEnum;
import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;
import com.byzk.cloudsignsdk.vo.ResultVO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalINIConfiguration;
import org.apache.commons.configuration.SubnodeConfiguration;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ClassUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.config.AppDirs;
import app.util.AppLogger;
import app.util.ConfigStore;
import lib.xml.XmlElement;
import lib.reflect.ReflectionUtil;

/**
 * All members are static, and the only shared state is the client held by the nested
 * TlsClientHolder.
 */
public class CertHelper {
    /**
     * Branches on ensureDirectory. For an existing directory it fills in missing files and
     * registers aliasName in msskf.ini. For a newly created directory it writes both files from
     * scratch. If the directory cannot be created it fails. Every failure calls listener.onFailure
     * with a ResultEnum code and returns, so onComplete runs only after all writes succeed. All
     * file I/O runs on the calling thread.
     */
    public static void applyCert(String aliasName, String ipPort, OnLoadingListener listener) {
        int result = ensureDirectory(AppDirs.path);
        switch (result) {
            case 0:
                // A missing or zero-length ANID.Data is rewritten, while a non-empty one is kept
                // as it is.
                if (!hasNonEmptyFile(AppDirs.path, "ANID.Data")) {
                    saveDeviceId(AppDirs.path, "ANID.Data");
                }
                if (!hasNonEmptyFile(AppDirs.path, "msskf.ini")) {
                    // The asset copy must succeed before the writes below, because they edit the
                    // template contents it provides.
                    try {
                        copyAssetToFile(AppDirs.path, "msskf.ini");
                    } catch (IOException e) {
                        AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR.getMsg() + ":" + e.getMessage());
                        listener.onFailure(ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR.getCode());
                        return;
                    }
                    try {
                        writeIniValue(AppDirs.path + "/msskf.ini", "ErrorLog", "logfile", AppDirs.path + File.separator + "skf.log");
                        writeIniValue(AppDirs.path + "/msskf.ini", "Total", "num", "1");
                        writeIniValue(AppDirs.path + "/msskf.ini", "Total", "1", aliasName);
                        writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ip", ipPort + "/mobileShield");
                        writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "port", "");
                        writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ssl", "2");
                    } catch (ConfigurationException e) {
                        AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR.getMsg() + ":" + e.getMessage());
                        listener.onFailure(ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR.getCode());
                        return;
                    }
                } else {
                    // Both variables are set only inside the try, and its catch returns, so they
                    // are definitely assigned before the writes below.
                    int num;
                    boolean aliasMissing;
                    try {
                        // Total/num counts the aliases, which are listed under Total as keys "1"
                        // through num. A missing or non-numeric num makes parseInt throw
                        // NumberFormatException and ends the call with the GET error code.
                        num = Integer.parseInt(readIniValue(AppDirs.path + "/msskf.ini", "Total", "num"));
                        aliasMissing = true;
                        // Scans every numbered entry without stopping at a match, and each
                        // readIniValue parses the file again. With num = 3 and aliasName at key
                        // "2", aliasMissing ends false. A num of 0 or less skips the loop and
                        // leaves aliasMissing true.
                        for (int i = 0; i < num; ++i) {
                            if (aliasName.equals(readIniValue(AppDirs.path + "/msskf.ini", "Total", String.valueOf(i + 1)))) {
                                aliasMissing = false;
                            }
                        }
                    } catch (ConfigurationException | NumberFormatException e) {
                        AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_GET_MSSKF_INI_ERROR.getMsg() + ":" + e.getMessage());
                        listener.onFailure(ResultEnum.APPLY_CERT_GET_MSSKF_INI_ERROR.getCode());
                        return;
                    }
                    try {
                        // A new alias is appended: num = 3 becomes 4, and key "4" gets aliasName
                        // before the alias section is written. A known alias leaves the Total list
                        // unchanged and only has its logfile, ip, port and ssl rewritten.
                        if (aliasMissing) {
                            writeIniValue(AppDirs.path + "/msskf.ini", "ErrorLog", "logfile", AppDirs.path + File.separator + "skf.log");
                            writeIniValue(AppDirs.path + "/msskf.ini", "Total", "num", String.valueOf(num + 1));
                            writeIniValue(AppDirs.path + "/msskf.ini", "Total", String.valueOf(num + 1), aliasName);
                            writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ip", ipPort + "/mobileShield");
                            writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "port", "");
                            writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ssl", "2");
                        } else {
                            writeIniValue(AppDirs.path + "/msskf.ini", "ErrorLog", "logfile", AppDirs.path + File.separator + "skf.log");
                            writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ip", ipPort + "/mobileShield");
                            writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "port", "");
                            writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ssl", "2");
                        }
                    } catch (ConfigurationException e) {
                        AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR.getMsg() + ":" + e.getMessage());
                        listener.onFailure(ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR.getCode());
                        return;
                    }
                }
                break;
            // The directory was just created, so neither file can exist yet and both are written
            // without checks.
            case 1:
                saveDeviceId(AppDirs.path, "ANID.Data");
                try {
                    copyAssetToFile(AppDirs.path, "msskf.ini");
                } catch (IOException e) {
                    AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR.getMsg() + ":" + e.getMessage());
                    listener.onFailure(ResultEnum.APPLY_CERT_CREATE_MSSKF_INI_ERROR.getCode());
                    return;
                }
                try {
                    writeIniValue(AppDirs.path + "/msskf.ini", "ErrorLog", "logfile", AppDirs.path + File.separator + "skf.log");
                    writeIniValue(AppDirs.path + "/msskf.ini", "Total", "num", "1");
                    writeIniValue(AppDirs.path + "/msskf.ini", "Total", "1", aliasName);
                    writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ip", ipPort + "/mobileShield");
                    writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "port", "");
                    writeIniValue(AppDirs.path + "/msskf.ini", aliasName, "ssl", "2");
                } catch (ConfigurationException e) {
                    AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR.getMsg() + ":" + e.getMessage());
                    listener.onFailure(ResultEnum.APPLY_CERT_WRITE_MSSKF_INI_ERROR.getCode());
                    return;
                }

                break;
            // mkdirs returned false, so nothing is written.
            case 2:
                AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_WRITE_FILE_ERROR.getMsg());
                listener.onFailure(ResultEnum.APPLY_CERT_WRITE_FILE_ERROR.getCode());
                return;
        }


        // Reached only through cases 0 and 1, because case 2 and every failure return early.
        listener.onComplete(new ResultVO(ResultEnum.SUCCESS.getCode()));
    }

    /**
     * Each call builds a new Retrofit instance, but all of them reuse the single client in
     * TlsClientHolder, so they share its timeouts, interceptors and connection pool. Gson converts
     * the response bodies. Retrofit rejects a baseUrl whose path does not end in a slash.
     */
    public static CertApi createApi(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(TlsClientHolder.httpClient);
        return builder.build().create(CertApi.class);
    }

    /**
     * The client sits in a nested class, so the JVM builds it lazily on first access. A failure in
     * the static block surfaces as ExceptionInInitializerError on that access, and later accesses
     * fail with NoClassDefFoundError.
     */
    public static final class TlsClientHolder {
        /**
         * Public and non-final. Reassigning it after initialisation does not change httpClient,
         * which already holds the socket factory taken from the original context.
         */
        public static SSLContext sslContext = null;
        public static final OkHttpClient httpClient;

        static {
            X509TrustManager trustManager;

            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted CA
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                // OkHttp's sslSocketFactory overload needs the matching X509TrustManager, so
                // exactly one such manager is required here.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }

                trustManager = (X509TrustManager) trustManagers[0];

            } catch (Exception e) {
                Log.e("getTrustManager", "Error during creating trustManagerFactory for sslSocketFactory", e);

                // Any exception above, including that IllegalStateException, is logged and then
                // rethrown without its cause, which aborts class initialisation.
                throw new RuntimeException("Error during creating trustManagerFactory for sslSocketFactory");
            }

            try {
                sslContext = SSLContext.getInstance("SSL");

                // The context trusts only the platform manager found above. A null key-manager
                // argument leaves key-manager selection to the installed providers.
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            } catch (Exception ex) {
                Log.e("SslUtils", "Error during creating SslContext for certificate from assets", ex);
                throw new RuntimeException("Error during creating SslContext for certificate from assets");
            }
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            // These 20-second connect, read and write timeouts apply to every call made through
            // createApi.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(socketFactory, trustManager)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new OkHttpLogger());
            // BODY level logs request and response lines, headers and full bodies through
            // OkHttpLogger.
            interceptor.level(HttpLoggingInterceptor.Level.BODY);

            // Application interceptors run in the order they are added, so the logger records each
            // request before RequestInterceptor handles it, and changes that interceptor makes do
            // not appear in the log.
            httpClient = builder.addInterceptor(interceptor)
                    .addInterceptor(new RequestInterceptor())
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // A null or empty hostname is rejected. Any other hostname, whether or
                            // not it matches the host of the configured address, is passed to the
                            // platform's default verifier.
                            if (!StrUtil.isEmpty(hostname)) {
                                if (hostname.equals(URLUtil.getHost(URLUtil.url(ConfigStore.get("address"))).getHost())) {
                                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                }
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                            }
                            return false;
                        }
                    })
                    .build();
        }
    }

    /**
     * Concatenates data and timestamp with no separator, hashes the result with SM3 and returns
     * the 32-byte digest as 44 Base64 characters. For example, data "ab" with timestamp "123"
     * hashes "ab123".
     */
    public static String sm3Base64(String data, String timestamp) {
        return Base64Encoder.encode(SmUtil.sm3().digest(data + timestamp));
    }

    /**
     * Overwrites the file with getDeviceId's value, encoded as UTF-8.
     */
    public static void saveDeviceId(String dirPath, String fileName) {
        File file = new File(dirPath + File.separator + fileName);
        FileUtil.writeString(getDeviceId(), file, "utf8");
    }

    /**
     * Copies the asset of the same name. A missing asset makes open throw an IOException, which
     * applyCert reports as the create error.
     */
    public static void copyAssetToFile(String dirPath, String fileName) throws IOException {
        File file = new File(dirPath + File.separator + fileName);
        InputStream is = AppContext.context.getAssets().open(fileName);
        FileUtil.writeFromStream(is, file);
    }

    /**
     * True only for a file that exists and has content, so callers treat a zero-length file as
     * missing and recreate it.
     */
    public static boolean hasNonEmptyFile(String dirPath, String fileName) {
        File file = new File(dirPath + File.separator + fileName);
        return file.exists() && FileUtil.isNotEmpty(file);
    }

    /**
     * Parses the whole file on each call and returns null when the key is absent.
     */
    public static String readIniValue(String iniPath, String section, String key) throws ConfigurationException {
        Configuration config = new HierarchicalINIConfiguration(new File(iniPath)).getSection(section);
        return config.getString(key);
    }

    /**
     * Loads the file, sets one key and saves it again, so callers setting several keys pay one
     * full read and one full write per key. The save writes UTF-8.
     */
    public static void writeIniValue(String iniPath, String section, String key, Object value) throws ConfigurationException {
        HierarchicalINIConfiguration config = new HierarchicalINIConfiguration(new File(iniPath));
        config.setEncoding("UTF-8");
        SubnodeConfiguration sectionNode = config.getSection(section);
        sectionNode.setProperty(key, value);
        config.save();
    }

    /**
     * Prints ele as indented XML: the opening tag with its attributes in single quotes, then its
     * text, then each child two spaces deeper, then the closing tag. A childless element stays on
     * one line, for example <a k='v'>text</a>. An element with children puts its closing tag on a
     * new line at its own indentation.
     */
    public static void printXmlElement(PrintStream out, String prefix, XmlElement ele) {
        StringBuffer buff = new StringBuffer(prefix);
        buff.append("<").append(ele.getName());
        for (XmlElement xe : ele.getAttributes()) {
            buff.append(" ").append(xe.getName()).append("='").append(xe.getValue()).append("'");
        }
        buff.append(">");
        out.print(buff.toString());

        boolean lineSeparated = false;
        if (ele.getValue() != null) {
            out.print(ele.getValue());
        }
        if (ele.getChildrenCount() > 0) {
            lineSeparated = true;
            out.print("\n");
            for (Object child : ele.getChildren()) {
                printXmlElement(out, prefix + "  ", (XmlElement) child);
            }
        }
        if (lineSeparated) {
            out.print(prefix);
        }
        out.println("</" + ele.getName() + ">");
    }

    /**
     * Picks an overload from the runtime classes of args. It first tries an exact getMethod
     * lookup. Failing that, it scans public methods whose parameters accept the arguments with
     * autoboxing, replaces any method declared in a non-public class with the same signature on a
     * public interface or superclass, and keeps the one with the lowest ReflectionUtil.distance.
     * Throws NoSuchMethodException when nothing qualifies.
     */
    public static Object invokeMethod(Object target, String methodName, Object[] args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // A null argument array is treated as an empty one.
        Object[] invokeArgs = args == null ? ArrayUtils.EMPTY_OBJECT_ARRAY : args;
        final int parameterCount = invokeArgs.length;
        Class<?>[] parameterTypes = new Class[parameterCount];
        for (int i = 0; i < parameterCount; i++) {
            // Every element must be non-null, because getClass on null throws
            // NullPointerException. Primitives arrive boxed, so an int 5 gives Integer.class.
            parameterTypes[i] = invokeArgs[i].getClass();
        }
        Class<?> targetClass = target.getClass();
        Method method = null;
        try {
            // getMethod matches types exactly, so an Integer argument does not find foo(int) or
            // foo(Number); the scan in the catch finds those.
            method = targetClass.getMethod(methodName, parameterTypes);
            ReflectionUtil.makeAccessible(method);
        } catch (NoSuchMethodException e) {
            Method[] methods = targetClass.getMethods();
            Method bestMatch = null;
            for (Method candidate : methods) {
                // With autoboxing enabled, isAssignable lets Integer.class match an int or a
                // Number parameter.
                if (candidate.getName().equals(methodName) && ClassUtils.isAssignable(parameterTypes, candidate.getParameterTypes(), true)) {
                    Method accessibleMethod = candidate;
                    if (ReflectionUtil.isAccessible(accessibleMethod)) {
                        Class<?> declaringClass = accessibleMethod.getDeclaringClass();
                        // Reflection also checks the declaring class's access, so the same
                        // signature is sought on a public interface or on the nearest public
                        // superclass instead.
                        if (!Modifier.isPublic(declaringClass.getModifiers())) {
                            String candidateName = accessibleMethod.getName();
                            Class<?>[] candidateTypes = accessibleMethod.getParameterTypes();
                            accessibleMethod = null;
                            // Walks up from the declaring class. An interface match wins at each
                            // level. Otherwise the first public class reached decides, and if it
                            // lacks the method the candidate is dropped.
                            while (declaringClass != null) {
                                Method interfaceMethod = findInterfaceMethod(declaringClass, candidateName, candidateTypes);
                                if (interfaceMethod != null) {
                                    accessibleMethod = interfaceMethod;
                                    break;
                                }
                                if (Modifier.isPublic(declaringClass.getModifiers())) {
                                    try {
                                        accessibleMethod = declaringClass.getMethod(candidateName, candidateTypes);
                                    } catch (NoSuchMethodException noSuchMethodException) {
                                        accessibleMethod = null;
                                    }
                                    break;
                                }
                                declaringClass = declaringClass.getSuperclass();
                            }
                        }
                    } else {
                        accessibleMethod = null;
                    }
                    if (accessibleMethod != null) {
                        // The first usable candidate becomes the best match outright, so on equal
                        // distance the one met first in getMethods order is kept, and that order
                        // is unspecified.
                        boolean useCurrent = true;
                        if (bestMatch != null) {
                            Class<?>[] candidateParamTypes = accessibleMethod.getParameterTypes();
                            Class<?>[] bestMatchParamTypes = bestMatch.getParameterTypes();
                            float candidateCost = ReflectionUtil.distance(parameterTypes, candidateParamTypes);
                            float bestMatchCost = ReflectionUtil.distance(parameterTypes, bestMatchParamTypes);
                            int cmp;
                            if (candidateCost < bestMatchCost) {
                                cmp = -1;
                            } else if (bestMatchCost < candidateCost) {
                                cmp = 1;
                            } else {
                                cmp = 0;
                            }
                            // Only a strictly cheaper candidate replaces the current best match.
                            useCurrent = cmp < 0;
                        }
                        if (useCurrent) {
                            bestMatch = accessibleMethod;
                        }
                    }
                }
            }
            method = bestMatch;
            if (method != null) {
                ReflectionUtil.makeAccessible(method);
            }
        }
        if (method == null) {
            throw new NoSuchMethodException("No such accessible method: " + methodName + "() on object: " + target.getClass().getName());
        }
        // An exception thrown by the called method arrives wrapped in InvocationTargetException.
        return method.invoke(target, invokeArgs);
    }

    /**
     * Searches the public interfaces of cls and of each superclass, recursing into the interfaces
     * those extend, for a method declared with this name and exactly these parameter types, and
     * returns it or null. A non-public interface is skipped together with the interfaces it
     * extends.
     */
    public static Method findInterfaceMethod(Class<?> cls, String methodName, Class<?>[] parameterTypes) {
        Method method = null;
        while (cls != null) {
            for (Class<?> iface : cls.getInterfaces()) {
                if (Modifier.isPublic(iface.getModifiers())) {
                    try {
                        method = iface.getDeclaredMethod(methodName, parameterTypes);
                    } catch (NoSuchMethodException e) {
                    }
                    if (method != null) {
                        break;
                    }
                    method = findInterfaceMethod(iface, methodName, parameterTypes);
                    if (method != null) {
                        break;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return method;
    }

    // Returns 0 if the directory exists, 1 if it was created, 2 if it could not be created.
    public static int ensureDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // exists() is the only check, so any existing path returns 0 whether or not it is a
            // directory.
            return dir.mkdirs() ? 1 : 2;
        }
        return 0;
    }

    /**
     * From API level Q on, returns Settings.Secure.ANDROID_ID. Before that, it returns
     * TelephonyManager's IMEI when getDeviceId is non-null, and ANDROID_ID otherwise. The result
     * may be null, and saveDeviceId writes whatever comes back.
     */
    public static String getDeviceId() {
        Context context = AppContext.context;
        String androidId = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getDeviceId() != null) {
                androidId = telephonyManager.getImei();
            } else {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

        }
        return androidId;
    }
}
