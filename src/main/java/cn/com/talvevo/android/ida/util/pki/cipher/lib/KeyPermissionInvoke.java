/*
 * Does the same directory preparation as JSetPackageNameLib.SetupEnv but rethrows failures, then
 * calls a caller-named static method of JSetPackageNameLib by reflection with the package name,
 * key and bit value, returning its int result.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib;

import android.content.Context;
import android.os.storage.StorageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class KeyPermissionInvoke {
	
	//通过反射调用JSetPackageNameLib中的指定方法传递授权信息
	public static int auth(Context context, String key, String method, int bit) throws Exception {
		//准备目录并获取包名
		String packName = setupEnv(context);
		
		Class<?> RGSetPackClass = Class.forName("cn.com.talvevo.android.ida.util.pki.cipher.lib.JSetPackageNameLib");
		// getMethod resolves only public methods, so method must name a public one taking (byte[],
		// byte[], int); invoking it with a null target works only for a static method.
		Method SetPackageName = RGSetPackClass.getMethod(method, new Class[] { byte[].class , byte[].class , int.class});
	    // The boxed Integer result is unboxed here, so a method returning null would throw.
	    int mRet = (Integer) SetPackageName.invoke(null, packName.getBytes(), key.getBytes(), bit);
		return mRet;
	}
	
	public static String setupEnv(Context ctx) throws Exception {
		String packName = ctx.getPackageName();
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
					file = new File(paths[i]+"/Android/data/"+packName+"/");
					if(!file.exists()){
						file.mkdirs();
					}
				}
			}
		 }catch (Exception e) {
			 Log.e(KeyPermissionInvoke.class.getSimpleName(), e.toString());
			 // Unlike SetupEnv, the error is rethrown after logging, so auth never reaches the
			 // reflective call when the volume lookup fails.
			 throw e;
		 }
		 
		 return packName;
	}
}
