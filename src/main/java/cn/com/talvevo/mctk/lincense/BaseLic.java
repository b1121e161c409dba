/*
 * Runs a license check once, off the main thread. If a stored license exists, it is verified;
 * otherwise the caller's address is validated and a license is downloaded. Subclasses supply the
 * four steps. The pendingCheck flag starts from PropertiesUtil.isL() and is cleared only after a
 * check finishes without throwing, so later calls skip the work and a failed check is retried on
 * the next call.
 */
package cn.com.talvevo.mctk.lincense;

import android.os.Looper;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

abstract class BaseLic {
    private boolean pendingCheck = true;

    public BaseLic() {
        pendingCheck = PropertiesUtil.isL();
    }

    public void check() throws PNXLicException {

        try {
            check(null, 0);
        } catch (PNXLicException ex){
            // With no address, a missing stored license makes verifyParam fail with C0400000 or
            // C0400001, and both become C0400016 here.
            if("C0400000".equals(ex.getErrorCode()) || "C0400001".equals(ex.getErrorCode())){
                throw new PNXLicException("C0400016");
            }else{
                throw ex;
            }
        }
    }

    public void check(String ip, int port) throws PNXLicException {
        MLog.i(LicUtil.TAG, "isL:" + pendingCheck);
        if (pendingCheck) {
            // The main thread is rejected because the download path does blocking network I/O.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                MLog.e(LicUtil.TAG, "------->C0400015");
                throw new PNXLicException("C0400015");
            }
            if (isExistLic()) {
                MLog.i(LicUtil.TAG, "-----L-----------");
                verifyLic();
            } else {
                MLog.i(LicUtil.TAG, "-----N-----------");
                verifyParam(ip, port);
                downLoadLic(ip, port);
            }
            pendingCheck = false;
        }
    }

    abstract boolean isExistLic();

    abstract void verifyLic() throws PNXLicException;

    abstract void verifyParam(String ip, int port) throws PNXLicException;

    abstract void downLoadLic(String ip, int port) throws PNXLicException;
}
