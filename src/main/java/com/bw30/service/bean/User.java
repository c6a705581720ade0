/*
 * Bean for one user account: numeric id, login name, nickname, password and avatar image address,
 * each a nullable field with a plain getter and setter and no checks.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class User extends BaseBean {
    /**
     * Boxed Integer, so the id stays null until set; callers that unbox it, for example with
     * intValue(), need it set first.
     */
    @Comment("用户ID")
    private Integer id;
    @Comment("用户名(手机号)")
    private String name;
    @Comment("昵称")
    private String nickname;
    @Comment("密码")
    private String pwd;
    @Comment("头像地址")
    private String imageurl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
