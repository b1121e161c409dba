/*
 * Decodes response frames from the Bluetooth LE link into booleans and strings. The fixed offsets
 * match the frames BluetoothControlUtil builds: index 3 holds the function byte, index 4 a status
 * byte where 0x00 means success, and index 5 onward a payload or sub-code. The parse methods
 * mostly require both function and success status. The is methods test the function byte alone, so
 * a caller can route a frame before checking its result. Every method indexes the array directly,
 * so frames must reach the offsets read.
 */
package com.briravel.zgt.Module.bluetoothBase;

import android.util.Log;

public class ParseBluetoothData {
    //时间校准
    public static boolean parseSycTime(byte[] data){
        if(data[3] == 2 && data[4] == 0x00){
            return true;
        }
        return false;
    }
     //获取公钥响应指令
    public static boolean parseInit1(byte[] data){
        if(data[3] == 1 && data[4] == 0x00 && data[5] == 1){
            return true;
        }
        return false;
    }
    //令牌校验结果响应指令
    public static boolean parseInit2(byte[] data){
        if(data[3] == 1 && data[4] == 0x00 && data[5] == 2){
            return true;
        }
        return false;
    }
    public static String StampCode (byte[] data) {
        String stampcode = null;

        // Function 12 with success status: payload bytes 5–8 become eight lowercase hex chars, so
        // 00 c3 28 25 gives "00c32825".
        if (data[3] == 12 && data[4] == 0x00) {
            byte[] pasw = new byte[4];

            for (int i = 0; i < 4; i++) {
                pasw[i] = data[5 + i];
            }
            stampcode = bytesToHexString(pasw);
            return stampcode;
        }
        return null;

    }
    public static String parseSN(byte[] data){
        String customId = null;
        // Function 4 is the value getSN sends. The reply must hold at least 20 bytes, and bytes
        // 5–19 become a 15-char string.
        if(data[3] == 4 && data[4] == 0x00){
            byte[] cusId = new byte[15];
            for(int i = 0; i < 15; i++){
                cusId[i] = data[5 + i];
            }
            customId = bytesToCharString(cusId);
            return customId;
        }
        return null;
    }
    public static String parseKey(byte[] data){
        String result = null;
        // Reads the first eight bytes of whatever array it gets, with no function or status check.
        byte[] secretKey = new byte[8];
        for(int i = 0; i < 8; i++){
            secretKey[i] = data[i];
        }
        result = bytesToCharString(secretKey);
        return result;
    }

