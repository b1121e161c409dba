/*
 * Builds framed command packets for the Bluetooth LE link and sends them in chunks of at most 20
 * bytes. makeDataPacket wraps a command list and a data list with a 0x02 start byte, a two-byte
 * length, a one-byte additive checksum, a 0x03 end byte and 0x10 escapes. separate then cuts the
 * packet into chunks, which go one by one to BluetoothLeService.WriteValue. The public list
 * overload skips framing and sends a packet the caller has already built.
 */
package com.briravel.zgt.Module.bluetoothBase;

import com.briravel.zgt.service.BluetoothLeService;

import java.util.ArrayList;
import java.util.List;

public class BluetoothControlUtil {
    public void getSN(){
        byte[] data = new byte[1];
        // Command [4] with no data frames as 02 03 00 04 07 03 before escaping: the length is
        // 1+2+0=3 and the checksum is 03+00+04=0x07. The escape pass then puts 0x10 before the
        // 0x03 length byte.
        data[0] = 4;//4--SN
        writeValue(data, new ArrayList<Byte>());
    }

    private void writeValue(byte[] Byte_command, List<Byte> Byte_data){
        List<Byte> commandList = new ArrayList<>();
        for(int i = 0; i < Byte_command.length; i++){
            commandList.add(Byte_command[i]);
        }
        writeValue(commandList, Byte_data);
    }

    /*
    * 输入：功能号，数据
    * */
    private void writeValue(List<Byte> Byte_command, List<Byte> Byte_data){
        List<Byte> dataPacket = makeDataPacket(Byte_command, Byte_data);
        List<byte[]> bytes = separate(dataPacket);

        for(int i = 0; i < bytes.size(); i++){
            BluetoothLeService.WriteValue(bytes.get(i));
            try {
                // Sleeps on the calling thread after every chunk, so n chunks block for about
                // n×100 ms. An interrupt is printed and the remaining chunks are still sent.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void writeValue(List<Byte> dataPacket){
        List<byte[]> bytes = separate(dataPacket);

        for(int i = 0; i < bytes.size(); i++){
            BluetoothLeService.WriteValue(bytes.get(i));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private List<Byte> makeDataPacket(List<Byte> Byte_command, List<Byte> Byte_data){
        // The length counts command bytes plus two plus data bytes, taken before the header is
        // inserted. The low byte goes to index 1 and the high byte to index 2, the reverse of
        // intToByteArray's order.
        byte[] lens = intToByteArray(Byte_command.size() + 2 + Byte_data.size());
        Byte_command.add(0, (byte)0x02);//起始符
        Byte_command.add(1, lens[1]);//数据长度
        Byte_command.add(2, lens[0]);

        if(Byte_data != null){
            for(int i = 0; i < Byte_data.size(); i++){
                Byte_command.add(i + 4, Byte_data.get(i));//数据
            }
        }
        //校验和
        int CRC = 0;
        for(int i = 1; i < Byte_command.size(); i++){
            CRC += Byte_command.get(i);
        }
        Byte_command.add(Byte_command.size(), (byte)CRC);
        Byte_command.add(Byte_command.size(), (byte)0x03);

        //转义符处理
        for(int i = 1; i < Byte_command.size() - 1; i++){
            if(Byte_command.get(i) == 0x02 || Byte_command.get(i) == 0x03 || Byte_command.get(i) == 0x10){
                Byte_command.add(i, (byte)0x10);
                i++;
            }
        }
        return Byte_command;
    }

    /*
    * 包长度 < MTU,直接发送
    * 包长度 > MTU,分包发送
    * */
    private List<byte[]> separate(List<Byte> param){
        List<byte[]> sendData = new ArrayList<byte[]>();
        // Consumes param: full chunks are removed from its front, so the tail is read from index 0
        // of what is left. 45 bytes give chunks of 20, 20 and 5; an empty list gives none.
        int times = param.size() / 20;
        int remainder = param.size() % 20;

        for(int i = 0; i < times; i++){
            byte[] byteInput = new byte[20];
            for(int j = 0; j < 20; j++){
                byteInput[j] = param.get(0);
                param.remove(0);
            }
            sendData.add(byteInput);
        }
        byte[] byteInput = new byte[remainder];
        for(int i = 0; i < remainder; i++){
            byteInput[i] = param.get(i);
        }
        if(remainder > 0) sendData.add(byteInput);
        return sendData;
    }

    /*
    * int 转两字节，高字节在前
    * */
    public static byte[] intToByteArray(int value) {
        return new byte[] {
                (byte)((value >> 8) & 0xFF),(byte) (value & 0xFF)   };
    }
}
