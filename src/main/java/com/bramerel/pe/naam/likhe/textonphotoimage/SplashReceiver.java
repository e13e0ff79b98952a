/*
 * Receiver that SplashAct registers for ACTION_UPDATE_DATA while resumed; onReceive ignores every
 * intent it is given.
 */
package com.bramerel.pe.naam.likhe.textonphotoimage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SplashReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context ctx, Intent intent) {}
}
