/*
 * Callbacks for a photo selection flow; onSuccess delivers the chosen photos as a list of strings.
 */
package com.cyreto.compass.znzlibray.views.gallery.inter;

import java.util.List;

/**
 * <pre>
 *     desc   : 图片选择回调
 * </pre>
 */
public interface IPhotoSelectCallback {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
