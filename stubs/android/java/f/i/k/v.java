// Stand-in for androidx ViewCompat under its shortened name: hands on to androidx.core.view.ViewCompat.
package f.i.k;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class v {

    /** Sets the view's elevation. */
    public static void F0(View view, float elevation) {
        ViewCompat.setElevation(view, elevation);
    }

    /** Returns the view's property animator. */
    public static z c(View view) {
        return new z(ViewCompat.animate(view));
    }
}
