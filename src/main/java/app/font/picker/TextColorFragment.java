/*
 * Shows a grid of fixed colour swatches, plus a custom-picker cell at position 0, and sets the
 * shared text view's solid colour from a tap. The adapter inflates one cell per position from
 * colorHexes. A tap first removes any shader from the text view's paint and swaps the static flags
 * so colorPicked is set and ShaderFragment.shaderApplied is cleared. A tap on a swatch applies its
 * colour at once, while the first cell opens a colour dialog whose listener applies the chosen
 * colour later.
 */
package app.font.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import app.colorpicker.ColorPickerDialog;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.text.art.acts1.CircularColorView;
import com.text.art.acts1.Text_Acts1;

public class TextColorFragment extends Fragment {
    public Activity activity;
    /**
     * Index 0 is shown as the picker drawable, not as this colour; indexes 1 and up are parsed and
     * shown as swatches.
     */
    public String[] colorHexes = {"#f44236", "#e91d62", "#9b27b0", "#3e50b4", "#2095f2", "#019587", "#4baf4f", "#fdc006", "#663399", "#6A5ACD", "#8B4513", "#A0522D", "#A52A2A", "#B22222", "#BA55D3", "#BC8F8F", "#C0C0C0", "#C71585", "#CD5C5C", "#D2691E", "#DA70D6", "#DB7093", "#DC143C", "#DEB887", "#E9967A", "#F08080", "#F0E68C", "#F4A460", "#F5F5F5", "#FA8072", "#FDF5E6", "#FF00FF", "#FF1493", "#FF4500", "#FF69B4", "#FFA500", "#FFDEAD", "#FFF0F5", "#FFFF00", "#ADD8E6", "#98FB98", "#8B008B", "#7FFF00", "#8B0000", "#800080", "#696969", "#483D8B", "#4169E1", "#00BFFF", "#00FF7F", "#191970", "#20B2AA", "#2E8B57", "#2F4F4F", "#3CB371", "#4682B4", "#48D1CC", "#5F9EA0"};
    public Context context;
    public GridView colorGrid;
    /**
     * Static, holding the last solid colour applied, either from a swatch or from the dialog.
     */
    public static int selectedColor;
    public static boolean colorPicked = false;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Activity host = Text_Acts1.instance;
            this.activity = host;
            rootView = inflater.inflate(R.layout.texts_color_fragment, container, false);
            GridView gridView = rootView.findViewById(R.id.gvColor1);
            this.colorGrid = gridView;
            gridView.setAdapter(new ColorAdapter(host));
            this.colorGrid.setOnItemClickListener(new ColorClickListener());
        } catch (Exception e) {
            e.toString();
        }
        return rootView;
    }

    public final class ColorAdapter extends BaseAdapter {
        public ColorAdapter(Context context) {
            // Stores the context in the enclosing fragment's field, which getView then uses to
            // inflate cells.
            TextColorFragment.this.context = context;
        }

        @Override
        public final int getCount() {
            return colorHexes.length;
        }

        @Override
        public final Object getItem(int position) {
            return colorHexes[position];
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        @Override
        @SuppressLint("ViewHolder")
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call without reusing convertView.
            View view = LayoutInflater.from(context).inflate(R.layout.texts_file1, parent, false);
            CircularColorView cv = view.findViewById(R.id.colorFont);
            // The first cell shows the custom colour picker entry
            if (position == 0) {
                cv.setBackgroundResource(R.drawable.colorview);
            } else if (position > 0) {
                cv.setColor(Color.parseColor(colorHexes[position]));
            }
            return view;
        }
    }

    public final class ColorClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            colorPicked = true;
            ShaderFragment.shaderApplied = false;
            // The shader is cleared first, so the solid colour becomes visible and the text is not
            // left drawn with the bitmap texture.
            Text_Acts1.textView.getPaint().setShader((android.graphics.Shader) null);
            // Parsed for every tap, including position 0, where the value is not applied.
            int color = Color.parseColor(colorHexes[position]);
            if (position == 0) {
                // The text view keeps its current colour until the dialog reports a choice to
                // TextColorPickedListener.
                new ColorPickerDialog(activity, new TextColorPickedListener()).show();
            } else if (position > 0) {
                // For example, position 1 sets both selectedColor and the text colour from
                // colorHexes[1].
                selectedColor = Color.parseColor(colorHexes[position]);
                Text_Acts1.textView.setTextColor(color);
            }
        }
    }

    public final class TextColorPickedListener implements ColorPickerDialog.ColorPickedListener {
        @Override
        public final void onColorSelected(int color) {
            selectedColor = color;
            Text_Acts1.textView.setTextColor(color);
        }
    }
}
