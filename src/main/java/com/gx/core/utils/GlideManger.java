package com.gx.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Shared Glide request options.
 */
public class GlideManger {

    /** Plain images, cached on disk in their original and resized forms. */
    public static final RequestOptions OPTIONS_IMAGE = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    /** Cropped to a circle (avatars). */
    public static final RequestOptions OPTIONS_IMAGE_CIRCLE = RequestOptions.circleCropTransform();

    public static RequestOptions optionsCircle(Context context) {
        return RequestOptions.circleCropTransform();
    }

    /**
     * Centre-cropped with rounded corners, radii in dp: top corners topRadius, bottom corners
     * bottomRadius (0 keeps them square).
     */
    public static RequestOptions optionsRoundCornerCenterCrop(Context context, int topRadius, int bottomRadius) {
        return new RequestOptions().transforms(new CenterCrop(),
                new RoundCorners(Kits.Dimens.dpToPxInt(context, topRadius), Kits.Dimens.dpToPxInt(context, bottomRadius)));
    }

    private static class RoundCorners extends BitmapTransformation {
        private final float top;
        private final float bottom;

        RoundCorners(float top, float bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            result.setHasAlpha(true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()),
                    new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(("GlideManger.RoundCorners" + top + "," + bottom).getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof RoundCorners && ((RoundCorners) o).top == top && ((RoundCorners) o).bottom == bottom;
        }

        @Override
        public int hashCode() {
            return Float.floatToIntBits(top) * 31 + Float.floatToIntBits(bottom);
        }
    }
}
