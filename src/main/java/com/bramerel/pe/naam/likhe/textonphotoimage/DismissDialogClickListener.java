/*
 * Click listener bound at construction to one dialog and dismisses it; Act_Slash's permission
 * dialog uses it for its later button, which closes without opening settings.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
