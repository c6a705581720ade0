/*
 * Base of one part of a multipart form. The constructor builds the part's header text once and
 * encodes it as UTF-8. Subclasses supply the body's byte count and write the body. getLength adds
 * the header bytes to getDataLenth so the whole request can be sized in advance, and write sends
 * the header and then the body. Only the part's own headers and body are produced here, never the
 * boundary lines between parts.
 */
package com.bw.rd.framework.client.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 表单字段基类
 * 包括：头部信息、长度、数据内容、写入方法
 */
public abstract class BaseFormField {
	/** 字段头部信息 */
	private String header = null;
	/** 字段头部字节内容 */
	private byte[] headerData = null;
	
	/**
	 * 构造函数
	 * @param name
	 * @param fileName
	 * @param dataType
	 */
	protected BaseFormField(String name, String fileName, DataType dataType) {
		// For a byte part named img, the header is Content-Disposition: form-data; name="img",
		// then CRLF, then Content-Type: application/octet-stream, then CRLF, then an empty CRLF
		// line.
		StringBuffer buf = new StringBuffer();
		buf.append("Content-Disposition: form-data;").append(" name=\"")
				.append(name == null ? "" : name).append("\"");
		if (fileName != null) {
			buf.append("; filename=\"").append(fileName).append("\"");
		}
		buf.append("\r\n");
		// STRING has no content type, so text parts get no Content-Type line.
		if (dataType.contentTypeStr != null) buf.append("Content-Type: ").append(dataType.contentTypeStr).append("\r\n");
		// This empty line separates the part's headers from its body.
		buf.append("\r\n");
		
		header = buf.toString();
		try {
			// The header is counted in UTF-8 bytes, so a non-ASCII name or file name makes
			// getHeaderLength larger than the number of characters.
			headerData = header.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取字段头部信息
	 * @return 字段头部信息
	 */
	public String getHeader() {
		return header;
	}
	
	/**
	 * 获取字段头部字节数量
	 * @return 字段头部字节数量
	 */
	public int getHeaderLength() {
		return headerData == null ? 0 : headerData.length;
	}
	
	/**
	 * 获取长度
	 * @return 字段总字节数量
	 */
	public long getLength() {
		// The length is measured before anything is written, so it is only right if getDataLenth
		// matches exactly what writeData later writes.
		return getHeaderLength() + getDataLenth();
	}
	
	/**
	 * 获取数据区域字节数量
	 * @return 数据内容字节数量
	 */
	public abstract long getDataLenth();
	
	/**
	 * 数据类型
	 */
	protected enum DataType {
		STRING,
		BYTE_ARRAY("application/octet-stream"),
		FILE("application/octet-stream")
		;

		private String contentTypeStr = null;
		private DataType(String contentTypeStr) {
			this.contentTypeStr = contentTypeStr;
		}
		/**
		 * Used only by STRING, and leaves contentTypeStr null.
		 */
		private DataType() {

		}
		public String contentTypeStr() {
			return contentTypeStr;
		}
	}

	/**
	 * 写入表单字段内容（包括请求头和请求数据）
	 * @param outputStream - 输出流
	 */
	public void write(OutputStream outputStream) throws IOException {
		// 写入头部数据
		if (headerData != null) {
			outputStream.write(headerData);
			// 写入数据内容
			writeData(outputStream);
		}
	}

	/**
	 * 写入数据
	 * @param outputStream - 输出流
	 * @throws IOException
	 */
	protected abstract void writeData(OutputStream outputStream) throws IOException;


}
