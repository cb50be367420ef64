/*
 * Sends GET or form POST requests for one activity and turns each JSON answer into either a BaseVo
 * subclass or a ResponseInfo error. getData and postData only build the request. request adds the
 * stored token, can show a progress dialog and queues the call on the shared OkHttp client. The
 * callback runs on an OkHttp thread, parses the answer and hands it to deliver, which moves to the
 * main thread and calls back into the activity.
 */
package com.easyder.wrapper.base.presenter;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.easyder.wrapper.ManagerConfig;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;
import com.easyder.wrapper.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Requests carry the Token; answers {code, msg, data} (200: success) reach the view on the main thread. */
public class MvpBasePresenter {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private final WrapperMvpActivity view;
    private boolean needDialog;
    private ProgressDialog dialog;

    public MvpBasePresenter(WrapperMvpActivity view) {
        this.view = view;
    }

    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }

    public void getData(String url, Class<? extends BaseVo> clazz) {
        request(new Request.Builder(), url, clazz);
    }

    public void postData(String url, Map<String, String> params, Map<String, String> extraParams, Class<? extends BaseVo> clazz) {
        FormBody.Builder body = new FormBody.Builder();
        // Merges params, then extraParams, into one body. A null map or a null value is skipped,
        // and a key present in both maps is sent twice: {a=1} and {a=2} give a=1&a=2.
        for (Map<String, String> map : new Map[]{params, extraParams}) {
            if (map != null) map.forEach((key, value) -> {
                if (value != null) body.add(key, value);
            });
        }
        request(new Request.Builder().post(body.build()), url, clazz);
    }

    private void request(Request.Builder builder, String url, Class<? extends BaseVo> clazz) {
        ManagerConfig config = ManagerConfig.getInstance();
        String token = PreferenceUtils.getPreference(config.getApplication(), "Token", null);
        if (token != null) builder.header("Token", token);
        if (needDialog) dialog = ProgressDialog.show(view, null, "加载中...");
        config.getHttpClient().newCall(builder.url(config.getBaseHost() + url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(url, null, new ResponseInfo(-1, "网络异常"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    int code = json.get("code").getAsInt();
                    JsonElement data = json.get("data");
                    if (code != 200) {
                        deliver(url, null, new ResponseInfo(code, json.get("msg").getAsString()));
                        return;
                    }
                    // Only object data is mapped field by field. For null, a primitive or an
                    // array, the result is an empty instance made through the no-argument
                    // constructor; if there is none, this throws and the catch reports a data
                    // error.
                    BaseVo vo = data.isJsonObject() ? new Gson().fromJson(data, clazz) : clazz.newInstance();
                    // A JSON null gives null. A primitive gives its unquoted text, so data "abc"
                    // gives abc and 5 gives 5. An object or array gives its JSON text, such as
                    // [1,2].
                    vo.dataStr = data.isJsonNull() ? null : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    deliver(url, vo, null);
                } catch (Exception e) {
                    // An unparsable body, a missing code, msg or data, or a failed mapping all end
                    // here and are reported with the HTTP status, so a 500 HTML page gives code
                    // 500.
                    deliver(url, null, new ResponseInfo(response.code(), "数据异常"));
                }
            }
        });
    }

    private void deliver(String url, BaseVo vo, ResponseInfo error) {
        // Exactly one of vo and error is non-null in every call. The url is passed back so one
        // activity can tell its requests apart.
        handler.post(() -> {
            if (dialog != null) dialog.dismiss();
            dialog = null;
            if (error != null) view.onError(error);
            else view.showContentView(url, vo);
        });
    }
}
