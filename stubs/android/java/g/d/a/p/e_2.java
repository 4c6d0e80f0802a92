// Stand-in for QMUI's display helper (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link).
package g.d.a.p;

import android.content.Context;

public class e_2 {
    /** dp to pixels, rounded. */
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
