/*
 * Asks the remote service for a playback address for one game at a given rate for a user, and
 * delivers the result to a callback as a string map. The request runs in an AppBaseTask's
 * doInBackground, and onPostExecute passes the map's code plus the whole map to
 * WatchVideoNotifyResult. On failure the raw server message is passed through without any range
 * mapping, and no state is kept between calls.
 */
package com.bw.gamecomb.manager;

import android.content.Context;

import com.bw.gamecomb.BuildConfig;
import com.bw.gamecomb.task.AppBaseTask;
import com.bw.rd.framework.core.bean.BaseResponseBean;
import com.bw30.client.ServiceFactory;
import com.bw30.service.bean.WatchLiveReq;
import com.bw30.service.bean.WatchLiveRsp;

import java.util.HashMap;

public class WatchVideoManager {

	/**
	 * code repeats the map's "code" entry; the map holds either the success keys or "msg", never
	 * both.
	 */
	public interface WatchVideoNotifyResult{
		public void notifyResult( String code, 	HashMap<String, String> result);
	}
	
	public WatchVideoManager() {
	}
	
	/**
	 * @param context
	 * @param gameId
	 * @param userId
	 * @param rate
	 * @param watchNotifyResult 成功将返回code，视频地址videourl，费用fee，状态码islive，分享标题sharetitle和分享描述shareDsc；
	 * 					失败返回code和msg
	 */
	public void getVideoUrl(Context context, final Integer gameId,final Integer userId,final Integer rate, final WatchVideoNotifyResult watchNotifyResult){
		
		AppBaseTask<String, String, HashMap<String, String>> watchVideoTask = new AppBaseTask<String, String, HashMap<String, String>>(context, false) {

			@Override
			protected HashMap<String, String> doInBackground(String... paramArrays) {
				
				HashMap<String, String> msgMap = new HashMap<String, String>();
				
				WatchLiveReq req = new WatchLiveReq();
				req.setSportid(gameId);
				req.setUserid(userId);
				req.setRate(rate);
				BaseResponseBean<WatchLiveRsp> responseBean= ServiceFactory.getInstance(BuildConfig.BASE_URL + "/SportsLive").excuteWatchLiveService(req);
				
				if (null != responseBean) {
					
					// Code 0 fills videourl, fee, islive, sharetitle and shareDsc and puts no
					// "msg" key, so callers must check code before choosing which keys to read.
					if (responseBean.getCode() == 0) {
						
						WatchLiveRsp rsp = responseBean.getData();
						String videoUrl = rsp.getUrl();
						Integer videoFee = rsp.getFee();
						Integer isLive = rsp.getIsLive();
						String shareTitle = rsp.getShareTitle();
						String shareDsc = rsp.getShareDesc();
						
						msgMap.put("code", String.valueOf(responseBean.getCode()));
						msgMap.put("videourl", videoUrl);
						msgMap.put("fee", videoFee.toString());
						msgMap.put("islive", isLive.toString());
						msgMap.put("sharetitle", shareTitle);
						msgMap.put("shareDsc", shareDsc);
						
					}else {

						// Any non-zero code, e.g. 1500, passes the server's message through
						// unchanged along with the code.
						msgMap.put("msg", responseBean.getMessage());
						msgMap.put("code", String.valueOf(responseBean.getCode()));
					}
				}else {
					// No response at all gives code "-1" with the fixed connection-error text.
					msgMap.put("msg", "网络连接错误");
					msgMap.put("code", "-1");
				}
				
				return msgMap;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result) {
				super.onPostExecute(result);
				watchNotifyResult.notifyResult(result.get("code"), result);
			}
			
		};
		
		watchVideoTask.execute();
		
	}

	
}
