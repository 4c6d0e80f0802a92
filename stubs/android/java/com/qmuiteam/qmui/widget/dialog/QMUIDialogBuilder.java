// Stand-in for QMUI's dialog builder (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link):
// the title, the builder's content, then one Button per action in a row.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Builds a plain Android dialog: a vertical LinearLayout with the optional title, then the
 * subclass's view from onCreateContent, then one Button per action in the order added; a click
 * calls that action's listener with the dialog and its position, and nothing here dismisses the
 * dialog.
 */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {
    private final Context context;
    private final List<QMUIDialogAction> actions = new ArrayList<>();
    private String title;

    protected QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    protected abstract View onCreateContent(Context context);

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public T addAction(String text, QMUIDialogAction.ActionListener listener) {
        return addAction(0, text, 0, listener);
    }

    /** The icon and the property (text colour kind) are not drawn. */
    @SuppressWarnings("unchecked")
    public T addAction(int icon, String text, int prop, QMUIDialogAction.ActionListener listener) {
        actions.add(new QMUIDialogAction(text, listener));
        return (T) this;
    }

    /** Builds the dialog in the given theme (0: the context's dialog theme). */
    public QMUIDialog create(int styleRes) {
        QMUIDialog dialog = new QMUIDialog(context, styleRes);
        Context c = dialog.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = QMUIDisplayHelper.dp2px(c, 20);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView view = new TextView(c);
            view.setText(title);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            root.addView(view);
        }
        root.addView(onCreateContent(c));
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        for (int i = 0; i < actions.size(); i++) {
            QMUIDialogAction action = actions.get(i);
            int index = i;
            Button button = new Button(c);
            button.setText(action.text);
            button.setOnClickListener(v -> action.listener.onClick(dialog, index));
            buttons.addView(button);
        }
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    public QMUIDialog create() {
        return create(0);
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
