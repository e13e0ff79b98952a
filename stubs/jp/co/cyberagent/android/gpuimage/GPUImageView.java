// Stand-in for GPUImage's view (a GL surface, not rebuilt): it shows its image drawn through the
// filter; c() redraws, a() returns the drawn image.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import filter.ImageFilter;

public class GPUImageView extends ImageView {
    private final a_2 gpuImage;
    private Bitmap image;
    public float ratio;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new a_2(context);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        c();
    }

    public void setFilter(ImageFilter filter) {
        gpuImage.c(filter);
        c();
    }

    public void c() {
        if (image != null) {
            setImageBitmap(gpuImage.a(image));
        }
    }

    public Bitmap a() throws InterruptedException {
        return gpuImage.a(image);
    }
}
