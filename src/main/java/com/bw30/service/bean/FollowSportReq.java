/*
 * Request bean for favoriting or unfavoriting a match for a user, holding three nullable Integer
 * fields behind plain getters and setters.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class FollowSportReq extends BaseBean{
    @Comment("0：收藏，1：取消收藏")
    private Integer type;
    @Comment("比赛ID")
    private Integer sportid;
    @Comment("用户ID")
    private Integer userid;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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
