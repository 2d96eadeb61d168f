/*
 * Binds the preference screen to a named file in one step of onCreate, then inflates the screen in
 * the next.
 */
package com.prisanex.shenmizhiwu;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen that the live-wallpaper picker opens. It stores into the preferences file that
 * MysticLife listens to, so each choice rebuilds the running scene.
 */
public class MysticLifeSettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// This must come before the XML is inflated, or the preferences would read and write the
		// default preferences file instead.
		getPreferenceManager().setSharedPreferencesName(MysticLife.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
