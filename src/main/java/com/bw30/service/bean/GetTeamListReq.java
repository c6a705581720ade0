/*
 * Request bean carrying one nullable Integer user id, read and written through a plain getter and
 * setter.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class GetTeamListReq extends BaseBean {
    @Comment("用户ID")
    private Integer userid;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
