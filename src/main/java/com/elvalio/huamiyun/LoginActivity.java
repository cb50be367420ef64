/*
 * Login screen. A tap on the button checks both fields, then posts the account, password and
 * device token to the login endpoint with a progress dialog. A successful answer is kept as the
 * current member and the screen closes. Failures reach the base onError, which toasts the server's
 * msg.
 */
package com.elvalio.huamiyun;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.elvalio.huamiyun.module.me.vo.MemberVo;
import com.elvalio.huamiyun.util.HeadRequestParams;

import java.util.Map;

public class LoginActivity extends WrapperMvpActivity<MvpBasePresenter> {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_password)
    EditText et_password;

    public static Intent getIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        String account = et_account.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showToast("请输入账号和密码");
            return;
        }
        // Starts from the device_token map; postData drops the token if it is still null.
        Map<String, String> params = new HeadRequestParams().get();
        params.put("account", account);
        params.put("password", password);
        presenter.setNeedDialog(true);
        presenter.postData("api/member/login.html", params, null, MemberVo.class);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        if (url.contains("api/member/login.html")) {
            WrapperApplication.setMemberVo((MemberVo) dataVo);
            // Closes the screen through the same path as the back key.
            onBackPressedSupport();
        }
    }
}
