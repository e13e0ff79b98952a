/*
 * Lets the user step the size of the shared text view on the host screen up or down by 2 and
 * stores each new size. onCreateView inflates the layout, looks up the two buttons and the label,
 * and attaches one listener to each button. Both listeners change the shared fontSize field, apply
 * it to Text_Acts1.textView, update the label and commit the value under the "sizetxt" key. The
 * size begins at 50 for each new fragment instance and is only written to preferences here, not
 * read back.
 */
package app.font.picker;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;
import com.text.art.acts1.Text_Acts1;

public class FontSizeFragment extends Fragment {
    public ImageView minusButton;
    public ImageView plusButton;
    public SharedPreferences.Editor prefEditor;
    public SharedPreferences prefs;
    public TextView sizeLabel;
    public int savedSize = 0;
    public int fontSize = 50;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.texts_size_fragmnet, container, false);
        // Uses the application context's default preferences, so any other code reading "sizetxt"
        // from the default store sees the value written here.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        plusButton = (ImageView) rootView.findViewById(R.id.imgPlus);
        minusButton = (ImageView) rootView.findViewById(R.id.imgMinus);
        sizeLabel = (TextView) rootView.findViewById(R.id.txtFontSIze);
        plusButton.setOnClickListener(new IncreaseSizeListener());
        minusButton.setOnClickListener(new DecreaseSizeListener());
        return rootView;
    }

    public final class IncreaseSizeListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // There is no upper bound: 50 becomes 52, 54 and so on with each tap.
            fontSize += 2;
            savedSize = fontSize;
            Text_Acts1.textView.setTextSize((float) fontSize);
            sizeLabel.setText("fontSize: " + fontSize);
            // A new editor is taken on each click, and commit writes to storage at once, on the UI
            // thread, before onClick returns.
            prefEditor = prefs.edit();
            prefEditor.putInt("sizetxt", savedSize);
            prefEditor.commit();
        }
    }

    public final class DecreaseSizeListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Shrinks by 2 but never below 10
            if (fontSize - 2 >= 10) {
                fontSize -= 2;
                savedSize = fontSize;
                Text_Acts1.textView.setTextSize((float) fontSize);
                sizeLabel.setText("fontSize: " + fontSize);
            } else {
                // Reached when 2 less would drop below 10, as from 11 (9) or 10 (8). The size is
                // then pinned at 10, so taps at the floor keep storing 10.
                fontSize = 10;
                savedSize = 10;
                Text_Acts1.textView.setTextSize((float) fontSize);
                sizeLabel.setText("fontSize: " + fontSize);
            }
            // Runs after either branch, so the stored value always matches the size just applied.
            prefEditor = prefs.edit();
            prefEditor.putInt("sizetxt", savedSize);
            prefEditor.commit();
        }
    }
}
