/*
 * Keeps the last raw pointer position and the last finger span across events. A non-zero lastSpan
 * marks a pinch in progress. Single-finger moves drag the view only while lastSpan is 0, and the
 * next ACTION_DOWN resets it.
 */
package util;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view, two fingers scale it by the change of their distance.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // The view's own coordinates shrink and grow with its scale: measure on the screen.
            float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
            // The first two-finger event only records the span. After that, each move scales by
            // the ratio: a span going from 200 to 300 turns scale 1.0 into 1.5 on both axes.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan > 0) {
                view.setScaleX(view.getScaleX() * span / lastSpan);
                view.setScaleY(view.getScaleY() * span / lastSpan);
            }
            lastSpan = span;
        } else {
            // After a pinch, the one remaining finger moves nothing, so lifting a finger does not
            // make the view jump.
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastSpan == 0) {
                view.setX(view.getX() + event.getRawX() - lastX);
                view.setY(view.getY() + event.getRawY() - lastY);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastSpan = 0;
            }
            // Raw screen coordinates stay steady while the view itself moves, so each delta is the
            // finger's real travel.
            lastX = event.getRawX();
            lastY = event.getRawY();
        }
        return true;
    }
}
