/*
 * Closes the dialog it was built with when its view is clicked, and is used as the No button of
 * the back-press dialog.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
     
    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
