/*
 * Request bean holding one name string, null until setName is called.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class LogoutReq extends BaseBean {
    @Comment("用户名(手机号)")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
