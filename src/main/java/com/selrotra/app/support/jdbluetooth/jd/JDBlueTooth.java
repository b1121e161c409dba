/*
 * Drives a Bluetooth key in two phases. initBlueAndMctk runs on a worker thread: it sets the
 * device MAC, opens the key store and creates certSupport, then reports to JDInitListener. sign
 * needs certSupport and mActivity from a successful init. It reads the certificate list, picks one
 * by alias prefix, by being the only entry, or through a UI dialog, and signWithCert makes a
 * detached signature. Every sign outcome, success or failure, goes to JDListener as a JDResult and
 * is followed by disconnect.
 */
package com.selrotra.app.support.jdbluetooth.jd;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.mctk.exception.MCTKException;
import cn.com.talvevo.mctk.mof.sign.MofSigner;
import cn.com.talvevo.mctk.process.PKCS7Signer;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.cert.CertSupport;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.pojo.CertEntry;

import com.selrotra.app.support.jdbluetooth.listener.CertChoiceListener;
import com.selrotra.app.support.jdbluetooth.utils.DialogUtil;
import com.haitaichina.htclib.BlueLib;
import com.haitaichina.mctk.api.SKFAPI;
import com.iflytek.scmpframebase.utils.ScLogUtil;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 蓝牙ukey签名操作
 */
public class JDBlueTooth {

    private PKCS7Signer pKCS7Signer = null;
    /**
     * Null until initBlueAndMctk succeeds; sign reads the certificate list through it.
     */
    public CertSupport certSupport = null;
    /**
     * Key type of the most recent signature, copied into the success result; it starts as "SM2".
     */
    private String keyType = "SM2";
    String tempAilas = "";
    /**
     * The same value is passed to PNXClientContext.getInstance in init and in disconnect.
     */
    String bind = "0";
    Activity mActivity;
    /**
     * Certificate list from the latest sign call; the dialog and the single-entry worker thread
     * read it later.
     */
    List<CertEntry> list;

    public Object getCertSupport() {
        return certSupport;
    }

