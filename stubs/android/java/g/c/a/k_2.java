// Stand-in for XXPermissions' permission request builder (not served by any registry): checks the permissions and
// asks for the missing ones through a headless androidx Fragment (runtime dialog, all-files-access settings screen).
package g.c.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * i() reports at once when every permission is held. Otherwise it adds a headless Request
 * fragment, which needs a FragmentActivity. The fragment first opens the all-files-access settings
 * screen if that permission is missing, then shows one runtime dialog for the rest, then removes
 * itself and reports. callback.a runs even when the granted list is empty, whereas XXPermissions
 * reports granted permissions only when there are some.
 */
public final class k_2 {
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private k_2(Activity activity) {
        this.activity = activity;
    }

    public static k_2 n(Activity activity) {
        return new k_2(activity);
    }

    /** Adds permissions; below SDK 30 all-files access stands for reading and writing storage. */
    public k_2 g(String... perms) {
        for (String perm : perms) {
            if (MANAGE.equals(perm) && Build.VERSION.SDK_INT < 30) {
                g(f_2.a.a);
            } else if (!permissions.contains(perm)) {
                permissions.add(perm);
            }
        }
        return this;
    }

    /** Asks for the missing permissions, then reports to {@code callback}; at once when none is missing. */
    public void i(e_2 callback) {
        if (missing(activity, permissions).isEmpty()) {
            report(activity, permissions, callback);
            return;
        }
        Request request = new Request();
        request.permissions = permissions;
        request.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(request, "permissions").commitAllowingStateLoss();
    }

    private static List<String> missing(Context context, List<String> perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            boolean granted = MANAGE.equals(perm)
                    ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                missing.add(perm);
            }
        }
        return missing;
    }

    private static void report(Activity activity, List<String> perms, e_2 callback) {
        List<String> denied = missing(activity, perms);
        List<String> granted = new ArrayList<>(perms);
        granted.removeAll(denied);
        callback.a(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String perm : denied) {
                never |= !MANAGE.equals(perm) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
            callback.b(denied, never);
        }
    }

    /** Headless fragment that receives the settings screen's and the permission dialog's results. */
    public static final class Request extends Fragment {
        List<String> permissions;
        e_2 callback;
        private int step;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            next();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            next();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            next();
        }

        /** Step 0 opens all-files access if missing, step 1 asks for the runtime permissions, then reports. */
        private void next() {
            Activity activity = requireActivity();
            List<String> missing = missing(activity, permissions);
            if (step == 0 && missing.remove(MANAGE)) {
                step = 1;
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())), 1);
                return;
            }
            missing.remove(MANAGE);
            if (step < 2 && !missing.isEmpty()) {
                step = 2;
                requestPermissions(missing.toArray(new String[0]), 2);
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            report(activity, permissions, callback);
        }
    }
}
