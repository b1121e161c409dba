/*
 * Prepares the app's external data directories, then hands the package name, an authorization
 * string and a group number to native code and returns the native result.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib;

import android.content.Context;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 传递包名和授权码到native层
 */
public class  JSetPackageNameLib {   
	
	/**
	 * 准备应用数据目录后传递包名、授权码和组号
	 */
	public static int SetupEnv(Context ctx, String AS, int nGroupId) {
		String packName = ctx.getPackageName();
		// The return value is ignored; the call is made for its effect of creating the app's
		// external files directory on primary storage.
		ctx.getExternalFilesDir( null );
		try{
	    		StorageManager StorageManager = (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
	    		Method method_getVolumePaths = StorageManager.getClass().getMethod("getVolumePaths");
	    		String[] paths=  (String[]) method_getVolumePaths.invoke(StorageManager); 
	    		File file= null;
			for(int i=0 ; i< paths.length; i++ ){ 
				//只处理存在IO.SYS的卷
				File f = new File(paths[i]+"/IO.SYS");
				if(f.exists()){
					// For a volume such as /storage/ABCD-1234 that holds IO.SYS, this builds
					// /storage/ABCD-1234/Android/data/<package>/ and creates it if absent.
					file = new File(paths[i]+"/Android/data/"+packName+"/");
					if(!file.exists()){
						file.mkdirs();
					}
				}
			}
		 }catch (Exception e) {
			 // Any reflection or file error is only logged, so the native call below still runs.
			 Log.e(JSetPackageNameLib.class.getSimpleName(), e.toString());
		 }
		 
		 // Bytes use the platform default charset; a null AS throws here, before native code is
		 // reached.
		 return SetPackageName(packName.getBytes(), AS.getBytes(), nGroupId);
	}
 
    private static native int SetPackageName(byte[] PackName, byte[] AS, int nGroupId);
}
