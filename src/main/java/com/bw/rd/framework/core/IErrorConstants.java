package com.bw.rd.framework.core;

/**
 * 错误信息接口：错误码和错误描述
 */
public interface IErrorConstants<T> {
	/**
	 * @return 错误码
	 */
	int code();

	/**
	 * @return 错误描述
	 */
	String message();
}
