/*
 * Helpers for a liveness check: builds a random action sequence from a string of digit codes, and
 * maps numeric result codes to user-facing messages.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import java.util.Random;

public class LiveDetectUtil {
	
	/**
	 * 随机生成动作序列
	 */
    public static StringBuilder randomActions(String source, int length) {
        StringBuilder result = new StringBuilder();
        
        //String转数组
        int[] actions = LiveDetectUtil.stringToInts(source);
        
        //随机算法
        Random rm = new Random();
        // Fisher–Yates shuffle: each position, from last to first, swaps with a random index in
        // [0, i], so every ordering is equally likely.
        for (int i = actions.length - 1; i >= 0; i--) {  
            int j = rm.nextInt(i + 1);  
            int t = actions[j];  
            actions[j] = actions[i];  
            actions[i] = t;  
        }
        
        //截取规定位数的动作序列
        int[] ints = new int[length];
        for (int i = 0; i < ints.length; i++) {
        	ints[i] = actions[i];
        }
        
        for (int i = 0; i < length; i++) {
            result.append(ints[i]);
        }
        return result;
    }
    
    /**
     * String转数组
     */
    public static int[] stringToInts(String str) {
        // Null or empty input gives null. Spaces are removed and each remaining character is
        // parsed as one digit, so "1 2 3" becomes [1,2,3]; a non-digit throws
        // NumberFormatException.
        if (str != null && str.length() > 0) {
            str = str.trim();
            str = str.replace(" ", "");
            int[] ret = new int[str.length()];
            for (int i = 0; i < ret.length; i++) {
                ret[i] = Integer.parseInt(str.substring(i, i + 1));
            }
            return ret;
        }
        return null;
    }
    

    /**
     * 异常码翻译
     */
    public static String parseErrorCode(int res){
    	// Codes 1 through 8 each map to a fixed message, and any other value gets the generic
    	// unknown-error text.
    	if(res == 1){
    		return "人脸采集失败，请确认本人操作";
    	}else if (res == 2){
    		return "授权文件异常";
    	}else if (res == 3){
    		return "摄像头未能打开";
    	}else if (res == 4){
    		return "动作检测超时";
    	}else if (res == 5){
    		return "人脸检测异常，请调整角度重试";
    	}else if (res == 6){
    		return "人脸采集失败，请配合完成指定动作";
    	}else if (res == 8){
    		return "检测被中断";
    	}else if (res == 7){
    		return "传参错误失败";
    	}else{
    		return "遇到未知错误";
    	}
    }
 
}
