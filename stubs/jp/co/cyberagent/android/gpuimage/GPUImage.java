// Stand-in for GPUImage (a GL renderer, not rebuilt): getBitmapWithFilterApplied() draws a bitmap through the current
// filter's colour matrix with Android's ColorMatrixColorFilter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import filter.ImageFilter;

public class GPUImage {
    public ImageFilter filter;

    /**
     * The context is ignored, whereas GPUImage checks here for OpenGL ES 2.0 support and throws if
     * it is missing.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        if (filter != null && filter.colorMatrix() != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(filter.colorMatrix()));
        }
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