    /**
     * 初始化蓝牙和mctk
     */
    public void initBlueAndMctk(final Activity activity, String pingCode, String deviceMac, JDInitListener listener) {
        this.mActivity = activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this worker thread a Looper, so library calls made here that need one on
                // the current thread can run.
                Looper.prepare();
                try {
                    BlueLib.initBle(activity);
                    // Adds a trailing NUL and passes a length that counts it: a 17-character MAC
                    // such as "AA:BB:CC:DD:EE:FF" gives 18.
                    String macWithEnd = deviceMac + "\0";
                    ByteBuffer buffer = ByteBuffer.wrap(macWithEnd.getBytes());
                    SKFAPI.INSTANCE.SKF_SetBluetoothMac(buffer, macWithEnd.length());//赋值蓝牙mac地址
                    PNXClientContext pnxClientContext = PNXClientContext.getInstance(activity, bind);
                    pnxClientContext.initKeyStore("SDKEY", "海泰BLUETOOTH");
                    certSupport = pnxClientContext.createCertSupport();
                    pKCS7Signer = pnxClientContext.createPKCS7Signer();
                    PKIConstant.setJHardPassword(pingCode);
                    // A null argument tells the listener that init succeeded.
                    listener.initCallback(null);
                } catch (PNXClientException e) {
                    Log.w("BLUETOOTH", "MCTK初始化失败:" + e.getErrorDesc());
                    listener.initCallback(e);
                    disconnect();
                }
            }
        }).start();

    }

    /**
     * pingCode is passed to the signer as the certificate password. With certificates "CN=A,O=X"
     * and "CN=A,O=Y" and certDN "CN=A", both match and the later one is used. With no match, or an
     * empty certDN, the user picks from a dialog. A single certificate is signed on a new thread
     * and certDN is ignored. A prefix match among several certificates signs on the caller's
     * thread.
     */
    public void sign(final String sourceText, final String pingCode, String deviceMac, final String certDN, final JDListener listener) {
        try {
            list = certSupport.getCertList();
        } catch (PNXClientException e) {
            listener.onHtbankCallBack(new JDResult(JDResultCode.READCERTS_ERROR, "ukey读取证书失败"));
            disconnect();
            return;
        }
        // An empty list is reported the same way as a read failure.
        if (list.size() > 0) {
            if (list.size() > 1) {
                if (TextUtils.isEmpty(certDN)) {
                    choiceCert(sourceText, pingCode, listener);
                } else {
                    CertEntry entry = null;
                    for (CertEntry en : list) {
                        if (en.getAilas().startsWith(certDN)) {
                            entry = en;
                        }
                    }
                    if (entry == null) {
                        choiceCert(sourceText, pingCode, listener);
                    } else {
                        signWithCert(entry, sourceText, pingCode, listener);
                    }
                }
            } else if (list.size() == 1) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        signWithCert(list.get(0), sourceText, pingCode, listener);
                    }
                }.start();

            }
        } else {
            listener.onHtbankCallBack(new JDResult(JDResultCode.READCERTS_ERROR, "ukey读取证书失败"));
            disconnect();
        }
    }

    /**
     * The dialog has to be shown on the UI thread. A null choice, or one with an empty alias, ends
     * with NO_CERTS; any other choice is signed on a new thread, so signing stays off the UI
     * thread.
     */
    private void choiceCert(final String sourceText, final String pingCode, final JDListener listener) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showCertListDialog(mActivity, list, new CertChoiceListener() {
                    @Override
                    public void onChoice(final CertEntry choicedEntity) {
                        if (choicedEntity == null || TextUtils.isEmpty(choicedEntity.getAilas())) {
                            JDResult result = new JDResult(JDResultCode.NO_CERTS, "ukey证书未选择");
                            listener.onHtbankCallBack(result);
                            disconnect();
                        } else {
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    signWithCert(choicedEntity, sourceText, pingCode, listener);
                                }
                            }.start();
                        }

                    }
                });
            }
        });

    }

    /**
     * 找证书签名
     */
    private void signWithCert(CertEntry chooseCert, String sourceText, String pingCode, JDListener listener) {
        tempAilas = chooseCert.getAilas();
        String signValue = "";
        String identityContent;
        try {
            // RSA uses a SHA1 digest and SM2 uses SM3. Any other key type skips signing, so the
            // success result carries an empty signature and the previous keyType.
            if (chooseCert.getKeyType().equals("RSA")) {
                signValue = detachSign(sourceText, "SHA1", pingCode, tempAilas);
                this.keyType = "RSA";
            } else if (chooseCert.getKeyType().equals("SM2")) {
                signValue = detachSign(sourceText, "SM3", pingCode, tempAilas);
                this.keyType = "SM2";

            }
        } catch (MCTKException e) {
            // Only error code "AF000019" becomes PIN_ERROR; every other MCTKException becomes
            // SIGN_ERROR.
            if (e.getErrorCode().equals("AF000019")) {
                listener.onHtbankCallBack(new JDResult(JDResultCode.PIN_ERROR, "ukey密码不正确"));
            } else {
                listener.onHtbankCallBack(new JDResult(JDResultCode.SIGN_ERROR, "ukey签名失败"));
            }
            disconnect();
            return;
        } catch (Exception e) {
            listener.onHtbankCallBack(new JDResult(JDResultCode.SIGN_ERROR, "ukey签名失败"));
            disconnect();
            return;
        }

        // The subject is Base64-encoded with NO_WRAP, so the certificate identity comes out as a
        // single line.
        identityContent = Base64.encodeToString(chooseCert.getSubject().getBytes(), Base64.NO_WRAP);
        //传的值 :签名值、原明文、证书标识、签名的密钥类型
        listener.onHtbankCallBack(new JDResult(JDResultCode.SCUESS, "证书签名成功", signValue, sourceText, identityContent, keyType));
        disconnect();
    }

    // 签名，返回Base64编码的签名结果
    private String detachSign(String resource, String digestAlg, String certPwd, String ailas) throws MCTKException, Exception {
        ScLogUtil.i("蓝牙，签名前的参数-->digestAlg=" + digestAlg + "\nailas=" + ailas + "\nresource=" + resource);
        MofSigner signer = new MofSigner();
        //签名数据编码格式为gbk
        byte[] signedData = signer.mofsign(this.mActivity,resource.getBytes("gbk"), digestAlg, certPwd, ailas, "JITMCTK".getBytes());
        byte[] base64bty = cn.com.talvevo.ida.util.pki.encoders.Base64.encode(signedData);

        String re = new String(base64bty, "gbk");
        ScLogUtil.i("蓝牙，签名后的参数-->" + re);
        return re;
    }

    private void disconnect() {
        PNXClientContext.getInstance(mActivity, bind).finalizes();
    }

}
