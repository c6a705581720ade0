package com.bw.rd.framework.client.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class HttpFormDataTest {

	@Test
	public void contentLengthIsWhatWriteWrites() throws Exception {
		File file = File.createTempFile("part", ".bin");
		Files.write(file.toPath(), new byte[] { 1, 2, 3, 4, 5 });
		HttpFormData form = new HttpFormData();
		form.add("json-data", "{\"nickname\":\"中文昵称\"}");
		form.add("image", file);
		form.add("missing", (File) null);
		form.add("bytes", new byte[] { 9, 8, 7 });

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		form.write(out);
		assertEquals(out.size(), form.getContentLength());
		String body = out.toString("UTF-8");
		assertTrue(body.startsWith("--" + form.getBoundary() + "\r\nContent-Disposition: form-data; name=\"json-data\"\r\n\r\n"));
		assertTrue(body.endsWith("\r\n--" + form.getBoundary() + "--\r\n"));
	}
}
