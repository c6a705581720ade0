package com.bw.rd.framework.client.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.BuildConfig;
import com.bw.rd.framework.core.FrameErrorConstants;
import com.bw.rd.framework.core.bean.BaseResponseBean;
import com.bw30.client.ServiceFactory;
import com.bw30.service.bean.LoginReq;
import com.bw30.service.bean.LoginRsp;
import com.bw30.service.bean.UpdateUserinfoReq;
import com.bw30.service.bean.UpdateUserinfoRsp;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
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

	@Test
	public void failuresGiveTheFrameworkErrorEnvelopes() {
		assertEquals(FrameErrorConstants.CLIENT_TRANS_ERROR.code(), loginCode(BuildConfig.BASE_URL + "/Nowhere"));
		assertEquals(FrameErrorConstants.CLIENT_TRANS_ERROR.code(), loginCode("http://127.0.0.1:1/SportsLive"));
		assertEquals(FrameErrorConstants.CLIENT_UNSUPPORTED_PROTOCOL.code(), loginCode("ftp://127.0.0.1/SportsLive"));
	}
}
