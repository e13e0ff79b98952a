/*
 * Click listener that dismisses the dialog given to its constructor; it serves as the No button of
 * the delete dialog.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
