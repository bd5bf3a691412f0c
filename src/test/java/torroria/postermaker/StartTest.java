/*
 * Queries this app's MAIN/LAUNCHER activities from the manifest Robolectric loads, expects exactly
 * two, and checks that each one survives creation without finishing.
 */
package torroria.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The app's start: opens every launcher entry that the manifest declares, as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherEntriesOpenEditorAndLibrary() throws Exception {
        // Limiting the query to this package means only this app's manifest entries are counted.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // A launcher entry added or removed fails here, before any activity is built.
        assertEquals(2, entries.size());
        for (ResolveInfo entry : entries) {
            // Copying the query Intent keeps its action and category, as a launcher's Intent would
            // carry them.
            Intent intent = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(entry.activityInfo.name);
            Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            // An activity that calls finish() during setup's run from create to resume would fail
            // here.
            assertFalse(activity.isFinishing());
        }
    }
}
