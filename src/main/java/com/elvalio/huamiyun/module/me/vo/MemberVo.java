/*
 * The logged-in member, as mapped from the login answer's data.
 */
package com.elvalio.huamiyun.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;

public class MemberVo extends BaseVo {
    public int member_id;
    public String account;
    public String nickname;
}
