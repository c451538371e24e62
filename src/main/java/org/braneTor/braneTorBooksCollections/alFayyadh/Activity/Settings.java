/*
 * Shows a preference screen loaded from XML, with the latest and local data versions from shared
 * preferences, a summary of the interface language, and an About entry whose listener can call
 * openHelp. Between onResume and onPause it listens for preference changes. A change to AppLang
 * applies the locale through BookDatabase, re-runs onCreate so the strings are rebuilt, and sets
 * RESULT_OK for the caller.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.BookDatabase;
import unnamed.SettingsPreferenceClickListener;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	
	private final Settings activity = this;
	private ListPreference langPref;
	private Preference aboutPref;
	private Preference lastVerPref;
	private Preference localVerPref;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		langPref = (ListPreference) findPreference("AppLang");
		lastVerPref = findPreference("LastVer");
		localVerPref = findPreference("LocalVer");

		// version check
		float lastVer = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LastVer", 1.1f);
		float localVer = PreferenceManager.getDefaultSharedPreferences(activity).getFloat("LocalVer", 1.0f);
		lastVerPref.setTitle(getString(R.string.LastDV) + "\t\t" + String.valueOf(lastVer));
		localVerPref.setTitle(getString(R.string.LocalDV) + "\t\t" + String.valueOf(localVer));

		String[] langValues = getResources().getStringArray(R.array.InterfaceLangValue);
		// The value "1" takes the first label in InterfaceLangValue, and any other value takes the
		// second.
		if (langPref.getValue().equals("1"))
		{
			langPref.setSummary(langValues[0]);
		}
		else
		{
			langPref.setSummary(langValues[1]);
		}
		aboutPref = findPreference("About");
		aboutPref.setOnPreferenceClickListener(new SettingsPreferenceClickListener(this));
	}

	public static void openHelp(Settings s)
	{
		Intent help = new Intent(s.activity, Help.class);
		// Mode goes to Help as the int 4, unlike the string mode that Search sends to BookList.
		help.putExtra("Mode", 4);
		s.startActivity(help);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Preference change Listener
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// This removes the listener added in onResume, so changes are handled only while the
		// screen is in the foreground.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{

		if (key.equals("AppLang"))
		{
			BookDatabase.setLocale(langPref.getValue(), getApplicationContext());
			// onCreate is run again with a null bundle so the titles and summary are rebuilt in
			// the new locale, and RESULT_OK tells the caller that the language changed.
			onCreate(null);
			setResult(RESULT_OK, null);
		}
	}
}
