/*
 * Builds a list of 33 font choices, shows them in a ListView, and applies the clicked font to the
 * shared text view in Text_Acts1. onCreateView inflates the layout, fills the list with FontItem
 * entries and attaches a FontAdapter built on the activity that Text_Acts1 holds statically. The
 * click listener joins the names of the checked rows and loads that name as a font asset. A loaded
 * non-default typeface is also kept in the static selectedTypeface.
 */
package app.font.picker;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.colorpicker.FontAdapter;
import app.colorpicker.FontItem;

import com.text.art.acts1.Text_Acts1;

import java.util.ArrayList;

public class TypefaceSelectFragment extends Fragment {
    public View rootView;
    public ListView typefaceListView;
    public FontAdapter typefaceAdapter;
    public ArrayList typefaceList;
    public Activity activity;
    /**
     * Static, so it is shared by every instance and outlives the fragment; choosing "Default" does
     * not reset it.
     */
    public static Typeface selectedTypeface;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            this.rootView = inflater
                    .inflate(com.bramerel.pe.naam.likhe.textonphotoimage.R.layout.texts_type_face, container, false);
            // The capacity matches the 33 entries: "Default" with id 1, then type1 to type32 with
            // ids 2 to 33, so a row's position is its id minus one, and position is what the
            // listener uses to index back into this list.
            this.typefaceList = new ArrayList(33);
            this.typefaceList.add(new FontItem(1L, "Default"));
            this.typefaceList.add(new FontItem(2L, "type1.ttf"));
            this.typefaceList.add(new FontItem(3L, "type2.ttf"));
            this.typefaceList.add(new FontItem(4L, "type3.ttf"));
            this.typefaceList.add(new FontItem(5L, "type4.ttf"));
            this.typefaceList.add(new FontItem(6L, "type5.ttf"));
            this.typefaceList.add(new FontItem(7L, "type6.ttf"));
            this.typefaceList.add(new FontItem(8L, "type7.ttf"));
            this.typefaceList.add(new FontItem(9L, "type8.ttf"));
            this.typefaceList.add(new FontItem(10L, "type9.ttf"));
            this.typefaceList.add(new FontItem(11L, "type10.ttf"));
            this.typefaceList.add(new FontItem(12L, "type11.ttf"));
            this.typefaceList.add(new FontItem(13L, "type12.ttf"));
            this.typefaceList.add(new FontItem(14L, "type13.ttf"));
            this.typefaceList.add(new FontItem(15L, "type14.ttf"));
            this.typefaceList.add(new FontItem(16L, "type15.ttf"));
            this.typefaceList.add(new FontItem(17L, "type16.ttf"));
            this.typefaceList.add(new FontItem(18L, "type17.ttf"));
            this.typefaceList.add(new FontItem(19L, "type18.ttf"));
            this.typefaceList.add(new FontItem(20L, "type19.ttf"));
            this.typefaceList.add(new FontItem(21L, "type20.ttf"));
            this.typefaceList.add(new FontItem(22L, "type21.ttf"));
            this.typefaceList.add(new FontItem(23L, "type22.ttf"));
            this.typefaceList.add(new FontItem(24L, "type23.ttf"));
            this.typefaceList.add(new FontItem(25L, "type24.ttf"));
            this.typefaceList.add(new FontItem(26L, "type25.ttf"));
            this.typefaceList.add(new FontItem(27L, "type26.ttf"));
            this.typefaceList.add(new FontItem(28L, "type27.ttf"));
            this.typefaceList.add(new FontItem(29L, "type28.ttf"));
            this.typefaceList.add(new FontItem(30L, "type29.ttf"));
            this.typefaceList.add(new FontItem(31L, "type30.ttf"));
            this.typefaceList.add(new FontItem(32L, "type31.ttf"));
            this.typefaceList.add(new FontItem(33L, "type32.ttf"));

            // The adapter and the asset loading in the listener both use this static activity, so
            // Text_Acts1.activity must already be set when this view is created.
            activity = Text_Acts1.activity;

            this.typefaceAdapter = new FontAdapter(activity, this.typefaceList);

            this.typefaceListView = (ListView) this.rootView.findViewById(com.bramerel.pe.naam.likhe.textonphotoimage.R.id.listViewTypeFace);
            typefaceListView.setAdapter(typefaceAdapter);
            typefaceListView.setItemsCanFocus(false);

            this.typefaceListView.setOnItemClickListener(new TypefaceClickListener());


        } catch (Exception localException2) {
            localException2.toString();
        }
        return this.rootView;
    }


    public final class TypefaceClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView parent, View view, int position, long id) {
            StringBuffer item = new StringBuffer("");
            boolean flag = true;
            // Keys are row positions; the array is null when the list has no choice mode, and then
            // a click changes nothing.
            SparseBooleanArray checked = typefaceListView.getCheckedItemPositions();
            if (checked != null) {
                int n = checked.size();
                // Only entries whose value is true are joined, e.g. positions 0 and 3 checked give
                // "Default, type3.ttf".
                for (int i = 0; i < n; i++) {
                    int k = checked.keyAt(i);
                    if (checked.valueAt(i)) {
                        // flag stays true until the first name is appended, so the separator only
                        // goes between names.
                        if (!flag) {
                            item.append(", ");
                        }
                        FontItem stickerItem = (FontItem) typefaceList.get(k);
                        item.append(stickerItem.fontName);
                        flag = false;
                    }
                }

                String val = item.toString();

                // Only the exact string "Default" maps to the system font; any other joined string
                // is taken as an asset path.
                if (val.equals("Default")) {
                    Text_Acts1.textView.setTypeface(Typeface.DEFAULT);
                } else {
                    // Typeface.createFromAsset throws when no asset has that name, and unlike
                    // onCreateView this method catches nothing.
                    final Typeface tf = Typeface.createFromAsset(activity.getAssets(), val);
                    // A second Typeface is loaded from the same asset rather than reusing tf.
                    selectedTypeface = Typeface.createFromAsset(activity.getAssets(), val);

                    Text_Acts1.textView.setTypeface(tf);

                }
            }

        }
    }

}
