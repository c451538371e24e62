/*
 * Preference click handler that opens the help screen through Settings.openHelp.
 */
package unnamed;

import android.preference.Preference;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Settings;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {

    private Settings settings;

    public SettingsPreferenceClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Settings.openHelp(this.settings);
        // Returning false reports the click as not handled, so the preference's default click
        // behaviour still runs.
        return false;
    }

}
