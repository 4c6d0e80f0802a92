// Stand-in for QMUI's dialog action (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link).
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    final String text;
    final ActionListener listener;

    public QMUIDialogAction(String text, ActionListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
