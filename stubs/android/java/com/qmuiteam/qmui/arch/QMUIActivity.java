// Stand-in for QMUI's activity base (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link).
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
