/*
 * Response bean holding a list of Team objects as followed; the setter stores the given list
 * reference as is.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

import java.util.List;

public class GetTeamListRsp extends BaseBean {
    @Comment("收藏的球队")
    private List<Team> followed;

    public List<Team> getFollowed() {
        return followed;
    }

    public void setFollowed(List<Team> followed) {
        this.followed = followed;
    }
}
