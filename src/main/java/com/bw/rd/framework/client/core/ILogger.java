package com.bw.rd.framework.client.core;

/**
 * 日志接口
 *
 */
public interface ILogger {
	/**
	 * error
	 * @param msg
	 */
	void error(String msg);

	/**
	 * error
	 * @param msg
	 * @param e
	 */
	void error(String msg, Throwable e);

	/**
	 * 调试(debug)
	 * @param msg
	 */
	void debug(String msg);

	/**
	 * 调试(debug)
	 * @param msg
	 * @param t
	 */
	void debug(String msg, Throwable t);

	/**
	 * 信息
	 * @param msg
	 */
	void info(String msg);

	/**
	 * 信息
	 * @param msg
	 * @param t
	 */
	void info(String msg, Throwable t);

}
