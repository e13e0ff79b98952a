package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class ColorPickerDialog extends AlertDialog {
    public interface ColorPickedListener {
        void onColorSelected(int color);
    }

    /**
     * Callback to listen for when the user selects a new color.
     */
    public final ColorPickedListener callback;
    /**
     * The widget used to choose the color.
     */
    public ColorWheel colorWheel;
    /**
     * Click listener for "cancel"/"ok" buttons.
     */
    public final class ButtonClickListener implements DialogInterface.OnClickListener {
        /**
         * Use to respond to a button click.
         *
         * @param dialog The dialog itself.
         * @param which  The button index.
         */
        @Override public final void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case BUTTON_NEGATIVE:
                    /* Cancel. */
                    dialog.dismiss();
                    break;

                case BUTTON_POSITIVE:
                    /* Ok. */
                    callback.onColorSelected(colorWheel.getColor());
                    break;
            }
        }
    }

    /**
     * Click listener for "cancel"/"ok" buttons.
     */
    public ButtonClickListener clickListener = new ButtonClickListener();
    /**
     * Constructor.
     *
     * @param context  The context in which to make the dialog.
     * @param callback The callback for when the user selects the color.
     */
    public ColorPickerDialog(final Context context, final ColorPickedListener callback) {
        super(context);

        this.callback = callback;

        try {
            ViewGroup viewGroup = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Centering matters because ColorWheel measures itself square, smaller than the
            // full-size params on one axis.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            colorWheel = new ColorWheel(context);
            // White is hsv {0, 0, 1}: the knob starts at the swatch center with value at full.
            colorWheel.setColor(Color.WHITE);
            viewGroup.addView(colorWheel, params);

            // clickListener is a field initializer, so it already ran right after super(context)
            // and is set here.
            setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), clickListener);
            setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), clickListener);

            setView(viewGroup);
        } catch (Exception ex) {
            ex.toString();
        }
    }
}
