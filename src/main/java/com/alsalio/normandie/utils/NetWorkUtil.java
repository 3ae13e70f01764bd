package com.alsalio.normandie.utils;

/**
 * Only names the network kinds; nothing in this class detects or switches between them.
 */
public class NetWorkUtil {
	//网络类型
	public enum NetType {
	    wifi,//wifi网络
	    CMNET,//接入点名称:cmnet
	    CMWAP,//接入点名称:cmwap
	    noneNet//无网络
	}
}
