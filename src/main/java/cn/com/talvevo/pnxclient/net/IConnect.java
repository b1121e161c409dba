/*
 * Sends a ConnectParam request and returns the raw response bytes, with an optional timeout
 * overload.
 */
package cn.com.talvevo.pnxclient.net;

/**
 * 与服务器通讯的接口
 */
public interface IConnect {

    byte[] connServer(ConnectParam param) throws Exception;

    byte[] connServer(ConnectParam param, int timeout) throws Exception;
}
