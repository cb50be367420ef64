/*
 * App configs from the server: theme colour text, number of platforms and one platform's data.
 */
package com.elvalio.huamiyun.module.me.vo;

import com.easyder.wrapper.core.model.BaseVo;
import com.elvalio.huamiyun.module.news.vo.PlatformBaseVo;

public class ConfigsVo extends BaseVo {
    public String app_theme_color;
    public int platform_count;
    public PlatformBaseVo platform_data;
}
