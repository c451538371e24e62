package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpSetTest {
    @Test
    public void lang() {
        Settings s = Robolectric.buildActivity(Settings.class).setup().get();
        int before = s.getPreferenceScreen().getPreferenceCount();
        String t0 = s.findPreference("LastVer").getTitle().toString();
        ((ListPreference) s.findPreference("AppLang")).setValue("2");
        System.out.println("COUNT " + before + " -> " + s.getPreferenceScreen().getPreferenceCount() + " title " + t0 + " -> " + s.findPreference("LastVer").getTitle() + " result " + shadowOf(s).getResultCode());
    }
}
