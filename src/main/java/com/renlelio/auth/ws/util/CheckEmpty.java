package com.renlelio.auth.ws.util;

/**
 * 基础工具类：空判断
 * @ClassName: CheckEmpty 
 */
public class CheckEmpty {
	/**
	 * 字符串为空判断
	 * @param data
	 * @return 为空返回true否则false
	 */
	public static boolean isEmpty(String data) {
		// Null and whitespace-only strings both count as empty.
		if (data == null || "".equals(data.trim())) {
			return true;
		}
		return false;
	}
}
