/*
 * Returns the app's package name after making an Android/data/<package> directory on each storage
 * volume whose root holds a file named IO.SYS.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib.KeyType;

import android.content.Context;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;

public class MctkPackageManage {
	/**
	 * 在沙盒之外生成外部存储路径
	 * 返回包名
	 * @param context
	 * @return 包名
	 */
	public static String getPackageName(Context context) throws Exception {
		//获取包名
		String packageName = context.getPackageName();
		//在沙盒目录下新增external_files目录
		context.getExternalFilesDir(null);


		try {
			StorageManager sm = (StorageManager) context
					.getSystemService(Context.STORAGE_SERVICE);

			Class<? extends StorageManager> smClass = sm.getClass();


			   /* 得到手机所有存储空间（包括内置存储空间与外置存储空间）的路径 */
			String[] sm_list = (String[]) smClass.getMethod("getVolumePaths").invoke(sm);

			// Volumes without IO.SYS, and directories that already exist, are left untouched.
			for (int i = 0; i < sm_list.length; i++)
			{
				File f = new File(sm_list[i] + "/" + "IO.SYS");
				//新增/Android/data/包名 目录
				if (f.exists())
				{
					File f1 = new File(sm_list[i] + "/Android/data/" + packageName + "/");
					if (!f1.exists())
					{
						f1.mkdirs();
					}
				}
			}
			return packageName;
		}catch (Exception e)
		{
			Log.e("PackageManage", e.getMessage());
			// Unlike GetJitModelInfo, any failure is rethrown after logging, so no package name is
			// returned.
			throw e;
		}

	}
}
