/*
 * Glide transformation that scales a bitmap to maxWidth with its aspect ratio kept, re-encodes it
 * at falling quality until the bytes fit maxSizeMB, and decodes the result back into a bitmap. Its
 * parameters go into the disk cache key.
 */
package com.zenlero.publiccom.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public class SizeLimitTransformation extends BitmapTransformation {

    private final int maxWidth;
    private final double maxSizeMB;

    public SizeLimitTransformation(int maxWidth, double maxSizeMB) {
        this.maxWidth = maxWidth;
        this.maxSizeMB = maxSizeMB;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // 1️⃣ 等比例缩放宽度
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        int targetWidth = maxWidth;
        float ratio = (float) targetWidth / width;
        // Width always becomes maxWidth, so narrower images are enlarged too: a 1440x2560 source
        // with maxWidth 720 gives ratio 0.5 and 720x1280.
        int targetHeight = (int) (height * ratio);

        Bitmap resized = Bitmap.createScaledBitmap(toTransform, targetWidth, targetHeight, true);

        // 2️⃣ 循环压缩 JPEG 直到大小满足
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        do {
            baos.reset();
            // An image with transparency keeps it as PNG, which ignores the quality.
            resized.compress(resized.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 5; // 每次减少5%
        } while (baos.size() / 1024.0 / 1024.0 > maxSizeMB && quality > 10);

        // 3️⃣ 转成 Bitmap 返回
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Different width or size limits give different keys, such as
        // "SizeLimitTransformation7202.0", so their results are cached apart.
        messageDigest.update(("SizeLimitTransformation" + maxWidth + maxSizeMB).getBytes());
    }
}
