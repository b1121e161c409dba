/*
 * Returns four values in fixed positions: model library path, package name, app file path and
 * device id. Before building them it makes an Android/data/<package> directory on every storage
 * volume whose root holds a file named IO.SYS, and failures there are only logged.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib.KeyType;

import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.talvevo.android.ida.util.ini.InIReader;
import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.android.ida.util.pki.util.DevUtil;
import cn.com.talvevo.android.ida.util.pki.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetJitModelInfo {
	public static List<String> get(Context context) {
		List<String>list=new ArrayList<String>();
		String packageName = context.getPackageName();
		// The return value is ignored; the call still matters because Android creates the app's
		// external files directory when needed.
		context.getExternalFilesDir(null);

		try {
			StorageManager sm = (StorageManager) context
					.getSystemService(Context.STORAGE_SERVICE);
			Class<? extends StorageManager> smClass = sm.getClass();

			/* 得到手机所有存储空间（包括内置存储空间与外置存储空间）的路径 */
			String[] sm_list = (String[]) smClass.getMethod("getVolumePaths").invoke(sm);

			/*
			 * 存在IO.SYS文件的存储空间上生成Android/data/包名 目录
			 */
			for (int i = 0; i < sm_list.length; i++)
						   {
							   File f = new File(sm_list[i] + "/" + "IO.SYS");
							   if (f.exists())
							   {
							    File f1 = new File(sm_list[i] + "/Android/data/" + packageName + "/");
							    if (!f1.exists())
							    	{
							    	f1.mkdirs();
							    	}
							   }
			}

		} catch (Exception e) {

			Log.e("JitSkfPkgNameLib", e.toString());
		}
		String sn = DevUtil.genDeviceId(context);
		String modelPath = PKIConstant.getJitModelPath();
		// The model path is cached in PKIConstant, so only the first call copies the asset named
		// by SoFile in the JITMODEL section of the INI resources.
		if(TextUtils.isEmpty(modelPath))
		{
			System.out.println(".....JitModelPath is empty use new path");
			modelPath = DeviceUtil.copyFileFromAssets(context, new InIReader(context.getResources()).get("JITMODEL","SoFile"));
			PKIConstant.setJitModelPath(modelPath);
		}
		
		String appFilePath = null;
		if(!TextUtils.isEmpty(PKIConstant.getJitModelAppPath()))
		{
			appFilePath = PKIConstant.getJitModelAppPath();
		}else
		{
			appFilePath = DeviceUtil.getFilePath(context);
		}
		System.out.println("modelPath:" + modelPath);
		System.out.println("packageName:" + packageName);
		System.out.println("appFilePath:" + appFilePath);
		// Callers read the list by index, so keep this order; the id is never empty because
		// genDeviceId falls back to androidpad.
		list.add(modelPath);
		list.add(packageName);
		list.add(appFilePath);
		list.add(sn);
		return list;
	}
}
