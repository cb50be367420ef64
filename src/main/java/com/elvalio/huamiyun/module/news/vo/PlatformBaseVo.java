/*
 * One platform's number, name, web page address and picture.
 */
package com.elvalio.huamiyun.module.news.vo;

public class PlatformBaseVo {
    public int platform_num;
    public String platform_name;
    public String platform_web_url;
    public String platform_picture;
}
