/*
 * Click listener that dismisses the dialog it was built with; here it serves the back dialog's No
 * button.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DialogDismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
