/*
 * A Glide transformation that fits an image to the target width and crops from the top, so the
 * bottom stays visible. equals, hashCode and the disk cache key all include ratio, so Glide caches
 * one result per ratio.
 */
package com.elvalio.huamiyun.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/** Scales to the target width and keeps the bottom part at ratio (height over width). */
public class GlideScaleBottomTransform extends BitmapTransformation {

    private final float ratio;

    public GlideScaleBottomTransform(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = (float) outWidth / toTransform.getWidth();
        // Take a 200x400 source with outWidth 100 and ratio 1. It scales by 0.5 to 100x200 and is
        // cut to 100 tall. A 200x100 source scales to 50 tall, which is under the cap, so it stays
        // 50.
        int height = Math.round(Math.min(toTransform.getHeight() * scale, outWidth * ratio));
        Bitmap result = pool.get(outWidth, height, Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Shifting by height minus the scaled height (100 - 200 = -100 above) lines up the bottom
        // edges, so the top part falls off. The drawing still covers every pixel of the result.
        matrix.postTranslate(0, height - toTransform.getHeight() * scale);
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideScaleBottomTransform && ((GlideScaleBottomTransform) o).ratio == ratio;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(getClass().getName().hashCode(), Util.hashCode(ratio));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + ratio).getBytes(CHARSET));
    }
}
