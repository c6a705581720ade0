/*
 * Request to watch a match stream, naming match, user and bitrate level as nullable Integers with
 * plain accessors.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

/**
 * @Describle  观看比赛直播
 */

public class WatchLiveReq extends BaseBean {

    @Comment("比赛ID")
    private Integer sportid;

    @Comment("码率等级， 0：流畅， 1：清晰，3：高清")
    private Integer rate;

    @Comment("用户ID")
    private Integer userid;

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getSportid() {
        return sportid;
    }

    public void setSportid(Integer sportid) {
        this.sportid = sportid;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
