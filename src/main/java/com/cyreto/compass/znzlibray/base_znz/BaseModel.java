/*
 * Base for models that send Retrofit/RxJava calls returning a raw ResponseBody and turn the JSON
 * reply into a ZnzHttpListener callback. request parses the body with fastjson and picks success
 * or failure from its statusCode. It can cover the call with a progress dialog, shown before
 * subscribing and dismissed when the stream ends either way.
 */
package com.cyreto.compass.znzlibray.base_znz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : Model基类，发送请求并解析统一的返回格式
 * </pre>
 */
public class BaseModel implements IModel {
    /**
     * showType for request: a progress dialog while the request runs.
     */
    private static final int SHOW_DIALOG = 2;

    protected Context context;
    protected DataManager mDataManager;

    public BaseModel(Context context, IView mView) {
        this.context = context;
        this.mDataManager = DataManager.getInstance(context);
    }

    public void request(Observable<ResponseBody> observable, ZnzHttpListener listener) {
        request(observable, listener, 0);
    }

    /**
     * Runs the call on io and answers on the main thread. statusCode "00000" goes to onSuccess;
     * any other shows message as a toast and goes to onFail, as does a network or parse error.
     *
     * @param showType 2: a progress dialog (when context is a live Activity); others: nothing
     */
    public void request(Observable<ResponseBody> observable, final ZnzHttpListener listener, int showType) {
        final ProgressDialog dialog;
        // For example, showType 2 from a running Activity shows the dialog. showType 2 from an
        // application context, or from an Activity already finishing, shows none, because a dialog
        // needs a live window.
        if (showType == SHOW_DIALOG && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            // Back cannot close the dialog; it stays until onCompleted or onError dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext, so the dialog stays up until the listener
                        // has been called.
                        dismiss(dialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss(dialog);
                        e.printStackTrace();
                        listener.onFail(e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        JSONObject json;
                        try {
                            // Read or parse failures end here with onFail, and onCompleted still
                            // follows to close the dialog.
                            json = JSON.parseObject(responseBody.string());
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onFail(e.toString());
                            return;
                        }
                        // An empty body parses to null and is reported as "empty response".
                        if (json == null) {
                            listener.onFail("empty response");
                        } else if ("00000".equals(json.getString("statusCode"))) {
                            listener.onSuccess(json);
                        } else {
                            // For example, statusCode "00001" with message "x" toasts "x" and
                            // calls onFail("x"). A missing statusCode also lands here.
                            String message = json.getString("message");
                            mDataManager.showToast(message);
                            listener.onFail(message);
                        }
                    }
                });
    }

    /**
     * The dialog is null when none was shown, so both end callbacks can call this without a check.
     */
    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
