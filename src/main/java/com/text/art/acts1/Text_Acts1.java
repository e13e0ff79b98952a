/*
 * Mirrors every edit of inputView into textView. It shows one styling fragment at a time in
 * R.id.tabFragment, chosen by the selected tab's index. On Done, non-empty text is drawn from
 * textView at its current size into a bitmap that replaces the image in Act_Text_Dialog.textImage,
 * and the activity finishes either way. The static fields expose this activity and its two views,
 * and each new onCreate overwrites them.
 */
package com.text.art.acts1;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import app.font.picker.EmptyTabFactory;
import app.font.picker.FontSizeFragment;
import app.font.picker.PlainFragment;
import app.font.picker.ShaderFragment;
import app.font.picker.ShadowFragment;
import app.font.picker.TextColorFragment;
import app.font.picker.TypefaceSelectFragment;

import com.bramerel.pe.naam.likhe.textonphotoimage.Act_Text_Dialog;
import com.bramerel.pe.naam.likhe.textonphotoimage.R;

/**
 * The text editor: the typed text in a preview that the size, font, colour, texture and shadow tabs
 * style; Done puts the preview, as a bitmap, in Act_Text_Dialog.textImage.
 */
public class Text_Acts1 extends Activity {
    /**
     * Set in onCreate and never cleared, so after finish they still point at the last instance's
     * objects.
     */
    public static Text_Acts1 instance;
    public static Activity activity;
    public static TextView textView;
    public static EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
        setContentView(R.layout.activity_text_editor);
        textView = findViewById(R.id.txtPreview);
        inputView = findViewById(R.id.edtText);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, deletions included, so the preview always holds exactly
                // the typed text.
                textView.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Order matters here. The tab-change listener indexes this array by getCurrentTab, so it
        // has to follow the order of R.array.text_tabs, and a sixth tab would run past its end.
        final Fragment[] fragments = {new FontSizeFragment(), new TypefaceSelectFragment(), new TextColorFragment(),
                new ShaderFragment(), new ShadowFragment()};
        final PlainFragment pager = new PlainFragment(getFragmentManager());
        final TabHost tabHost = findViewById(R.id.tabHost);
        // A TabHost found by id, outside a TabActivity, needs setup() before addTab.
        tabHost.setup();
        EmptyTabFactory emptyTab = new EmptyTabFactory(this);
        for (String name : getResources().getStringArray(R.array.text_tabs)) {
            tabHost.addTab(tabHost.newTabSpec(name).setIndicator(name).setContent(emptyTab));
        }
        tabHost.setOnTabChangedListener(tag -> pager.show(R.id.tabFragment, fragments[tabHost.getCurrentTab()]));
        // No tab-change event fires for the tab already selected when the listener is attached, so
        // the first fragment is shown directly.
        pager.show(R.id.tabFragment, fragments[0]);
        findViewById(R.id.btnTextDone).setOnClickListener(v -> {
            // With empty text the existing text image is left as it was.
            if (inputView.length() > 0) {
                // Uses textView's laid-out size; a zero width or height makes createBitmap throw.
                Bitmap text = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
                textView.draw(new Canvas(text));
                Act_Text_Dialog.textImage.setImageBitmap(text);
            }
            finish();
        });
    }
}
