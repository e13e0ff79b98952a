// Stand-in for the crop view library: it shows the bitmap with a crop box that a finger moves (inside
// the box) or resizes (near its lower-right corner); with a fixed ratio setAspectRatio(w, h) the box
// keeps it; getCroppedImage() returns the boxed pixels.
package com.image.cropviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Paint boxPaint = new Paint();
    private Bitmap bitmap;
    private boolean fixedRatio;
    private int ratioWidth = 1, ratioHeight = 1;
    private boolean resizing;
    private float lastX, lastY;
    /** The crop box, in bitmap pixels. */
    public final RectF box = new RectF();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.WHITE);
        boxPaint.setStrokeWidth(4);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        resetBox();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedRatio = fixed;
        resetBox();
    }

    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        resetBox();
    }

    /** The whole bitmap, or with a fixed ratio the largest centred box of that ratio. */
    private void resetBox() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        if (fixedRatio) {
            width = Math.min(width, height * ratioWidth / ratioHeight);
            height = width * ratioHeight / ratioWidth;
        }
        float left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
        box.set(left, top, left + width, top + height);
        invalidate();
    }

    public Bitmap getCroppedImage() {
        int left = Math.round(box.left), top = Math.round(box.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, Math.round(box.right) - left),
                Math.max(1, Math.round(box.bottom) - top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF shown = new RectF();
        getImageMatrix().mapRect(shown, box);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, boxPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float corner = Math.min(box.width(), box.height()) / 4;
            resizing = Math.abs(point[0] - box.right) < corner && Math.abs(point[1] - box.bottom) < corner;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = point[0] - lastX, dy = point[1] - lastY;
            if (resizing) {
                float right = Math.max(box.left + 1, Math.min(bitmap.getWidth(), box.right + dx));
                float bottom = fixedRatio ? box.top + (right - box.left) * ratioHeight / ratioWidth
                        : Math.max(box.top + 1, Math.min(bitmap.getHeight(), box.bottom + dy));
                if (bottom <= bitmap.getHeight()) {
                    box.right = right;
                    box.bottom = bottom;
                }
            } else {
                box.offset(Math.max(-box.left, Math.min(bitmap.getWidth() - box.right, dx)),
                        Math.max(-box.top, Math.min(bitmap.getHeight() - box.bottom, dy)));
            }
            invalidate();
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }
}
