// Stand-in for QMUI's dialog (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link).
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class QMUIDialog extends AppCompatDialog {
    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
    }

    /** A dialog with a title, a message and action buttons. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence message;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        protected View onCreateContent(Context context) {
            TextView view = new TextView(context);
            view.setText(message);
            return view;
        }
    }
}
