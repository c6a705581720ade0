/*
 * Each constant pairs a fixed code with a message, read through the IErrorConstants code and
 * message methods; OK is 0, and the four client errors use 2001 to 2004.
 */
package com.bw.rd.framework.core;

/**
 * 框架错误码。客户端本地错误在2000-2999之间
 */
public enum FrameErrorConstants implements IErrorConstants<FrameErrorConstants> {
	OK(0, "成功"),
	CLIENT_ERROR_STATUS(2001, "服务器响应状态错误"),
	CLIENT_TRANS_ERROR(2002, "网络传输错误"),
	CLIENT_UNSUPPORTED_PROTOCOL(2003, "不支持的协议"),
	CLIENT_EXCEPTION(2004, "客户端异常");

	private final int code;
	private final String message;

	private FrameErrorConstants(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public int code() {
		return code;
	}

	@Override
	public String message() {
		return message;
	}
}
