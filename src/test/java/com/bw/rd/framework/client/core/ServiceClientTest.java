package com.bw.rd.framework.client.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.BuildConfig;
import com.bw.rd.framework.core.FrameErrorConstants;
import com.bw.rd.framework.core.bean.BaseBean;
import com.bw.rd.framework.core.bean.BaseResponseBean;
import com.bw30.client.ServiceFactory;
import com.bw30.service.bean.LoginReq;
import com.bw30.service.bean.LoginRsp;
import com.bw30.service.bean.UpdateUserinfoReq;
import com.bw30.service.bean.UpdateUserinfoRsp;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ServiceClientTest extends AppTest {

	@Test
	public void fileFieldReachesTheServerAsItsOwnPartWithItsBytesIntact() throws Exception {
		String phone = register("file1234");
		login(phone, "file1234");
		byte[] picture = new byte[5000];
		new Random(7).nextBytes(picture);
		System.arraycopy("\r\n--".getBytes("US-ASCII"), 0, picture, 100, 4);
		File file = File.createTempFile("head", ".png");
		Files.write(file.toPath(), picture);

		UpdateUserinfoReq req = new UpdateUserinfoReq();
		req.setUserid(users().getUser().getId());
		req.setOldpwd("file1234");
		req.setNickname("文件");
		req.setImage(file);
		BaseResponseBean<UpdateUserinfoRsp> rsp = ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive")
				.excuteUpdateUserinfoService(req);
		assertEquals(0, rsp.getCode());
		assertEquals("文件", rsp.getData().getUser().getNickname());
		assertNull(req.getImage());
		assertArrayEquals(picture, served(rsp.getData().getUser().getImageurl()));
	}

	private static int loginCode(String base) {
		BaseResponseBean<LoginRsp> rsp = ServiceFactory.getInstance(base).excuteLoginService(new LoginReq());
		return rsp.getCode();
	}

	public static class Profile {
		public File photo;
	}

	/** A request bean with an enum field, a field of its own type and a nested file field. */
	public static class TreeReq extends BaseBean {
		public enum Kind { LEAF, NODE }
		public Kind kind = Kind.NODE;
		public TreeReq parent;
		public Profile profile;
	}

	@Test
	public void beanWithAnEnumAndACycleIsSentWithItsNestedFile() throws Exception {
		TreeReq child = new TreeReq();
		child.parent = new TreeReq();
		child.parent.parent = child;
		child.profile = new Profile();
		child.profile.photo = File.createTempFile("head", ".png");
		String base = BuildConfig.BASE_URL + "/SportsLive";
		BaseResponseBean<LoginRsp> rsp = new BWRDFRQuerior<TreeReq, LoginRsp>(base + "/LoginService.do")
				.excute(child, LoginRsp.class);
		assertEquals(loginCode(base), rsp.getCode());
		assertNull(child.profile.photo);
	}

	@Test
	public void setFileFieldSetsANestedFileOnlyThroughAnExistingObject() throws Exception {
		File photo = File.createTempFile("head", ".png");
		TreeReq bean = new TreeReq();
		assertFalse(bean.setFileField("profile.photo", photo));
		bean.profile = new Profile();
		assertTrue(bean.setFileField("profile.photo", photo));
		assertEquals(photo, bean.profile.photo);
	}

	@Test
	public void responseDataOfEachJsonKindIsParsed() {
		assertEquals(Arrays.asList(1, 2), BaseResponseBean.getInstance("{\"code\":0,\"data\":[1,2]}", List.class).getData());
		assertEquals(Integer.valueOf(5), BaseResponseBean.getInstance("{\"code\":0,\"data\":5}", Integer.class).getData());
		assertEquals("好", BaseResponseBean.getInstance("{\"code\":0,\"data\":\"好\"}", String.class).getData());
	}

	@Test
	public void failuresGiveTheFrameworkErrorEnvelopes() {
		assertEquals(FrameErrorConstants.CLIENT_TRANS_ERROR.code(), loginCode(BuildConfig.BASE_URL + "/Nowhere"));
		assertEquals(FrameErrorConstants.CLIENT_TRANS_ERROR.code(), loginCode("http://127.0.0.1:1/SportsLive"));
		assertEquals(FrameErrorConstants.CLIENT_UNSUPPORTED_PROTOCOL.code(), loginCode("ftp://127.0.0.1/SportsLive"));
	}
}
