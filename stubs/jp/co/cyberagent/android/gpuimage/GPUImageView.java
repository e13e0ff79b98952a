// Stand-in for GPUImage's view (a GL surface, not rebuilt): it shows its image drawn through the
// filter; requestRender() redraws, capture() returns the drawn image.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import filter.ImageFilter;

public class GPUImageView extends ImageView {
    private final GPUImage gpuImage;
    private Bitmap image;
    public float ratio;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(ImageFilter filter) {
        gpuImage.setFilter(filter);
        requestRender();
    }

    public void requestRender() {
        if (image != null) {
            setImageBitmap(gpuImage.getBitmapWithFilterApplied(image));
        }
    }

    public Bitmap capture() throws InterruptedException {
        // Filters the stored bitmap at its own size, whereas GPUImageView reads back its rendered
        // surface at the view's size.
        return gpuImage.getBitmapWithFilterApplied(image);
    }
}
