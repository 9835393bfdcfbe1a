// Stand-in for EasyPhotos (com.huantansheng.easyphotos): bitmap helpers (view snapshot, watermark).
package com.huantansheng.easyphotos.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class BitmapUtils {
    /** Draws the view as currently laid out into a new mutable bitmap. */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws watermark onto the bottom of image (which must be mutable). The watermark is scaled by
     * image width / srcWidth and placed offsetX from the left (or right) edge and offsetY above the bottom.
     */
    public static void addWatermark(Bitmap watermark, Bitmap image, int srcWidth, int offsetX, int offsetY, boolean addInLeft) {
        float scale = image.getWidth() / (float) srcWidth;
        int w = Math.round(watermark.getWidth() * scale);
        int h = Math.round(watermark.getHeight() * scale);
        int x = addInLeft ? Math.round(offsetX * scale) : image.getWidth() - w - Math.round(offsetX * scale);
        int y = image.getHeight() - h - Math.round(offsetY * scale);
        new Canvas(image).drawBitmap(watermark, null, new Rect(x, y, x + w, y + h), null);
    }
}
