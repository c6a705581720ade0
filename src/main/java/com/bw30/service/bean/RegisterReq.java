/*
 * Request bean with four nullable strings: name, pwd, verifyCode and device_token. The accessors
 * only read and assign, with no checks, so an unset field stays null.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class RegisterReq extends BaseBean {
    @Comment("用户名(手机号)")
    private String name;
    @Comment("密码")
    private String pwd;
    /**
     * Held as a String, so leading zeros in a code such as "0123" are kept.
     */
    @Comment("验证码")
    private String verifyCode;
    @Comment("设备标识")
    private String device_token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
