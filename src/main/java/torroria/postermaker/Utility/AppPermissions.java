/*
 * Checks one storage permission at a time and asks for it only when it is missing. Each permission
 * has its own request code, 1 for read and 2 for write, so the activity's result callback can tell
 * the answers apart. Nothing here waits for or reads the answer.
 */
package torroria.postermaker.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks Android for the storage permissions that the editor needs, when they are not granted yet.
 */
public class AppPermissions {

    Activity activity;

    public AppPermissions(Activity activity) {
        this.activity = activity;
    }

    public void checkForReadPermission() {
        check(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
    }

    public void checkForWritePermission() {
        check(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
    }

    private void check(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
