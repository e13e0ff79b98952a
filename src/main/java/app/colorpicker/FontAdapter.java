/*
 * Turns a list of FontItem entries into list rows. Each row shows the font's name, drawn in that
 * font loaded from the app's assets by that name, and shows whether the ListView has that position
 * checked.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.text.art.acts1.Chl_Layout;

import java.util.List;

public final class FontAdapter extends ArrayAdapter<FontItem> {

    public Context context;

    public FontAdapter(Context context, List<FontItem> values) {
        super(context, 0, values);
        this.context = context;
    }

    @SuppressLint("ViewHolder")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated for every position from texts_listview_item, with attachToRoot
        // false so the ListView adds the row itself.
        View theView = inflater.inflate(R.layout.texts_listview_item, parent, false);

        TextView txtFont = (TextView) theView.findViewById(R.id.txtFont);
        Chl_Layout mLayout = (Chl_Layout) theView.findViewById(R.id.layouts);

        FontItem c = getItem(position);
        String temp = c.fontName;
        txtFont.setText(temp);
        Typeface typeface = c.fontName != "Default" ? Typeface.createFromAsset(context.getAssets(), temp) : Typeface.DEFAULT;
        txtFont.setTypeface(typeface);
        // The parent must be a ListView, because it is cast to one to read the checked state.
        boolean isChecked = ((ListView) parent).isItemChecked(position);
        mLayout.setChecked(isChecked);
        return theView;
    }

}
