/*
 * Form part holding text, encoded as UTF-8 once in the constructor and sent without a Content-Type
 * line. The body length is in bytes: "abc" gives 3, and the single character 中 also gives 3.
 */
package com.bw.rd.framework.client.core;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * String表单字段
 */
public class StringFormField extends BaseFormField {
	/** 数据内容 */
	private byte[] data = null;
	
	public StringFormField(String name, String value) {
		super(name, null, DataType.STRING);
		try {
			// A null value throws a NullPointerException here.
			data = value.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @see com.bw.rd.framework.client.core.BaseFormField#writeData(java.io.OutputStream)
	 */
	@Override
	protected void writeData(OutputStream outputStream) throws IOException {
		if (data != null) {
			outputStream.write(data);
		}
	}

	/**
	 * @see com.bw.rd.framework.client.core.BaseFormField#getDataLenth()
	 */
	@Override
	public long getDataLenth() {
		return data == null ? 0 : data.length;
	}

}
