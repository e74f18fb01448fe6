package com.seldatix.game.tabooespana;

import android.app.Activity;
import android.os.Bundle;

/**
 * Rules screen: the layout holds the whole text.
 */
public class Istruzioni extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No state is read or kept; the screen only shows its layout.
		setContentView(R.layout.activity_istruzioni);
	}
}
