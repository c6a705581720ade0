/*
 * Request bean with a phone number string and a nullable Boolean flag; getIsNewUser returns the
 * boxed value, so unboxing an unset flag throws NullPointerException.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class GetVerifyCodeReq extends BaseBean {
    @Comment("手机号")
    private String tele;
    @Comment("是否新用户(注册)")
    private Boolean isNewUser;

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public Boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }
}
