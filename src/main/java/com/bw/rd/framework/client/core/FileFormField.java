/*
 * Form part that streams a file's contents, using File.getName as the filename and
 * application/octet-stream as the type. The size comes from File.length each time it is asked for,
 * so the file must not change between sizing the request and writing it.
 */
package com.bw.rd.framework.client.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File表单字段类
 */
public class FileFormField extends BaseFormField {
	/** 数据 - 文件 */
	private File data = null;

	/**
	 * 构造函数
	 * @param name - 字段名称
	 * @param data - 字段值
	 */
	public FileFormField(String name, File data) {
		super(name, data == null ? null : data.getName(), DataType.FILE);
		this.data = data;
	}

	/**
	 * @see com.bw.rd.framework.client.core.BaseFormField#getDataLenth()
	 */
	@Override
	public long getDataLenth() {
		return data == null ? 0 : data.length();
	}

	/**
	 * @see com.bw.rd.framework.client.core.BaseFormField#writeData(java.io.OutputStream)
	 */
	@Override
	protected void writeData(OutputStream outputStream) throws IOException {
		// Only a regular file is read; a null File or a directory writes no body.
		if (data != null && data.isFile()) {
			FileInputStream fis = new FileInputStream(data);
			try {
				byte[] dataBytes = new byte[1024];
				int len = 0;
				// The file is copied in 1024-byte chunks, and the finally block closes it even if
				// a write fails.
				while((len = fis.read(dataBytes)) > 0) {
					outputStream.write(dataBytes, 0, len);
				}
			} finally {
				fis.close();
			}
		}
	}

}
