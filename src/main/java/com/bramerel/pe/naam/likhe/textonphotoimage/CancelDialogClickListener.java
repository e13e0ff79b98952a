/*
 * Button listener that cancels the dialog it belongs to; Act_Slash uses it for the "No" answer of
 * its offline exit prompt, leaving the screen open.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public CancelDialogClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
