package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Interface used to allow the user to select a color. The interface is composed of a large circular swatch, within which the user can select a hue and
 * saturation, and a ring on the right side which allows the user to select a value.
 */
public final class ColorWheel extends View {
    /**
     * Current color, in HSV format.
     */
    public float[] hsv = {0, 0, 1};

    /**
     * Creates the widget and its paints, paths and rectangles.
     */
    public ColorWheel(Context context) {
        super(context);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2);
        circlePaint.setARGB(128, 0, 0, 0);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        // Style and color are set on every draw, because the arrow is filled and then stroked with
        // this one paint.
        arrowPaint = new Paint();

        wheelPaint = new Paint();
        wheelPaint.setAntiAlias(true);
        wheelPaint.setDither(true);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setDither(true);

        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);

        colorArcPath = new Path();
        valueArcPath = new Path();

        arrowPath = new Path();

        outerRect = new RectF();
        innerRect = new RectF();
        knobRect = new RectF();
    }

    /**
     * Use to respond to size change events.
     *
     * @param width  The current width of the ColorWheel.
     * @param height The current height of the ColorWheel.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Every size here comes from width alone, and onMeasure keeps the view square. Example,
        // width 400: indicatorWidth 16, wheelRadius 200 - 8 - 16 = 176, ringRadius 136,
        // innerRadius 116, swatch bitmap 232 px.
        int x = width / 2;
        int y = height / 2;

        /* We base our ring sizes off of the width. */
        int p = width * 5 / 100;
        int q = width * 2 / 100;
        indicatorWidth = width * 4 / 100;

        int u = width * 10 / 100;
        wheelRadius = x - q - indicatorWidth;
        ringRadius = wheelRadius - u;
        innerRadius = ringRadius - p;

        /* Initialize our large outer ring RectF. */
        outerRect.set(x - wheelRadius, y - wheelRadius, x + wheelRadius, y + wheelRadius);

        /* Initialize our inner ring RectF. */
        innerRect.set(x - ringRadius, y - ringRadius, x + ringRadius, y + ringRadius);

        /* Create a bitmap capable of holding our color sweep. This is only done when the size of the widget changes. */
        int s = innerRadius * 2;

        Bitmap bmp = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        int[] colors = new int[13];
        float[] ringHsv = {0, 1, 1};

        /* Sample the hue every 30 degrees, starting at 180, and close the sweep with the first color. */
        for (int i = 0; i < 13; ++i) {
            // i = 0 gives hue 180 and i = 6 gives 0. The sweep starts at 3 o'clock, so 3 o'clock
            // shows hue 180, matching the atan2 + 180 mapping in onTouchEvent.
            ringHsv[0] = ((360 + i * 30) + 180) % 360;
            colors[i] = Color.HSVToColor(ringHsv);
        }
        // i = 12 already yields hue 180. Copying colors[0] makes both ends of the sweep meet
        // exactly.
        colors[12] = colors[0];
        // The radial layer fades from opaque white at the center to clear at innerRadius.
        // Saturation therefore runs from 0 at the center to 1 at the rim, as onTouchEvent reads
        // dist / innerRadius.
        ComposeShader shader = new ComposeShader(new SweepGradient(s / 2, s / 2, colors, null), new RadialGradient(s / 2, s / 2, innerRadius, 0xFFFFFFFF,
                                                                                                                   0x00FFFFFF, Shader.TileMode.CLAMP),
                                                 PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(shader);

        /* Paint the swatch onto its own bitmap. */
        Canvas c = new Canvas(bmp);
        c.drawCircle(s / 2, s / 2, innerRadius, wheelPaint);
        wheelBitmap = bmp;

        /* Rotate the value gradient 270 degrees around the center. */
        rotationMatrix = new Matrix();
        // SweepGradient starts at 3 o'clock and runs clockwise. Rotating by 270 puts black at 12
        // o'clock and the full-value color at 6 o'clock, matching valRad = PI * (v - 0.5).
        rotationMatrix.preRotate(270, x, y);

        /* Initialize our paths for drawing the color and value arcs. */
        colorArcPath.reset();
        valueArcPath.reset();
        colorArcPath.arcTo(outerRect, 270, -180);
        colorArcPath.arcTo(innerRect, 90, 180);
        valueArcPath.arcTo(outerRect, 270, 180);
        valueArcPath.arcTo(innerRect, 90, -180);
    }

    /**
     * Gets the color currently displayed by the widget.
     *
     * @return Returns the color displayed by the widget.
     */
    public int getColor() {
        // The result is always opaque, since HSVToColor uses alpha 255.
        return Color.HSVToColor(hsv);
    }

    /**
     * Use to render the ColorWheel on a Canvas.
     *
     * @param canvas The Canvas on which to render the ColorWheel.
     */
    @Override
    @SuppressLint("DrawAllocation")
    public final void onDraw(Canvas canvas) {
        // Relies on onSizeChanged having set wheelBitmap, rotationMatrix and the radii.
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        /* Draw the hue/saturation swatch. */
        canvas.drawBitmap(wheelBitmap, centerX - innerRadius, centerY - innerRadius, null);

        /* Draw the arc filled with the currently selected color. */
        colorPaint.setColor(Color.HSVToColor(hsv));
        canvas.drawPath(colorArcPath, colorPaint);

        /* Create a gradient from black through the current hue and saturation at full value to white. */
        float[] h = {0, 0, 0};
        h[0] = hsv[0];
        h[1] = hsv[1];
        h[2] = 1;
        // Rebuilt on each draw because the middle color follows the current hue and saturation.
        int[] colors = {0xFF000000, Color.HSVToColor(h), 0xFFFFFFFF};
        Shader shader = new SweepGradient(centerX, centerY, colors, null);
        shader.setLocalMatrix(rotationMatrix);
        valuePaint.setShader(shader);

        /* Draw the inner value ring. */
        canvas.drawPath(valueArcPath, valuePaint);

        /* Draw the circle knob on the swatch which tracks the currently selected hue and saturation. */
        double rad = (float) Math.toRadians(hsv[0]);
        // Knob diameter is 7.5% of innerRadius, about 8.7 px for innerRadius 116.
        float w = innerRadius * .075f;
        // Inverse of onTouchEvent: the angle is hue - 180, and cos(hue - 180) = -cos(hue).
        // Example: hue 0, saturation 1 puts the knob innerRadius to the left of center.
        float cX = centerX + ((int) (-Math.cos(rad) * hsv[1] * innerRadius));
        float cY = centerY + ((int) (-Math.sin(rad) * hsv[1] * innerRadius));
        float left = (int) (cX - w / 2);
        float top = (int) (cY - w / 2);
        knobRect.set(left, top, left + w, top + w);
        canvas.drawOval(knobRect, circlePaint);

        /* Draw the small line which tracks the currently selected value. */
        float[] lineHsv = new float[3];
        lineHsv[0] = 0;
        lineHsv[1] = 0;
        // Inverting value keeps the line white over the dark top of the ring and black near the
        // bright bottom.
        lineHsv[2] = 1 - hsv[2];
        linePaint.setColor(Color.HSVToColor(lineHsv));
        // v = 0 points to 12 o'clock, 0.5 to 3 o'clock and 1 to 6 o'clock. The line spans
        // ringRadius to wheelRadius.
        double valRad = Math.PI * ((hsv[2] - 0.5f));
        float cos = (float) Math.cos(valRad);
        float sin = (float) Math.sin(valRad);
        canvas.drawLine(centerX + ringRadius * cos, centerY + ringRadius * sin, centerX + wheelRadius * cos, centerY + wheelRadius * sin, linePaint);

        int indicatorWidth = this.indicatorWidth;
        // indicatorWidth is width * 4 / 100, so views narrower than 25 px draw no arrow.
        if (indicatorWidth > 0) {
            /* Draw an arrow just outside the ring, pointing at the currently selected value. */
            int centerX2 = getWidth() / 2;
            int centerY2 = getHeight() / 2;
            double valRad2 = Math.PI * ((hsv[2] - 0.5f));
            /* The arrow's two outer corners lie a fixed angle to either side of the value angle. */
            double valRad_a = valRad2 + 0.032724923474893676;
            double valRad_b = valRad2 - 0.032724923474893676;
            double x_s = Math.cos(valRad2) * wheelRadius;
            double y_s = Math.sin(valRad2) * wheelRadius;
            double x_a = Math.cos(valRad_a) * (wheelRadius + indicatorWidth);
            double y_a = Math.sin(valRad_a) * (wheelRadius + indicatorWidth);
            double x_b = Math.cos(valRad_b) * (wheelRadius + indicatorWidth);
            double y_b = Math.sin(valRad_b) * (wheelRadius + indicatorWidth);

            /* Set up a triangular Path with its tip on the outer edge of the ring. */
            arrowPath.reset();
            arrowPath.moveTo((float) x_s + centerX2, (float) y_s + centerY2); /* Start path at the tip on the ring's edge. */
            arrowPath.lineTo((float) x_a + centerX2, (float) y_a + centerY2); /* Draw the outer line of the arrow. */
            arrowPath.lineTo((float) x_b + centerX2, (float) y_b + centerY2); /* Draw the other outer line of the arrow. */
            arrowPath.lineTo((float) x_s + centerX2, (float) y_s + centerY2); /* Complete the triangle. */

            /* Draw the arrow with the current color as the fill color, and black for the outer stroke. */
            arrowPaint.setColor(Color.HSVToColor(hsv));
            arrowPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(arrowPath, arrowPaint);

            // Stroked after the fill so the black outline stays on top.
            arrowPaint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStrokeJoin(Paint.Join.ROUND);
            arrowPaint.setColor(0xFF000000);
            canvas.drawPath(arrowPath, arrowPaint);
        }
    }

    /**
     * Callback that measures the view for display.
     *
     * @param widthSpec  The horizontal space requirements as imposed by the parent. The requirements are encoded with MeasureSpec.
     * @param heightSpec The vertical space requirements as imposed by the parent. The requirements are encoded with MeasureSpec.
     */
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        /* Use the smallest dimension of either the { width, height } measurement to enforce our square aspect ratio. */
        int measuredWidth = MeasureSpec.getSize(widthSpec);
        int measuredHeight = MeasureSpec.getSize(heightSpec);
        int measureDimension = Math.min(measuredWidth, measuredHeight);

        setMeasuredDimension(measureDimension, measureDimension);
    }

    /**
     * Used in the instance that the ColorWheel is saved and restored.
     *
     * @param state The serialized view state.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            /* Deserialize the bundle. */
            Bundle bundle = (Bundle) state;
            // Keys must match those written in onSaveInstanceState.
            hsv = bundle.getFloatArray("color");

            /* Activate the constructed state. */
            super.onRestoreInstanceState(bundle.getParcelable("super"));
        } else
            super.onRestoreInstanceState(state);
    }

    /**
     * Used in the instance that the ColorWheel is saved and restored.
     *
     * @return The serialized view state.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putFloatArray("color", hsv);
        bundle.putParcelable("super", super.onSaveInstanceState());

        return bundle;
    }

    /**
     * Use to respond to user input events.
     *
     * @param event The touch gesture event.
     * @return Returns true if the event was handled, otherwise false.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Consuming ACTION_DOWN is what lets this view receive the MOVE events that follow.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            /* Down and move events are always consumed; the color only changes inside the swatch or the value ring. */
            int touchX = (int) event.getX();
            int x = touchX - getWidth() / 2;
            int y = (int) event.getY() - getHeight() / 2;
            double dist = Math.sqrt(x * x + y * y);

            if (dist <= innerRadius) {
                /* Swatch selection. */
                hsv[0] = (float) (Math.toDegrees(Math.atan2(y, x)) + 180);
                hsv[1] = Math.max(0.f, Math.min(1.f, (float) (dist / innerRadius)));
            } else if ((touchX >= getWidth() / 2) && (dist >= ringRadius)) {
                /* Value selection. */
                hsv[2] = (float) Math.max(0, Math.min(1.0, Math.atan2(y, x) / Math.PI + 0.5));
            } else
                return true;

            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the color of this widget.
     *
     * @param color The color to use for this widget.
     */
    public void setColor(int color) {
        // Writes into the existing hsv array and drops alpha. It does not call invalidate().
        Color.colorToHSV(color, hsv);
    }

    /**
     * The paint used for the knob marking the selected point in the color swatch.
     */
    public Paint circlePaint;
    /**
     * The inner radius of the value ring, in pixels.
     */
    public int ringRadius;
    /**
     * The radius of the swatch, in pixels.
     */
    public int innerRadius;
    /**
     * The outer radius of the value ring, in pixels.
     */
    public int wheelRadius;
    /**
     * The width of the indicator arrow used to indicate the value selected, in pixels.
     */
    public int indicatorWidth;
    /**
     * The necessary transformation for mapping the value gradient the color swatch.
     */
    public Matrix rotationMatrix;
    /**
     * The rectangle enclosing the outer edge of the rings.
     */
    public RectF outerRect;
    /**
     * The rectangle enclosing the inner edge of the rings.
     */
    public RectF innerRect;
    /**
     * The rectangle used to indicate the selected hue and saturation.
     */
    public RectF knobRect;
    /**
     * The paint for the arc showing the selected color.
     */
    public Paint colorPaint;
    /**
     * The paint used for drawing the gradient to indicate the currently selected value.
     */
    public Paint valuePaint;
    /**
     * The paint used for drawing the hue and saturation swatch.
     */
    public Paint wheelPaint;
    /**
     * Paint used for the 'clock hand' which tracks the current value inside of the color wheel.
     */
    public Paint linePaint;
    /**
     * Paint used for the arrow that tracks the current value at the periphery of the view.
     */
    public Paint arrowPaint;
    /**
     * The path of the arc filled with the selected color.
     */
    public Path colorArcPath;
    /**
     * The path of the value drawn around the ring.
     */
    public Path valueArcPath;
    /**
     * Used to render a path for the arrow at the periphery of the widget showing the currently selected value.
     */
    public Path arrowPath;
    /**
     * Bitmap holding the rendered hue and saturation swatch.
     */
    public Bitmap wheelBitmap;
}
