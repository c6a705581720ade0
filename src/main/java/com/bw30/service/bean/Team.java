/*
 * Bean for one team: a nullable Integer id, a name and a logo URL string. The id is boxed, so an
 * unset id is null, and comparing two ids needs equals, since == matches only cached small values.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.annotation.Comment;
import com.bw.rd.framework.core.bean.BaseBean;

public class Team extends BaseBean {
    @Comment("球队ID")
    private Integer id;
    @Comment("球队名称")
    private String name;
    @Comment("球队图标地址")
    private String logourl;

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

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }
}
