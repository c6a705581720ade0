/*
 * Posts a request bean to one URL as multipart form data and turns the reply into a
 * BaseResponseBean. excute calls prepareData, which walks the bean by reflection and moves every
 * File and byte[] field into an HttpFormData, next to the bean's toString text. The URL's protocol
 * then picks requestHttp or requestHttps, and both end in post, which writes the form and reads a
 * size-capped reply. Failures are not thrown to the caller: they are logged, or printed when there
 * is no logger, and returned as a response that carries a FrameErrorConstants reason. The bean is
 * changed in place, because its File and byte[] fields are left null.
 */
package com.bw.rd.framework.client.core;

import com.bw.rd.framework.core.FrameErrorConstants;
import com.bw.rd.framework.core.bean.BaseBean;
import com.bw.rd.framework.core.bean.BaseResponseBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * HTTPS/HTTP请求器
 */
public class BWRDFRQuerior<REQ extends BaseBean, RESP extends BaseBean> {
	/**
	 * http响应内容最大值，65536bytes
	 */
	private final static int RESPONSE_BUFFER_MAX = 64 * 1024 ;
	/**
	 * http Json数据字段的名称
	 */
	public final static String JSON_DATA_KEY = "json-data";
	/**
	 * http链接超时时间,默认为10秒
	 */
	private final static int CONNECT_TIMEOUT_IN_MILLSECONDS = 10000;

	/**
	 * Parsed once by the constructor; excute reads its protocol on every call to choose HTTP or
	 * HTTPS.
	 */
	private URL serviceUrl = null;
	/**
	 * Null when the one-argument constructor was used; every catch block checks for this and falls
	 * back to printStackTrace.
	 */
	private ILogger logger;

	/**
	 * 创建一个请求器
	 * @param serviceUrl - 请求的地址
	 * @throws MalformedURLException
	 */
	public BWRDFRQuerior(String serviceUrl) throws MalformedURLException {
		this.serviceUrl = new URL(serviceUrl);
	}

	/**
	 * 创建一个请求器
	 * @param serviceUrl - 请求的地址
	 * @param logger - 日志接口
	 * @throws MalformedURLException
	 */
	public BWRDFRQuerior(String serviceUrl, ILogger logger) throws MalformedURLException {
		this.logger = logger;
		this.serviceUrl = new URL(serviceUrl);
	}

