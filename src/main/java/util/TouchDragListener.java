/*
 * Keeps the last raw pointer position between events. ACTION_DOWN makes the touched container the
 * current overlay: it writes the container's two children into Act_Main's static fields and shows
 * the delete button. ACTION_MOVE shifts the container by the finger's travel since the previous
 * event.
 */
package util;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.pe.naam.likhe.textonphotoimage.Act_Main;

/**
 * An overlay container's listener: a touch selects its overlay (the blurred image, child 1, over the
 * plain bitmap, child 0), shows the delete button, and a move drags the container.
 */
public class TouchDragListener implements View.OnTouchListener {
    private float lastX, lastY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Precondition: view is a ViewGroup whose child 0 is an ImageView holding a
            // BitmapDrawable and whose child 1 is an ImageView; any other layout throws
            // ClassCastException.
            ViewGroup container = (ViewGroup) view;
            Act_Main.overlayImage = (ImageView) container.getChildAt(1);
            Act_Main.blurSourceBitmap = ((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap();
            Act_Main.deleteButton.setVisibility(View.VISIBLE);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setX(view.getX() + event.getRawX() - lastX);
            view.setY(view.getY() + event.getRawY() - lastY);
        }
        // Also updated on down, so the first move measures from the touch point.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
