/*
 * Request bean with a user id, old and new passwords, a nickname, an image File and a device
 * token; each field is independent and null until set. The image is held as a java.io.File
 * reference, not as loaded bytes.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

import java.io.File;

public class UpdateUserinfoReq extends BaseBean {
    /**
     * Boxed Integer: an unset id stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    @Comment("用户ID")
    private Integer userid;
    @Comment("原密码")
    private String oldpwd;
    @Comment("新密码")
    private String newpwd;
    @Comment("昵称")
    private String nickname;
    /**
     * Only the File reference is stored; the setter neither opens nor checks the file.
     */
    @Comment("头像图片")
    private File image;
    @Comment("设备标识")
    private String device_token;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getOldpwd() {
        return oldpwd;
    }

    public void setOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }

    public String getNewpwd() {
        return newpwd;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }
}
