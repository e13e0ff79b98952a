/*
 * A LinearLayout row that implements Checkable so a choice-mode list can mark it. setChecked keeps
 * the flag and the background in step, and toggle goes through it.
 */
package com.text.art.acts1;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A list row that is checkable and shows its checked state as a highlight.
 */
public class Chl_Layout extends LinearLayout implements Checkable {
    private boolean checked;

    public Chl_Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Both branches set a background, so any background the row's layout gave it is replaced
        // on the first setChecked call.
        setBackgroundColor(checked ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
