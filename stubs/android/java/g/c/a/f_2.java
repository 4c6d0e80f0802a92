// Stand-in for XXPermissions' permission groups (not served by any registry).
package g.c.a;

import android.Manifest;

public final class f_2 {

    public static final class a {
        /** The storage group. */
        public static final String[] a = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
