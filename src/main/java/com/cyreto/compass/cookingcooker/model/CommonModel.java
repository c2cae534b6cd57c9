/*
 * Builds shared requests (feedback, unread messages, image upload and update checks) by filling a
 * parameter map with a requestCode and extra fields, posting it through ApiService and passing the
 * resulting Observable to the inherited request with the caller's listener. Maps passed in by
 * callers are modified in place, so any requestCode or member_id the caller set is overwritten.
 * The upload first compresses the image with Luban, then posts the result as multipart.
 */
package com.cyreto.compass.cookingcooker.model;

import android.content.Context;

import com.cyreto.compass.cookingcooker.api.server.ApiService;
import com.cyreto.compass.cookingcooker.common.Constants;
import com.cyreto.compass.znzlibray.base_znz.BaseModel;
import com.cyreto.compass.znzlibray.base_znz.IView;
import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class CommonModel extends BaseModel {

    /**
     * Created once per model from the ZnzRetrofitUtil singleton in the constructor; every request
     * method depends on it being set.
     */
    private ApiService apiService;

    public CommonModel(Context context, IView mView) {
        super(context, mView);
        apiService = ZnzRetrofitUtil.getInstance().createService(ApiService.class);
    }

    public void requestFeedBack(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "40000");
        // The member id comes from temp data saved under Constants.ID, so the user's id must be
        // stored before this is called.
        params.put("member_id", mDataManager.readTempData(Constants.ID));
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 2);
    }

    public void requestMessageUnread(Map<String, String> params, ZnzHttpListener znzHttpListener) {
        params.put("requestCode", "97002");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    /**
     * Compresses the image with Luban on the io scheduler, then uploads from the main thread. If
     * compression fails, the stack trace is printed, the listener's onFail is called and nothing
     * is uploaded.
     */
    public void uploadImage(String path, ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "93333");
        File originalFile = new File(path);

        Luban.get(context)
                .load(originalFile)
                .putGear(Luban.THIRD_GEAR)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    throwable.printStackTrace();
                    znzHttpListener.onFail(throwable.getMessage());
                })
                .onErrorResumeNext(throwable -> Observable.empty())
                .subscribe(file -> {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                    // The part is named imgFile and carries the original file's name, though its
                    // bytes come from the compressed file.
                    MultipartBody.Part imgFile = MultipartBody.Part.createFormData("imgFile", originalFile.getName(), requestBody);
                    Observable<ResponseBody> observable = apiService.uploadImageSingle(params, imgFile);
                    request(observable, znzHttpListener, 2);
                });
    }

    //检查更新
    public void requestUpdate(ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "90001");
        params.put("type", "16");
        Observable<ResponseBody> observable = apiService.post(params);
        request(observable, znzHttpListener, 3);
    }

    //检查更新 v3版本
    public void requestUpdateV3(ZnzHttpListener znzHttpListener) {
        Map<String, String> params = new HashMap<>();
        params.put("requestCode", "99902");
        params.put("type", "2");
        params.put("a_type", "1");
        Observable<ResponseBody> observable = apiService.post(params);
        // Unlike requestUpdate, this uses the two-argument request overload.
        request(observable, znzHttpListener);
    }
}
