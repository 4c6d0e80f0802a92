// Stand-in for QMUI's tip dialog (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link):
// the tip word in a TextView, under a ProgressBar for the loading type.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Builder.create puts a ProgressBar above the tip word only for the loading type; fail and info
 * show the word alone here, whereas QMUI draws an icon for each of those types.
 */
public class QMUITipDialog extends AppCompatDialog {
    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private final Context context;
        private int iconType;
        private CharSequence tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            Context c = dialog.getContext();
            LinearLayout root = new LinearLayout(c);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            int pad = QMUIDisplayHelper.dp2px(c, 20);
            root.setPadding(pad, pad, pad, pad);
            if (iconType == ICON_TYPE_LOADING) {
                root.addView(new ProgressBar(c));
            }
            TextView word = new TextView(c);
            word.setText(tipWord);
            root.addView(word);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
