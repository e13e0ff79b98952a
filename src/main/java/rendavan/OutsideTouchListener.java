/*
 * Forwards touches that fall outside a dialog's content area to the dialog as outside events. The
 * content bounds are rebuilt on each touch from the content view's position offset by the left and
 * top insets captured at construction. Touches inside return false and go on to normal handling.
 * Touches outside go to the dialog as a copied event, rewritten so the dialog's own outside-touch
 * handling recognises it.
 */
package rendavan;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftInset;
    public final int topInset;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.leftInset = rect.left;
        this.topInset = rect.top;
        // The scaled window touch slop is read once from the dialog's context and is used only to
        // place the rewritten event on older platforms.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        int insetLeft = this.leftInset;
        int left = contentView.getLeft();
        int insetTop = this.topInset;
        int top = contentView.getTop();
        // For example, insets of 16 and 24 with content at 0,0 sized 300 by 200 give a rectangle
        // from 16,24 to 316,224, so a touch at 10,50 counts as outside.
        RectF rectF = new RectF(insetLeft + left, insetTop + top, insetLeft + left + contentView.getWidth(), insetTop + top + contentView.getHeight());
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // A copy is changed rather than the original event, so the caller's event is left as it
        // was.
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // An up outside the content is turned into an outside action.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy becomes a down event placed just beyond the touch slop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            outsideEvent.setAction(MotionEvent.ACTION_DOWN);
            int slop = this.touchSlop;
            // Placing the point one pixel beyond the slop to the upper left puts it outside the
            // window by more than the slop, so the dialog sees it as out of bounds.
            outsideEvent.setLocation((-slop) - 1, (-slop) - 1);
        }
        // performClick is called before dispatch so accessibility sees the touch as a click.
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
