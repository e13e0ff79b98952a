package com.bramerel.pe.naam.likhe.textonphotoimage;

import y3.b_2;

/**
 * Passed to MobileAds.a in Act_Sticker. Its a() does nothing.
 */
public final class InitCompleteCallback implements b_2 {

	@Override
	public final void a() {

	}

}
