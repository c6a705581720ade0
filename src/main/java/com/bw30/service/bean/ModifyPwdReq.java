/*
 * Request bean with username and newpwd strings only; unlike UpdateUserinfoReq it holds no old
 * password, and its accessors just read and assign.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class ModifyPwdReq extends BaseBean {
    @Comment("用户名(手机号)")
    private String username;
    @Comment("新密码")
    private String newpwd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }
}
