/*
 * Request bean with a name and a verification code, both strings; it has no field for a new
 * password.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class ResetPwdReq extends BaseBean {
    @Comment("用户名(手机号)")
    private String name;
    @Comment("验证码")
    private String verifyCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