	/**
	 * 抽取其中为File对象的字段
	 * @param toAbstract - 要抽取的对象
	 * @param all - 抽取后的File对象集合
	 * @param path - 从请求bean到当前对象路径上的对象，不再重复进入
	 */
	private void abstractFileField(final String id, final Object toAbstract, List<ListElement<File>> all, Set<Object> path) {
		// 获取所有字段
		final Field[] fields = toAbstract.getClass().getDeclaredFields();
		// The object is added before its fields are walked and removed at the end, so path only
		// ever holds the chain of ancestors. An object that is still on that chain is never
		// entered again, which stops a cycle from recursing forever.
		path.add(toAbstract);
		// 循环字段集合
		for (Field field : fields) {
			// 静态字段(如枚举常量)不属于对象
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			// 设置字段可访问
			field.setAccessible(true);
			// 获取字段类型
			final Class<?> type = field.getType();
			// 字段ID
			final String identifier = id + field.getName();
			// 如果为File类,则加入集合
			if (File.class.isAssignableFrom(type)) {
				try {
					// The name is a dotted path from the bean. A field photo on the bean gives
					// "photo", and a field avatar inside a field user gives "user.avatar". A null
					// File field still adds an entry, with a null value.
					all.add(new ListElement<File>(identifier, (File) field.get(toAbstract)));
					// The field is cleared so that the bean's toString text, built later in
					// prepareData, no longer carries the extracted value.
					field.set(toAbstract, null);
				} catch (IllegalArgumentException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalArgumentException was catched when abstractFileField!", e);
					}
				} catch (IllegalAccessException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalAccessException was catched when abstractFileField!", e);
					}
				}
			} else if (!isBaseType(type)) {
				// 如果还是对象,则继续抽取
				try {
					final Object next = field.get(toAbstract);
					// Null fields are skipped, and so are objects already on the current path.
					// Because path is identity-based, distinct objects that are equal by equals()
					// are each walked.
					if (next != null && !path.contains(next)) {
						abstractFileField(identifier + ".", next, all, path);
					}
				} catch (IllegalArgumentException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalArgumentException was catched when abstractFileField!", e);
					}
				} catch (IllegalAccessException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalAccessException was catched when abstractFileField!", e);
					}
				}
			}
		}
		path.remove(toAbstract);
	}

	/**
	 * 抽取其中为byte[]对象的字段
	 * @param toAbstract - 要抽取的对象
	 * @param all - 抽取后的byte[]对象集合
	 * @param path - 从请求bean到当前对象路径上的对象，不再重复进入
	 */
	private void abstractByteArrayField(final String id, final Object toAbstract,
			List<ListElement<byte[]>> all, Set<Object> path) {
		// Same walk as abstractFileField, with the same dotted names and the same path rule, but
		// it collects byte[] fields.
		final Field[] fields = toAbstract.getClass().getDeclaredFields();
		path.add(toAbstract);
		for (Field field : fields) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			final Class<?> type = field.getType();
			final String identifier = id + field.getName();
			if (byte[].class.isAssignableFrom(type)) {
				try {
					all.add(new ListElement<byte[]>(identifier, (byte[]) field.get(toAbstract)));
					// The field is cleared for the same reason as in abstractFileField: the
					// toString text in prepareData must not repeat the bytes.
					field.set(toAbstract, null);
				} catch (IllegalArgumentException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalArgumentException was catched when abstractByteArrayField!", e);
					}
				} catch (IllegalAccessException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalAccessException was catched when abstractByteArrayField!", e);
					}
				}
			} else if (!isBaseType(type)) {
				try {
					final Object next = field.get(toAbstract);
					if (next != null && !path.contains(next)) {
						abstractByteArrayField(identifier + ".", next, all, path);
					}
				} catch (IllegalArgumentException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalArgumentException was catched when abstractByteArrayField!", e);
					}
				} catch (IllegalAccessException e) {
					if (logger == null) {
						e.printStackTrace();
					} else {
						logger.error("An IllegalAccessException was catched when abstractByteArrayField!", e);
					}
				}
			}
		}
		path.remove(toAbstract);
	}
	

	/**
	 * 判断一个字段(类)是否为基本类型
	 * @param clazz - 需要判断的字段(类)
	 * @return true：是，false：否
	 */
	private static boolean isBaseType(Class<?> clazz) {
		Package pkg = clazz.getPackage();
		String pkgName = (pkg == null) ? "" : pkg.getName();
		// Primitives and classes in java., sun. or org.apache. packages are leaves and are never
		// descended into. So a File or byte[] held inside a field of a type such as java.util.List
		// is not extracted. A class with no package gives "" and is walked.
		return clazz.isPrimitive() || pkgName.startsWith("java.") || pkgName.startsWith("sun.") || pkgName.startsWith("org.apache.");
	}

	/**
	 * 将对象中的文件和字节数据转移到表单数据中
	 * @param beanData - 请求的前端bean对象
	 * @return 提取好的表单数据
	 */
	private HttpFormData prepareData(final REQ beanData) {
		// 文件表单字段列表
		List<ListElement<File>> allFile = new ArrayList<ListElement<File>>();
		// 字节数组表单字段列表
		List<ListElement<byte[]>> allByte = new ArrayList<ListElement<byte[]>>();
		
		// 抽取文件
		abstractFileField("", beanData, allFile, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		// 抽取字节数组
		abstractByteArrayField("", beanData, allByte, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		
		// Both extractions have already run, so the toString text below is built from the bean
		// after its File and byte[] fields were nulled.
		HttpFormData httpFormData = new HttpFormData();
		// 添加json字符串
		httpFormData.add(JSON_DATA_KEY, beanData.toString());
		// The JSON part comes first, then all file parts, then all byte parts. Within each group
		// the order is the order getDeclaredFields returned during the walk.
		for (ListElement<File> e : allFile) {
			httpFormData.add(e.name, e.obj);
		}
		for (ListElement<byte[]> e : allByte) {
			httpFormData.add(e.name, e.obj);
		}
		return httpFormData;
	}

	/**
	 * 通过http请求，并得到返回的数据
	 * @param serviceUrl - 请求的地址
	 * @param params - 请求的http表单数据
	 * @return 返回的数据
	 */
	private byte[] requestHttp(final URL serviceUrl, final HttpFormData params) throws IOException, ClientException {
		// 创建Http链接
		return post((HttpURLConnection)serviceUrl.openConnection(), params);
	}
	
	/**
	 * 通过https请求，并得到返回的数据
	 * @param serviceUrl - 请求的地址
	 * @param params - 请求的http表单数据
	 * @return 返回的数据
	 */
	private byte[] requestHttps(final URL serviceUrl, final HttpFormData params) throws IOException, ClientException, NoSuchAlgorithmException, KeyManagementException {
		// 使用系统默认的证书校验
		SSLContext sslcontext = SSLContext.getInstance("TLS");
		sslcontext.init(null, null, null);
		// 创建Https链接
		HttpsURLConnection conn = (HttpsURLConnection)serviceUrl.openConnection();
		// The socket factory is set on this connection only, so other HTTPS connections in the
		// process are unaffected.
		conn.setSSLSocketFactory(sslcontext.getSocketFactory());
		return post(conn, params);
	}

	/**
	 * 通过http或https链接提交表单，并得到返回的数据
	 * @param conn - 未连接的http或https链接
	 * @param params - 请求的http表单数据
	 * @return 返回的数据
	 */
	private byte[] post(final HttpURLConnection conn, final HttpFormData params) throws IOException, ClientException {
		//设置连接超时
		conn.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLSECONDS);
		
		//允许输出请求内容
		conn.setDoOutput(true);
		//不使用缓存
		conn.setUseCaches(false);

		//添加用户验证
		conn.setRequestProperty("BWRDFR_AUTH_NAME", "");
		conn.setRequestProperty("BWRDFR_AUTH_CODE", "");
		
		//设置请求内容格式（表单数据特有）
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + params.getBoundary());
		//设置本次请求内容大小
		conn.setRequestProperty("Content-Length", "" + params.getContentLength());
		
		//设置请求方式：POST
		conn.setRequestMethod("POST");

		// The finally block disconnects even when writing the form, reading the reply or reading
		// the status throws.
		try {
			//提交数据// 获取http请求输出流
			params.write(conn.getOutputStream());

			// 获取响应输出流
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			InputStream inputStream = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			int lengthTotal = 0;
			// The loop stops at end of stream, or when a read returns 0.
			while ((len = inputStream.read(buffer)) > 0) {
				bao.write(buffer, 0, len);
				lengthTotal += len;
				// The cap is checked after each chunk is written, so full 1024-byte reads stop at
				// exactly 64 chunks, or 65536 bytes. Short reads can overshoot by at most 1023
				// bytes. A longer reply is cut off silently, and the truncated bytes are passed on
				// for parsing.
				if (lengthTotal >= RESPONSE_BUFFER_MAX) {
					break;
				}
			}
			// 获取http响应状态
			int statusCode = conn.getResponseCode();
		
			// The body has already been read at this point. Only status 200 returns it; any other
			// status becomes a ClientException, which excute turns into an error response.
			if (statusCode == HttpURLConnection.HTTP_OK) {
				return bao.toByteArray();
			} else {
				throw new ClientException(FrameErrorConstants.CLIENT_ERROR_STATUS);
			}
		} finally {
			// 关闭http链接
			conn.disconnect();
		}
	}
	
	/**
	 * 请求后台接口并返回结果
	 * @param reqBean - 请求的请求bean
	 * @param respBeanClazz - 响应的class
	 * @return 响应的bean
	 */
	public BaseResponseBean<RESP> excute(REQ reqBean, Class<RESP> respBeanClazz) {
		// 将请求bean转换为表单
		HttpFormData httpFormData = prepareData(reqBean);
		
		// prepareData runs before and outside this try, so anything it throws, such as a
		// NullPointerException for a null bean, reaches the caller instead of an error response.
		try {
			String protocol = serviceUrl.getProtocol();
			// The protocol must be exactly "http" or "https". Any other scheme, for example "ftp",
			// sends no request and returns CLIENT_UNSUPPORTED_PROTOCOL.
			if (protocol.equals("http")) {
				byte[] json_response = requestHttp(serviceUrl, httpFormData);
				return BaseResponseBean.getInstance(json_response, respBeanClazz);
			} else if (protocol.equals("https")) {
				byte[] json_response = requestHttps(serviceUrl, httpFormData);
				return BaseResponseBean.getInstance(json_response, respBeanClazz);
			} else {
				if (logger != null) {
					logger.error("Unsupport protocol for " + protocol + "!");
				}
				return new BaseResponseBean<RESP>(FrameErrorConstants.CLIENT_UNSUPPORTED_PROTOCOL);
			}
		} catch (IOException e) {
			if (logger == null) {
				e.printStackTrace();
			} else {
				logger.error("An IOException was catched when excute!", e);
			}
			// Covers a failed connection, including one that exceeds the 10-second connect
			// timeout, as well as errors while writing the form or reading the reply.
			return new BaseResponseBean<RESP>(FrameErrorConstants.CLIENT_TRANS_ERROR);
		} catch (ClientException e) {
			if (logger == null) {
				e.printStackTrace();
			} else {
				logger.error("An ClientException was catched when excute!", e);
			}
			// The reason set where the exception was thrown is kept, for example
			// CLIENT_ERROR_STATUS from post.
			return new BaseResponseBean<RESP>(e.getErrorReason());
		} catch (Exception e) {
			if (logger == null) {
				e.printStackTrace();
			} else {
				logger.error("An Exception was catched when excute!", e);
			}
			// Catches what the other clauses do not, such as the TLS setup exceptions from
			// requestHttps or anything thrown by BaseResponseBean.getInstance.
			return new BaseResponseBean<RESP>(FrameErrorConstants.CLIENT_EXCEPTION);
		}
	}
	
	/**
	 * 元素类(集合中的一个元素)
	 */
	private class ListElement <T> {
		/** 元素名称 */
		private String name = null;
		/** 元素值 */
		private T obj = null;
		
		/**
		 * Pairs a form field name with its value until prepareData copies both into the form.
		 */
		public ListElement(String name, T obj) {
			this.name = name;
			this.obj = obj;
		}
	}

	public static void main(String[] args) {
		System.out.println(Integer.class.isPrimitive());
	}
}
