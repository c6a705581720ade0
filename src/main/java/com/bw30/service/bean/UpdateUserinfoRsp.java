/*
 * Response bean holding a single User, read and written through one getter and setter pair.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class UpdateUserinfoRsp extends BaseBean {
    @Comment("用户信息")
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
