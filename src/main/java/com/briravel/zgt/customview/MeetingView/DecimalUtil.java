package com.briravel.zgt.customview.MeetingView;

import java.math.BigDecimal;

//double或float数字类型的 四舍五入
public class DecimalUtil {
    //double类型按指定舍入模式保留小数点几位
    public static double rounded(double doubleNum, int digit, int model){
        // BigDecimal.valueOf(double) uses the printed decimal form of doubleNum, so the rounding mode acts
        // on that form and not on its exact binary value.
        BigDecimal b = BigDecimal.valueOf(doubleNum);

        /*setScale(digit, model)
       * 第一个参数是要保留几位小数
       * 第二个参数是舍入模式
       */
        return b.setScale(digit, model).doubleValue();
    }
    //double类型按指定舍入模式保留两位小数
    public static double rounded(double doubleNum, int model){
        // Same as rounded(doubleNum, 2, model).
        BigDecimal b = BigDecimal.valueOf(doubleNum);

        /*setScale(2, model)
       * 第一个参数是要保留几位小数
       * 第二个参数是舍入模式
       */
        return b.setScale(2, model).doubleValue();
    }
}