    public static boolean parseInit(byte[] data){
        if(data[3] == 1){
            // Java bytes are signed, so -3 is the 0xFD status; either that or 0x00 counts as
            // success.
            if(data[4] == 0x00 || data[4] == -3){//01  fd扫码
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
    //{02 07 00 0b 00 00 0e ae}
    public static boolean parseStampSuccessReturn(byte[] data){
        // Compares the hex form of the whole frame, so the prefix stands for the five bytes 02 07
        // 00 0b 00: start byte, length 7, function 0x0b and status 0x00.
        String result = bytesToHexString(data);
        if(result.startsWith("0207000b00")){
            return true;
        }
        return false;
    }


    //开门
    public static boolean parseOpen(byte[] data){
        if(data[3] == 7 && data[4] == 0x00){
            return true;
        }
        return false;
    }

    //开锁
    public static boolean parseLock(byte[] data){
        if(data[3] == 8 && data[4] == 0x00){
            return true;
        }
        return false;
    }

    //逻辑删除设置
    public static boolean parseClearAll(byte[] data){
        if(data[3] == 17 && data[4] == 0x00){
            return true;
        }
        return false;
    }

    public static String bytesToHexString(byte[] bytes){
        StringBuilder stringBuilder = new StringBuilder();
        if(bytes == null || bytes.length <= 0){
            return null;
        }
        for(int i = 0; i < bytes.length; i++){
            // Masking turns the signed byte into 0–255, and single digits get a leading zero: -3
            // gives "fd" and 5 gives "05".
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if(hv.length() < 2){
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    public static String bytesToCharString(byte[] ba){
        char[] cb = new char[ba.length];
        for (int i = 0; i < ba.length; i++) {
            // Casting a negative byte to char sign-extends it, so 0xFD becomes U+FFFD rather than
            // U+00FD.
            cb[i] = (char) ba[i];
        }
        return new String(cb);
    }

    /**
     * Works like bytesToCharString, but with a fixed 17-char buffer.
     */
    public static String bytesToHexString2_30(byte[] ba){
        char[] cb = new char[17];
        for (int i = 0; i < ba.length; i++) {
            cb[i] = (char) ba[i];
        }
        return new String(cb);
    }

    public static boolean isClearAll(byte[] data){
        if(data[3] == 17){
            return true;
        }
        return false;
    }

    public static boolean isSycTime(byte[] data){
        if(data[3] == 2){
            return true;
        }
        return false;
    }

    public static boolean isInit(byte[] data){
        if(data[3] == 1){
            return true;
        }
        return false;
    }

    public static boolean isOpen(byte[] data){
        if(data[3] == 7){
            return true;
        }
        return false;
    }

    public static boolean isLock(byte[] data){
        if(data[3] == 8){
            return true;
        }
        return false;
    }

    public static boolean isGetSN(byte[] data){
        if(data[3] == 4){
            return true;
        }
        return false;
    }

    public static boolean isOpenBoss(byte[] data){
        // Function 13 with success status splits on byte 5: zero here, any other value in
        // isCloseBoss.
        if(data[3] == 13 && data[4] == 0x00 && data[5] == 0x00){
            return true;
        }
        return false;
    }

    public static boolean isCloseBoss(byte[] data){
        if(data[3] == 13 && data[4] == 0x00 && data[5] != 0x00){
            return true;
        }
        return false;
    }

    public static boolean updataVersion(byte[] data){
        if(data[3] == 31){
            // Function 31 replies carry a step in byte 5: this method accepts step 1,
            // updataVersion2 step 2 and updateVersion3 step 3.
            if(data[4] == 0x00 && data[5] == 1){
                return true;
            }else{
                byte b = data[5];
                return false;
            }
        }else{
            return false;
        }
    }

    public static boolean updataVersion2(byte[] data, int crc){
        if(data[3] == 31){
            if(data[4] == 0x00 && data[5] == 2){
                // Bytes 6–9 are compared, as hex strings, with crc in the low-byte-first order
                // from int2bytes, so crc 0x12345678 must arrive as 78 56 34 12.
                byte[] body = {data[6], data[7], data[8], data[9]};
                byte[] crcbyte = int2bytes(crc);
                Log.e("", ParseBluetoothData.bytesToHexString(body)+"------------"+
                        ParseBluetoothData.bytesToHexString(crcbyte));
                if(ParseBluetoothData.bytesToHexString(body).equals(
                        ParseBluetoothData.bytesToHexString(crcbyte))){
                    return true;
                }else{
                    return false;
                }
            }else{
                byte b = data[5];
                return false;
            }
        }else{
            return false;
        }
    }

    public static boolean updateVersion2Fail(byte[] data){
        if(data[3] == 31){
            // -13 is status 0xF3 as a signed byte. Only the status is checked, not byte 5.
            if(data[4] == -13){
                Log.e("", "----updateVersion2Fail");
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    public static boolean updateVersion3(byte[] data){
        if(data[3] == 31){
            if(data[4] == 0x00 && data[5] == 3){
                return true;
            }else{
                byte b = data[5];
                return false;
            }
        }else{
            return false;
        }
    }


//  03 //---   0c { 00 c3 28 25 } //---  c7 03

    public static boolean ischangeStamp (byte[] data){
        // Same gate as StampCode, without reading the payload.
        if (data[3] == 12 && data[4] == 0x00){
            return true;
        }
        return false;
    }

    public static byte[] int2bytes(int res) {
// 一个byte数据占一个字节, 一个int数据占四个字节
        byte[] targets = new byte[4];
        // Unsigned shifts and masks store the int lowest byte first, the reverse of
        // intToByteArray.
        targets[3] = (byte) (res >>> 24 & 0xFF);// 最高位
        targets[2] = (byte) (res >>> 16 & 0xFF);// 次高位
        targets[1] = (byte) (res >>> 8 & 0xFF);// 次低位
        targets[0] = (byte) (res >>> 0 & 0xFF);// 最低位
        return targets;
    }
}
