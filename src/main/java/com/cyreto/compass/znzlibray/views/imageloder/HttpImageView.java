/*
 * ImageView that loads a bitmap from an http(s) url or a file path on a shared pool of three
 * daemon threads and shows it on the main thread. Results go into a process-wide LruCache keyed by
 * url, with a "round:" prefix for circle versions, unless caching is turned off. currentKey holds
 * the latest request, so a result that arrives after the view has been asked for another image is
 * dropped. Errors and undecodable data are swallowed and leave the current image unchanged.
 */
package com.cyreto.compass.znzlibray.views.imageloder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 *     desc   : 网络图片控件：http(s) 地址或本地文件路径，后台加载后在主线程显示；
 *              空地址不做处理，加载失败保持原样
 * </pre>
 */
public class HttpImageView extends ImageView {

    /**
     * Daemon threads do not keep the process alive; at most three loads run at once, and the rest
     * wait in the executor's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "HttpImageView");
        thread.setDaemon(true);
        return thread;
    });

    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    /**
     * 最近一次请求的图片，只显示与之相符的结果（列表复用时不串图）
     */
    private String currentKey;

    public HttpImageView(Context context) {
        super(context);
    }

    public HttpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadRectImage(String url) {
        load(url, false, true);
    }

    public void loadSquareImage(String url) {
        load(url, false, true);
    }

    public void loadVerImage(String url) {
        load(url, false, true);
    }

    /**
     * 圆形头像，带白色描边
     */
    public void loadHeaderImageWithBoder(String url) {
        load(url, true, true);
    }

    /**
     * 验证码图片，每次重新请求，不缓存
     */
    public void loadCodeImage(String url) {
        load(url, false, false);
    }

    private void load(final String url, final boolean round, final boolean useCache) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        final String key = (round ? "round:" : "") + url;
        // Set before the cache check, so even a cache hit stops an older request still in flight
        // from showing its result.
        currentKey = key;
        if (useCache) {
            Bitmap cached = CACHE.get(key);
            if (cached != null) {
                setImageBitmap(cached);
                return;
            }
        }
        // Bound to the main looper, so the post below runs on the UI thread whichever thread load
        // is called from.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(url, useCache);
                if (bitmap != null && round) {
                    bitmap = toRound(bitmap);
                }
            } catch (Throwable e) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            final Bitmap result = bitmap;
            if (useCache) {
                // The bitmap is cached even if the view has since moved on, so the next request
                // for this url is a hit.
                CACHE.put(key, result);
            }
            handler.post(() -> {
                if (key.equals(currentKey)) {
                    setImageBitmap(result);
                }
            });
        });
    }

    private static Bitmap decode(String url, boolean useCache) throws Exception {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // With caching off the HTTP cache is skipped as well, so loadCodeImage fetches the
            // image anew each time.
            conn.setUseCaches(useCache);
            try {
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
        }
        return BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url);
    }

    private static Bitmap toRound(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the centre square of the source fills the circle; a 300x200 image
        // moves 50 px left.
        matrix.setTranslate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // The stroke is a thirtieth of the side and at least 1 px, and it is drawn inset by half
        // its width so it stays inside the bitmap; a side of 300 gives 10 px at radius 145.
        float border = Math.max(1, size / 30f);
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(border);
        borderPaint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius - border / 2, borderPaint);
        return out;
    }
}
