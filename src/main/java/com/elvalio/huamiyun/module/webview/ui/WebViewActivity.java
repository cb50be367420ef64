/*
 * Shows a web page in a WebView under a title. Both come from the WebParameterVo that getIntent
 * puts into the intent and initView reads as the screen is created.
 */
package com.elvalio.huamiyun.module.webview.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.elvalio.huamiyun.R;
import com.elvalio.huamiyun.module.webview.vo.WebParameterVo;

import me.winds.widget.usage.TitleView;

public class WebViewActivity extends WrapperMvpActivity<MvpBasePresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.web_view)
    WebView web_view;

    public static Intent getIntent(Context context, WebParameterVo parameterVo, int type) {
        return new Intent(context, WebViewActivity.class).putExtra("parameter", parameterVo).putExtra("type", type);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // The parameter extra must be present; without it the cast gives null and reading its
        // title throws.
        WebParameterVo parameterVo = (WebParameterVo) intent.getSerializableExtra("parameter");
        tv_title.setText(parameterVo.title);
        // JavaScript is switched on before loadUrl so scripts already run on the first page.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.loadUrl(parameterVo.loadUrl);
    }
}
