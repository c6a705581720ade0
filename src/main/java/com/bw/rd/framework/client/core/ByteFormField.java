/*
 * Form part holding a raw byte array, with an application/octet-stream type and no filename. A
 * null array counts as zero bytes and writes no body.
 */
package com.bw.rd.framework.client.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Byte数组表单字段类
 */
public class ByteFormField extends BaseFormField {
	/** 数据 - 数组 */
	private byte[] data = null;

	/**
	 * 构造函数
	 * @param name - 字段名称
	 * @param data - 字段值
	 */
	public ByteFormField(String name, byte[] data) {
		super(name, null, DataType.BYTE_ARRAY);
		this.data = data;
	}

	/**
	 * @see com.bw.rd.framework.client.core.BaseFormField#getDataLenth()
	 */
	@Override
	public long getDataLenth() {
		return data == null ? 0 : data.length;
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

}
