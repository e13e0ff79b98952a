/*
 * Edits the drop shadow of the shared text view: one button opens a colour picker and three seek
 * bars set radius, x offset and y offset. The four shadow values are static, so they outlive any
 * single fragment instance and are shared by every listener. Each listener changes one value and
 * then calls setShadowLayer with all four, so the other three settings are kept. The seek bars are
 * set to 1, 10 and 10 before their listeners are attached, so building the view does not change
 * the text view's shadow.
 */
package app.font.picker;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import app.colorpicker.ColorPickerDialog;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.text.art.acts1.Text_Acts1;

public class ShadowFragment extends Fragment {
    public Activity activity;
    public Button colorButton;
    public SeekBar dxSeekBar;
    public SeekBar dySeekBar;
    public SeekBar radiusSeekBar;
    /**
     * Defaults match the seek bars' starting positions; if earlier changes altered these, a newly
     * built fragment still shows 1, 10 and 10 while the statics keep the earlier values.
     */
    public static float shadowRadius = 1.0f;
    public static int shadowColor = Color.parseColor("#000000");
    public static float shadowDx = 10.0f;
    public static float shadowDy = 10.0f;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The host activity instance is read from a static field and used as the dialog's
            // context.
            activity = Text_Acts1.instance;
            rootView = inflater.inflate(R.layout.texts_shadow_fragment, container, false);
            colorButton = rootView.findViewById(R.id.btnColors1);
            Button pickButton = rootView.findViewById(R.id.btnPickColors);
            radiusSeekBar = rootView.findViewById(R.id.seekBarText1);
            dxSeekBar = rootView.findViewById(R.id.seekBarTextX);
            dySeekBar = rootView.findViewById(R.id.seekBarTextY);
            pickButton.setOnClickListener(new ShadowColorClickListener());
            // Called before setOnSeekBarChangeListener, so these starting positions do not fire
            // the listeners.
            radiusSeekBar.setProgress(1);
            dxSeekBar.setProgress(10);
            dySeekBar.setProgress(10);
            radiusSeekBar.setOnSeekBarChangeListener(new ShadowRadiusListener());
            dxSeekBar.setOnSeekBarChangeListener(new ShadowDxListener());
            dySeekBar.setOnSeekBarChangeListener(new ShadowDyListener());
        } catch (Exception e) {
            e.toString();
        }
        // Returned even when setup threw, so the view may be partly wired or null.
        return rootView;
    }

    public final class ShadowColorClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // The chosen colour reaches the text view later, in onColorSelected, not on this
            // click.
            new ColorPickerDialog(activity, new ShadowColorPickedListener()).show();
        }

        public final class ShadowColorPickedListener implements ColorPickerDialog.ColorPickedListener {
            @Override
            public final void onColorSelected(int color) {
                shadowColor = color;
                // The button shows the chosen colour as a swatch next to the picker.
                colorButton.setBackgroundColor(color);
                Text_Acts1.textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        }
    }

    public final class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // Progress maps straight to the blur radius in pixels; progress 0 gives radius 0,
                // which removes the shadow layer from the paint.
                shadowRadius = (float) progress;
                Text_Acts1.textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            } catch (Exception e) {
                e.toString();
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public final class ShadowDxListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress becomes the horizontal offset, e.g. 25 moves the shadow 25 pixels right; it
            // has no try block, unlike the other two bars.
            shadowDx = (float) progress;
            Text_Acts1.textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    public final class ShadowDyListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            try {
                // Progress becomes the vertical offset, so values from the bar only move the
                // shadow down.
                shadowDy = (float) progress;
                Text_Acts1.textView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            } catch (Exception e) {
                e.toString();
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
