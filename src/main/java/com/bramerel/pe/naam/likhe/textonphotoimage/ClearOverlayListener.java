/*
 * Removes the current overlay when it exists: it empties the overlay's parent layout, drops that
 * layout's touch listener and clears the static overlayImage. It also hides the delete button and
 * the seek panel and marks the panel as hidden, and it does nothing when there is no overlay.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.view.View;
import android.widget.RelativeLayout;

public final class ClearOverlayListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (Act_Main.overlayImage != null) {
            Act_Main.overlayImage.setImageBitmap(null);
            RelativeLayout layout = (RelativeLayout) Act_Main.overlayImage.getParent();
            layout.removeAllViews();
            layout.setOnTouchListener(null);
            Act_Main.overlayImage = null;
            Act_Main.deleteButton.setVisibility(View.INVISIBLE);
            Act_Main.seekLayout.setVisibility(View.GONE);
            Act_Main.seekPanelHidden = Boolean.TRUE;
        }
    }
}
