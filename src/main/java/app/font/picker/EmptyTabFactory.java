/*
 * Supplies every TabHost tab with a blank View on the context given at construction, so the tab's
 * content area shows nothing of its own.
 */
package app.font.picker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public final class EmptyTabFactory extends Activity implements TabHost.TabContentFactory {
    public final Context context;

    public EmptyTabFactory(Context context) {
        this.context = context;
    }

    @Override
    public final View createTabContent(String s) {
        // Minimum width and height of zero keep the empty view from taking any space.
        View v = new View(this.context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
