/*
 * Builds one banner page: an HttpImageView set to centre-crop that starts a cached background load
 * of the url through loadRectImage.
 */
package com.cyreto.compass.znzlibray.views.advs.utils;

import android.content.Context;
import android.widget.ImageView;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

/**
 * <pre>
 *     desc   : 生成轮播图的图片控件
 * </pre>
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, String url) {
        HttpImageView imageView = new HttpImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.loadRectImage(url);
        return imageView;
    }
}
