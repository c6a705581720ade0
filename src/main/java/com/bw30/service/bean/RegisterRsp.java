/*
 * Adds no members to BaseBean; only its type sets it apart.
 */
package com.bw30.service.bean;

import com.bw.rd.framework.core.bean.BaseBean;

public class RegisterRsp extends BaseBean {
}
