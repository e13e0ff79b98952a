/*
 * Checks the status and shayari browsing screens. Act_Catagory1 shows a grid of categories whose
 * kind comes from the static AppConfig.categoryType, and a click starts Act_Catagory2, which lists
 * texts from the bundled SQLite database. Robolectric records started activities rather than
 * launching them, so pick() rebuilds Act_Catagory2 from the captured intent. Rows are inflated
 * straight from the list adapter so their copy and share buttons can be clicked.
 */
package com.ralralin.status.shayari;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.pe.naam.likhe.textonphotoimage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.AppConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusShayariTest {
    static Act_Catagory1 categories(int type) {
        // Set before building, because the screen reads it while it is being created.
        AppConfig.categoryType = type;
        return Robolectric.buildActivity(Act_Catagory1.class).setup().get();
    }

    static Act_Catagory2 pick(int type, int position) {
        Act_Catagory1 screen = categories(type);
        GridView grid = screen.findViewById(R.id.gvCatagoryImage);
        // The grid position is also passed as the item id; only the opened class is asserted here.
        grid.performItemClick(null, position, position);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Act_Catagory2.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(Act_Catagory2.class, opened).setup().get();
    }

    static View row(Act_Catagory2 screen, int position) {
        ListView list = screen.findViewById(R.id.listViewStatus);
        // A null convertView makes the adapter build a new row on every call.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.itemText1)).getText().toString();
    }

    @Test
    public void statusShowsFourteenCategoriesAndShayariNineteen() {
        ListAdapter status = ((GridView) categories(1).findViewById(R.id.gvCatagoryImage)).getAdapter();
        assertEquals(14, status.getCount());
        ListAdapter shayari = ((GridView) categories(2).findViewById(R.id.gvCatagoryImage)).getAdapter();
        assertEquals(19, shayari.getCount());
    }

    @Test
    public void aStatusCategoryListsItsColumn() {
        // Grid position 5 is the sixth category, so its first line reads "Status 6".
        Act_Catagory2 screen = pick(1, 5);
        ListView list = screen.findViewById(R.id.listViewStatus);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Status 6, line 1", text(row(screen, 0)));
    }

    @Test
    public void aShayariCategoryListsItsRows() {
        Act_Catagory2 screen = pick(2, 4);
        ListView list = screen.findViewById(R.id.listViewStatus);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Shayari 5, line 1", text(row(screen, 0)));
        assertEquals("Shayari 5, line 2", text(row(screen, 1)));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardButNotAnEmptyOne() {
        Act_Catagory2 screen = pick(2, 0);
        // itemImg2 is the copy button.
        row(screen, 1).findViewById(R.id.itemImg2).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Shayari 1, line 2", clipboard.getText().toString());
        assertEquals("Copy Successfully", ShadowToast.getTextOfLatestToast());

        // Flags 0 is OPEN_READWRITE; the empty row joins cat_id 1 and becomes the third row of the
        // first shayari category.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(screen.getDatabasePath("hindidatabase.sqlite").getPath(), null, 0);
        database.execSQL("INSERT INTO hindishayaritable (cat_id, shayari) VALUES (1, '')");
        database.close();
        // Cleared so the earlier "Copy Successfully" toast cannot satisfy the next check.
        ShadowToast.reset();
        Act_Catagory2 again = pick(2, 0);
        row(again, 2).findViewById(R.id.itemImg2).performClick();
        // Copying the empty row leaves the earlier text on the clipboard and shows no toast.
        assertEquals("Shayari 1, line 2", clipboard.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheTextAndBackReturnsToTheCategories() {
        Act_Catagory2 screen = pick(1, 0);
        // itemImg1 shares: the started chooser carries the sending intent in EXTRA_INTENT with the
        // row's text.
        row(screen, 2).findViewById(R.id.itemImg1).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Status 1, line 3", send.getStringExtra(Intent.EXTRA_TEXT));
        // Back explicitly starts Act_Catagory1 and finishes this screen.
        screen.onBackPressed();
        assertEquals(Act_Catagory1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
