/*
 * Checked error that carries a FrameErrorConstants reason, which excute returns as the response's
 * error. It extends Throwable rather than Exception, so a catch of Exception does not catch it.
 */
package com.bw.rd.framework.client.core;

import com.bw.rd.framework.core.FrameErrorConstants;

/**
 * 客户端异常类
 *
 */
public class ClientException extends Throwable {
	private static final long serialVersionUID = -1178513309693816147L;
	private FrameErrorConstants errorReason = null;
	
	public ClientException(Throwable cause, FrameErrorConstants errorReason) {
		super(cause);
		this.errorReason = errorReason;
	}
	
	public ClientException(FrameErrorConstants errorReason) {
		this.errorReason = errorReason;
	}
	
	public FrameErrorConstants getErrorReason() {
		return errorReason;
	}
}
