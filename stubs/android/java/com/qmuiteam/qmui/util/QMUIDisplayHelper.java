// Stand-in for QMUI's display helper (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link).
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {
    /** dp to pixels, rounded. */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
