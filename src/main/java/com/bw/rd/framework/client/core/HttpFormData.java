/*
 * Builds a multipart/form-data body: add collects string, file or byte fields in call order,
 * getBoundary gives the separator for the Content-Type header, getContentLength predicts the byte
 * count, and write streams the body. Length and write follow the same layout, so a change to one
 * needs the same change to the other.
 */
package com.bw.rd.framework.client.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * multipart/form-data请求内容：字段列表、分隔符、长度和写入方法
 */
public class HttpFormData {
	private static final Charset ASCII = Charset.forName("US-ASCII");
	private static final byte[] CRLF = "\r\n".getBytes(ASCII);
	private static final byte[] DASHES = "--".getBytes(ASCII);

	/** 表单字段列表 */
	private final List<BaseFormField> fields = new ArrayList<BaseFormField>();
	/** 分隔符 */
	private final String boundary = "----BWRDFRFormBoundary" + Long.toHexString(new Random().nextLong());

	public void add(String name, String value) {
		fields.add(new StringFormField(name, value));
	}

	public void add(String name, File value) {
		fields.add(new FileFormField(name, value));
	}

	public void add(String name, byte[] value) {
		fields.add(new ByteFormField(name, value));
	}

	public String getBoundary() {
		return boundary;
	}

	/**
	 * 与write写出的字节数相同：每个字段为"--分隔符\r\n"+字段+"\r\n"，结尾为"--分隔符--\r\n"
	 */
	public long getContentLength() {
		// Example: a 38-character boundary gives a 42-byte boundary line; an empty form is 42+2 =
		// 44 bytes, and one field reporting 10 bytes adds 42+10+2 for 98 in total.
		long boundaryLine = DASHES.length + boundary.length() + CRLF.length;
		long length = boundaryLine + DASHES.length;
		for (BaseFormField field : fields) {
			length += boundaryLine + field.getLength() + CRLF.length;
		}
		return length;
	}

	public void write(OutputStream outputStream) throws IOException {
		// With ASCII, each boundary character is one byte, which keeps this in step with
		// boundary.length() in getContentLength.
		byte[] boundaryBytes = boundary.getBytes(ASCII);
		for (BaseFormField field : fields) {
			outputStream.write(DASHES);
			outputStream.write(boundaryBytes);
			outputStream.write(CRLF);
			field.write(outputStream);
			outputStream.write(CRLF);
		}
		outputStream.write(DASHES);
		outputStream.write(boundaryBytes);
		outputStream.write(DASHES);
		outputStream.write(CRLF);
		outputStream.flush();
	}
}
