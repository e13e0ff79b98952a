package com.bramerel.pe.naam.likhe.textonphotoimage;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to MobileAds.initialize in Act_Sticker. Its onInitializationComplete() does nothing.
 */
public final class InitCompleteCallback implements OnInitializationCompleteListener {

	@Override
	public final void onInitializationComplete() {

	}

}
