package cn.com.talvevo.pnxclient.cert;

import android.text.TextUtils;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS12;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.pojo.CertExportEntry;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class CertManager extends BaseManager {

	/**
	 * 存放申请SM 证书的证书库中的证书别名；
	 */
	private String ckID = "";
	private String rsaCkID = "";

	protected CertExportEntry exportRsaCertData(String certAlias, String keyPassWord) throws PNXClientException {
		reset();
		CertExportEntry certExportEntry = new CertExportEntry();
		try {
			KeyEntry keyEntryDle = null;
			try {
				// A failed lookup of the "_dle" entry is only logged. It counts as "no encryption
				// key", and export falls back to a single pfx.
				keyEntryDle = queryKeyEntry(certAlias + "_dle", keyPassWord);
			} catch (Exception e) {
				Log.e("exportRsaCertData queryKeyEntry", e.toString());
			}
			KeyEntry keyEntry = queryKeyEntry(certAlias, keyPassWord);
			if (keyEntry == null) {
				throw new PNXClientException("C0000106", "单证解析失败");
			}
			PKCS12 pkcs12 = new PKCS12();
			// With both keys present, the zip holds "<alias>.pfx" and "<alias>.doublepfx". These
			// are the suffixes importRsaDoublePfx picks by, so "abc" gives "abc.pfx" and
			// "abc.doublepfx".
			if (keyEntryDle != null && keyEntry != null) {

				String signPfxName = String.format("%s%s", certAlias, ".pfx");
				String dlePfxName = String.format("%s%s", certAlias, ".doublepfx");
				byte[] signPfxdata = pkcs12.generatePfxData(keyEntry.getKey(), keyEntry.getCert(),
						keyPassWord.toCharArray());
				byte[] dlePfxdata = pkcs12.generatePfxData(keyEntryDle.getKey(), keyEntryDle.getCert(),
						keyPassWord.toCharArray());
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ZipOutputStream zos = new ZipOutputStream(bos);
				ZipEntry signEntry = new ZipEntry(signPfxName);
				zos.putNextEntry(signEntry);
				zos.write(signPfxdata);
				ZipEntry dleEntry = new ZipEntry(dlePfxName);
				zos.putNextEntry(dleEntry);
				zos.write(dlePfxdata);
				// The stream must be closed before toByteArray, because closing is what writes the
				// zip's central directory. Reading the bytes earlier would give a truncated
				// archive.
				zos.close();
				certExportEntry.setData(bos.toByteArray());
				bos.close();
				certExportEntry.setSuffix("doublepfx");
			} else {
				certExportEntry.setData(pkcs12.generatePfxData(keyEntry.getKey(), keyEntry.getCert(),
						keyPassWord.toCharArray()));
				certExportEntry.setSuffix("pfx");
			}
		} catch (Exception e) {
			setErrorCode("C0000106");
			Log.e(CommonUtil.buildString("create pfx cert file exception[", "C0000106",
					"]"), e.toString(), e);
			throw new PNXClientException("C0000106", e);
		}
		return certExportEntry;
	}

	protected void importPfxBySuffix(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException {
		File file = new File(pfxUrl);
		// Matching is by case-sensitive file-name suffix. No suffix here is a tail of another, so
		// the order of checks does not matter, and any other name is rejected with C0000121.
		if (file.getName().endsWith(".pfx")) {
			importP12(pfxUrl, p12FilePassWord, pin);
		} else if (file.getName().endsWith(".sm2")) {
			importSm2P12(pfxUrl, p12FilePassWord, pin);
		} else if (file.getName().endsWith(".doublesm2")) {
			importSm2DoublePfx(pfxUrl, p12FilePassWord, pin);
		} else if (file.getName().endsWith(".doublepfx")) {
			importRsaDoublePfx(pfxUrl, p12FilePassWord, pin);
		}else{
			throw new PNXClientException("C0000121");
		}
	}

    private void importSm2DoublePfx(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException{
        try {
			File file = new File(pfxUrl);
			ZipFile zipFile = new ZipFile(file);
			ZipInputStream zipIns = new ZipInputStream(new FileInputStream(file));
			ZipEntry zipEntry;
			List<ZipEntry> list = new ArrayList<ZipEntry>();
			ZipEntry signCertEntry = null;
			ZipEntry encCertEntry = null;
			// Entries are listed through ZipInputStream but read through ZipFile. A name ending in
			// .sm2 and containing "_dle" is the encryption file, any other .sm2 is the signing
			// file, and any other entry aborts the import.
			while ((zipEntry = (zipIns.getNextEntry())) != null) {
				list.add(zipEntry);
				InputStream ins = zipFile.getInputStream(zipEntry);
				if(zipEntry.getName().endsWith(".sm2")&&(zipEntry.getName().indexOf("_dle")!=-1)){
					encCertEntry = zipEntry;
				}else if (zipEntry.getName().endsWith(".sm2")){
					signCertEntry = zipEntry;
				}else{
					Log.e("importSm2DoublePfx","导入文件格式不正确");
					throw new PNXClientException("C0000120");
				}
				ins.close();
			}

			// Exactly two entries are required. If both are signing files or both are "_dle"
			// files, one reference stays null, the name step below fails, and the failure is
			// reported as C0000120.
			if(list.size() != 2){
			    Log.e("importSm2DoublePfx","导入文件个数不符合");
				throw new PNXClientException("C0000120");
			}
			String encCertName = encCertEntry.getName().substring(0,encCertEntry.getName().lastIndexOf(".sm2"));
			String signCertName = signCertEntry.getName().substring(0,signCertEntry.getName().lastIndexOf(".sm2"));

			// Pairing rule, for example "abc.sm2" with "abc_dle.sm2": the base names "abc" and
			// "abc_dle" must differ only by the "_dle" suffix.
			if(!encCertName.equals(signCertName+"_dle"))
            {
                Log.e("importSm2DoublePfx","导入文件非一对文件");
                throw new PNXClientException("C0000120");
            }
			zipIns.close();
			importSm2DoubleCertByZip(signCertEntry, encCertEntry, zipFile, p12FilePassWord, pin);
        } catch (Exception pe) {
            Log.e("importSm2DoublePfx exception", pe.toString());
            throw new PNXClientException("C0000120", pe);
        }
    }

	private void importRsaDoublePfx(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException {
		try {
			File file = new File(pfxUrl);
			ZipFile zipFile = new ZipFile(file);
			ZipInputStream zipIns = new ZipInputStream(new FileInputStream(file));
			ZipEntry pfxEntry = null;
			ZipEntry doublePfxEntry = null;
			ZipEntry zipEntry;
			List<ZipEntry> list = new ArrayList<ZipEntry>();
			// Unlike the SM2 path, there is no count or pairing check here. Entries with other
			// suffixes are ignored, and a missing .pfx or .doublepfx leaves its reference null for
			// the next step.
			while ((zipEntry = (zipIns.getNextEntry())) != null) {
				list.add(zipEntry);
				InputStream ins = zipFile.getInputStream(zipEntry);
				if(zipEntry.getName().endsWith(".pfx"))
				{
					pfxEntry = zipEntry;
				}else if(zipEntry.getName().endsWith(".doublepfx"))
                {
                    doublePfxEntry = zipEntry;
                }
                ins.close();
			}
			zipIns.close();
			// Every failure, including a PNXClientException from the import itself, is rewrapped
			// as C0000120.
			importRsaDoubleCertByZip(pfxEntry,doublePfxEntry,zipFile, p12FilePassWord, pin);
		} catch (Exception pe) {
			Log.e("importRsaDoublePfx exception", pe.toString());
			throw new PNXClientException("C0000120", pe);
		}
	}

	private void importRsaDoubleCertByZip(ZipEntry pfxEntry, ZipEntry doublePfxEntry, ZipFile zipFile, String p12FilePassWord, String pin) throws Exception{
		InputStream signCertIns = zipFile.getInputStream(pfxEntry);
		InputStream encCertIns = zipFile.getInputStream(doublePfxEntry);
		importDoubleP12(signCertIns, encCertIns, p12FilePassWord, pin);
		signCertIns.close();
		encCertIns.close();
	}

    private void importSm2DoubleCertByZip(ZipEntry signCertEntry, ZipEntry encCertEntry, ZipFile zipFile, String p12FilePassWord, String pin) throws Exception{
		// The signing entry must be handled first. The encryption block below derives its alias
		// from SMFileTool's current certificate, which at that point is the signing certificate
		// just parsed.
		if(signCertEntry != null)
		{
			InputStream signCertIns = zipFile.getInputStream(signCertEntry);
			setSm2P12(signCertIns,p12FilePassWord,pin, 1,null);
			signCertIns.close();
		}
		// If the signing entry were null, the alias would come from whatever SMFileTool last
		// parsed.
		if(encCertEntry != null)
        {
            // 加密证书沿用签名证书的别名
            String alias = getAlias(SMFileTool.getCert().getPublicKey());
            InputStream encCertIns = zipFile.getInputStream(encCertEntry);
            setSm2P12(encCertIns,p12FilePassWord,pin, 2, alias);
        }
    }

    private void setSm2P12(InputStream signCertIns, String p12FilePassWord, String pin,int step,String certAlias) throws Exception {
		SMFileTool.parseSMFile(signCertIns, p12FilePassWord);
		X509Cert x509Cert = SMFileTool.getCert();
		if(certAlias == null || certAlias.isEmpty())
		{
			certAlias = getAlias(x509Cert.getPublicKey());
		}
		importSm2P12(step, certAlias, pin);
    }

	/**
	 * This variant parses nothing itself. It uses the key and certificate SMFileTool holds from
	 * the preceding parseSMFile, so it must only follow such a call.
	 */
	private void importSm2P12(int step,String pfxAlias, String pfxPwd) throws PNXClientException
	{
		// When bind is "1", the pin is transformed before it protects the stored file. verifyPwd
		// passes bind on so the same transform can be applied when loading.
		if ("1".equals(bind)) {
			pfxPwd = CommonUtil.genPassWord(context, pfxPwd);
		}

		try {
			JKey key = SMFileTool.getPrvKey();
			X509Cert x509Cert = SMFileTool.getCert();
			CommonUtil.recordCertAlias(pfxAlias, "SM2");
			// The alias is recorded in its plain form, while file names use the converted form.
			pfxAlias = FileUtil.convertBase64Biagonal(pfxAlias);
			String pfxName ="";
			String pubName = "";
			// Step 1 is the signing pair (.jit/.cer) and step 2 the encryption pair
			// (.doublejit/.doublecer). Any other step leaves both suffixes empty, so key and
			// certificate get the same path.
			switch (step) {
				case 1:
					pfxName = ".jit";
					pubName = ".cer";
					break;
				case 2:
					pfxName = ".doublejit";
					pubName = ".doublecer";
					break;
				default:
					break;
			}
			String pfxPath = FileUtil.buildFilePathByChdir(pfxAlias, pfxName);
			String certPath = FileUtil.buildFilePathByChdir(pfxAlias, pubName);

			generateSmFile(key, x509Cert, pfxPwd, pfxPath);

			generateCertFile(certPath, x509Cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0000111");
			Log.e(CommonUtil.buildString("import P12 exception[", "C0000111", "]"), e.toString(), e);
			throw new PNXClientException("C0000111", e);
		}
	}

	/**
	 * This stream variant writes .p12/.doublep12 and does not record the alias, unlike the path
	 * variant below.
	 */
	private void importSm2P12(InputStream certIns, String p12FilePassWord, String pin, int step, String certAlias)
			throws PNXClientException {
		try {
			if ("1".equals(bind)) {
				pin = CommonUtil.genPassWord(context, pin);
			}
			SMFileTool.parseSMFile(certIns, p12FilePassWord);
			JKey key = SMFileTool.getPrvKey();
			X509Cert x509Cert = SMFileTool.getCert();
			String pfxName = "";
			String pfxAlias = FileUtil.convertBase64Biagonal(
					certAlias != null && !certAlias.isEmpty() ? certAlias : getAlias(x509Cert.getPublicKey()));
			String pubName;
			switch (step) {
				case 1:
					pfxName = ".p12";
					pubName = ".cer";
					break;
				case 2:
					pfxName = ".doublep12";
					pubName = ".doublecer";
					break;
				default:
					pubName = "";
					break;
			}
			String pfxPath = FileUtil.buildFilePathByChdir(pfxAlias, pfxName);
			String certPath = FileUtil.buildFilePathByChdir(pfxAlias, pubName);

			generateSmFile(key, x509Cert, pin, pfxPath);

			generateCertFile(certPath, x509Cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0000111");
			Log.e(CommonUtil.buildString("import P12 exception[", "C0000111", "]"), e.toString(), e);
			throw new PNXClientException("C0000111", e);
		}
	}

	private void importSm2P12(String pfxUrl, String p12FilePassWord, String pin, int step, String certAlias)
			throws PNXClientException {
		try {
			if ("1".equals(bind)) {
				pin = CommonUtil.genPassWord(context, pin);
			}
			SMFileTool.parseSMFile(pfxUrl, p12FilePassWord);
			JKey key = SMFileTool.getPrvKey();
			X509Cert x509Cert = SMFileTool.getCert();
			String pfxName = "";
			String alias;
			if (certAlias != null && !certAlias.isEmpty()) {
				alias = certAlias;
			} else {
				alias = getAlias(x509Cert.getPublicKey());
			}
			CommonUtil.recordCertAlias(alias, "SM2");
			String pfxAlias = FileUtil.convertBase64Biagonal(alias);
			String pubName;
			switch (step) {
				case 1:
					pfxName = ".jit";
					pubName = ".cer";
					break;
				case 2:
					pfxName = ".doublejit";
					pubName = ".doublecer";
					break;
				default:
					pubName = "";
					break;
			}
			String pfxPath = FileUtil.buildFilePathByChdir(pfxAlias, pfxName);
			String certPath = FileUtil.buildFilePathByChdir(pfxAlias, pubName);

			generateSmFile(key, x509Cert, pin, pfxPath);

			generateCertFile(certPath, x509Cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0000111");
			Log.e(CommonUtil.buildString("import P12 exception[", "C0000111", "]"), e.toString(), e);
			throw new PNXClientException("C0000111", e);
		}
	}

	protected void importSm2P12(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException {
		importSm2P12(pfxUrl, p12FilePassWord, pin, 1, null);
	}

	/**
	 * For a hard card, success means only that setting the pin did not throw, and its exception
	 * propagates. For software keys, any failure yields false instead.
	 */
	public boolean verifyPwd(String alias, String pin) throws PNXClientException {
		if (keyStoreHandler instanceof HardCardHandler) {
			try {
				keyStoreHandler.setPrivateKeyPassWord(pin);
				return true;
			} catch (PNXClientException e) {
				e.printStackTrace();
				throw e;
			}
		}
		String pfxPath = FileUtil.buildFilePathByChdir(alias, ".p12");
		boolean bl = false;
		try {
			KeyEntry entry = null;
			// Lookup order: the single .p12 file, then the split SM2 files, then the key store.
			if (FileUtil.isFileExist(pfxPath)) {
				entry = FileUtil.loadSM2KeyEntry(pin, pfxPath, context, bind);
			} else if (FileUtil.isSm2SplitFileExists(alias)) {
				entry = FileUtil.loadSM2SplitFile(alias, pin, context, bind);
			} else {
				entry = keyStoreHandler.getKeyEntry(alias, pin);
			}
			if (entry != null) {
				bl = true;
			}
		} catch (PNXClientException pe) {
			Log.e("certManger verifyPwd", pe.toString());
		} catch (Exception e) {
			Log.e("certManger verifyPwd", e.toString());
		}
		return bl;
	}

	/**
	 * 按算法申请P10
	 *
	 * @param credential
	 * @param password
	 * @param keySize
	 * @param algorithm
	 * @throws PNXClientException
	 */
	public String requestP10WitchCredential(String credential, String password, int keySize, String algorithm)
			throws PNXClientException {
		String p10Request = "";
		// The algorithm name must match exactly, including case. keySize is ignored for SM2.
		if ("RSA".equals(algorithm)) {
			p10Request = getRsaP10WitchCredential(credential, password, keySize);
		} else if ("SM2".equals(algorithm)) {
			p10Request = getSM2P10WitchCredential(credential, password);
		} else {
			throw new PNXClientException("C0000114");
		}
		return p10Request;
	}

	/**
	 * 申请SM2P10
	 * @param credential
	 * @param password
	 * @throws PNXClientException
	 */
	protected String getSM2P10WitchCredential(String credential, String password) throws PNXClientException {
		reset();
		// Cleared first so that after a failed request getCKID returns "" rather than a stale
		// alias.
		ckID = "";
		P10RequestData p10Data = null;
		String p10Request = "";
		String p10Alias = null;
		try {
			try {
				p10Data = genSM2P10(credential, 0, password);
				p10Request = p10Data.getP10Request();

				p10Alias = genP10Alias(p10Request);
				Log.i("getSM2P10WitchCredential p10alias before", p10Alias);
				// A hard card keys the request by the device's CKID. Software keys use the derived
				// alias with "/" replaced by "-", because the alias becomes a file name and a
				// slash would act as a path separator, so "ab/c" becomes "ab-c".
				if (keyStoreHandler instanceof HardCardHandler) {
					p10Alias = p10Data.getCKID();
					Log.i("getSM2P10WitchCredential p10alias after", p10Alias);
				} else {
					p10Alias = p10Alias.replaceAll("/", "-");
					Log.i("getSM2P10WitchCredential p10alias after", p10Alias);
				}
				ckID = p10Alias;
			} catch (PNXClientException e) {
				Log.e("PNXClientException", "getSM2P10WitchCredential SM2 p10 error", e);
				setErrorCode(e.getErrorCode());
				throw e;
			} catch (Exception e) {
				Log.e("Exception", "getSM2P10WitchCredential SM2 p10 error", e);
				setErrorCode("C0000108");
				throw new PNXClientException("C0000108", e);
			}
		} catch (Throwable t) {
			// 申请失败时清理已生成的密钥和临时文件
			if (keyStoreHandler instanceof HardCardHandler && p10Data != null && !TextUtils.isEmpty(p10Alias)) {
				deleteExistCert(p10Alias);
			}
			if (!TextUtils.isEmpty(p10Alias)) {
				delTmpFile(p10Alias);
			}
			// The original throwable is rethrown, so the error code set by the inner catches
			// survives. If alias derivation was never reached, p10Alias is null and nothing is
			// deleted.
			throw t;
		}
		// On success, leftovers from earlier requests under other aliases are removed, and the
		// current alias is kept.
		if (!TextUtils.isEmpty(p10Alias)) {
			delAllTmpFile(p10Alias);
		}
		return p10Request;
	}

	public String getCKID() {
		return ckID;
	}

	public String getRsaCKID() {
		return rsaCkID;
	}

	/**
	 * 申请RSA P10
	 * @param credential
	 * @param password
	 * @param keySize
	 * @throws PNXClientException
	 */
	protected String getRsaP10WitchCredential(String credential, String password, int keySize) throws PNXClientException {
		reset();
		rsaCkID = "";
		P10RequestData p10Data = null;
		String p10Request = "";
		String p10Alias = null;
		try {
			try {
				Log.i("getRsaP10WitchCredential CertSize", "keySize:" + keySize);
				p10Data = genRSAP10(credential, keySize, password);
				p10Request = p10Data.getP10Request();
				p10Alias = genP10Alias(p10Request);
				Log.e("getRsaP10WitchCredential p10alias before", p10Alias);
				// Same alias rule as the SM2 request: device CKID for a hard card, otherwise
				// slashes become dashes.
				if (keyStoreHandler instanceof HardCardHandler) {
					p10Alias = p10Data.getCKID();
					Log.i("getRsaP10WitchCredential p10alias after", p10Alias);
				} else {
					p10Alias = p10Alias.replaceAll("/", "-");
					Log.i("getRsaP10WitchCredential p10alias after", p10Alias);
				}
				rsaCkID = p10Alias;
			} catch (PNXClientException e) {
				Log.e("PNXClientException", "getRsaP10WitchCredential RSA p10 error", e);
				setErrorCode(e.getErrorCode());
				throw e;
			} catch (Exception e) {
				Log.e("Exception", "getRsaP10WitchCredential RSA cert p10", e);
				setErrorCode("C0000108");
				throw new PNXClientException("C0000108", e);

			}
		} catch (Throwable t) {
			// 申请失败时清理已生成的密钥和临时文件
			if (keyStoreHandler instanceof HardCardHandler && p10Data != null && !TextUtils.isEmpty(p10Alias)) {
				deleteExistCert(p10Alias);
			}

			if (!TextUtils.isEmpty(p10Alias)) {
				delTmpFile(p10Alias);
			}
			throw t;
		}
		if (!TextUtils.isEmpty(p10Alias)) {
			delAllTmpFile(p10Alias);
		}

		return p10Request;
	}



	/**
	 * 删除申请证书之前的所有明文文件
	 *
	 * @param alias
	 */
	private void delAllTmpFile(String alias) {

		String fileName = "";
		String startName = "";
		if (keyStoreHandler instanceof HardCardHandler) {
			startName = ".hardpub";

		} else {
			startName = ".softpub";

		}

		// The keep check compares whole cache file names with the alias. For a hard card, a key
		// whose name is not an alias in the certificate list is treated as an unfinished
		// application and deleted. A failure on one name is logged and the loop continues.
		List<String> list = FileUtil.findFileName(PNXConfigConstant.CACHEDIR, startName);
		for (int i = 0; i < list.size(); i++) {
			fileName = list.get(i);
			if (!alias.equals(fileName)) {
				delTmpFile(fileName);

				if (keyStoreHandler instanceof HardCardHandler) {
					try {
						if (!hasKeyCertByAlias(fileName)) {// 判断文件名是否为证书库中的别名
							deleteExistCert(fileName);// 删除证书库中没有申请完成的证书
						}
					} catch (Exception e) {
						Log.e("delAllTmpFile", e.toString());
					}
				}
			}
		}
	}

	/**
	 * 删除明文文件
	 *
	 * @param alias
	 */
	private void delTmpFile(String alias) {

		// A hard card leaves only a public-key temp file, while software keys also leave a
		// private-key file.
		if (keyStoreHandler instanceof HardCardHandler) {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".hardpub"));
		} else {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpub"));
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpri"));
		}
	}

	private boolean hasKeyCertByAlias(String alias) {
		try {
			List<CertEntry> list = getCertList();
			for (int i = 0; i < list.size(); i++) {
				// The stored alias is trimmed before comparing. A failure to read the list counts
				// as "not found", which makes delAllTmpFile delete that key.
				if (alias.equals(list.get(i).getAilas().trim())) {
					System.out.println("alias:" + alias + " ismatch success in key exists ");
					return true;
				}
			}

		} catch (PNXClientException e) {
			Log.e("hasKeyCertByAlias", e.toString());
		}
		return false;
	}

	/**
	 * 根据凭证和密码申请证书
	 *
	 * @param credential
	 * @param password
	 * @return
	 * @throws Exception
	 */
	protected CertResponse getCertResponse(String credential, String password, String algorithm, int keySize, int type) throws Exception {
		reset();
		try {
			// Type 0 requests without the second password. Any other type passes the same password
			// in both positions.
			if (type == 0) {
				return requestCertsFromCA(credential, password, null, algorithm, keySize, null);
			} else {
				return requestCertsFromCA(credential, password, password, algorithm, keySize, null);
			}
		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request RSA cert error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		}
	}
}
