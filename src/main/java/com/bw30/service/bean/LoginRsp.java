/*
 * Response bean that pairs a User with a list of Team objects; both are null until set, and the
 * accessors keep the given references without copying.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

import java.util.List;

public class LoginRsp extends BaseBean {
    @Comment("用户信息")
    private User user;
    @Comment("收藏的球队")
    private List<Team> list;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Team> getList() {
        return list;
    }

    public void setList(List<Team> list) {
        this.list = list;
    }
}
