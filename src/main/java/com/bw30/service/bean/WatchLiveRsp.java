/*
 * Response to a watch-live request carrying stream URL, fee, live-or-replay flag and share text;
 * fee and isLive have defaults, string fields start null.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

/**
 * @Describle  观看比赛直播
 */

public class WatchLiveRsp extends BaseBean{

    @Comment("付费金额 单位:分")
    private Integer fee = 0;

    @Comment("播放地址URL")
    private String url;

    @Comment("是否直播 1:直播，0:回放")
    private Integer isLive = 1;
    
    @Comment("微信分享标题")
    private String shareTitle;


    @Comment("微信分享描述")
    private String shareDesc;
    
    
    public Integer getFee() {
        return fee;
    }

    public void setFee(Integer fee) {
        this.fee = fee;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getIsLive() {
        return isLive;
    }

    public void setIsLive(Integer isLive) {
        this.isLive = isLive;
    }

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	public void setShareDesc(String shareDesc) {
		this.shareDesc = shareDesc;
	}

}
