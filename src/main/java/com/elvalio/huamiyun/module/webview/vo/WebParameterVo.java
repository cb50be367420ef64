/*
 * Serializable so it can travel to WebViewActivity as an Intent extra.
 */
package com.elvalio.huamiyun.module.webview.vo;

import java.io.Serializable;

public class WebParameterVo implements Serializable {
    public int platform_num;
    public int id;
    public String title;
    public String loadUrl;
    public String imgUrl;
}
