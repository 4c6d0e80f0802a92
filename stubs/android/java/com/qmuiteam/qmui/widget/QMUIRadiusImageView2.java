// Stand-in for QMUI's rounded image view (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link): a plain image view.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class QMUIRadiusImageView2 extends AppCompatImageView {
    public QMUIRadiusImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
