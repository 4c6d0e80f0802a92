// Stand-in for QMUI's top bar (QMUI's resources need material and constraintlayout, which Debian's aapt cannot link):
// a centred title with buttons stacked from the left and right edges.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBarLayout extends FrameLayout {
    private final LinearLayout left, right;
    private TextView title;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(QMUIDisplayHelper.dp2px(context, 56));
        left = bar(Gravity.START);
        right = bar(Gravity.END);
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return bar;
    }

    /** Sets the centred title. */
    public TextView u(String text) {
        if (title == null) {
            title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setSingleLine();
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        title.setText(text);
        return title;
    }

    /** Adds a left back button. */
    public View f() {
        return add(left, textButton("返回"), View.NO_ID, false);
    }

    /** Adds a left image button. */
    public View q(int drawableRes, int id) {
        return add(left, imageButton(drawableRes), id, false);
    }

    /** Adds a right image button. */
    public View s(int drawableRes, int id) {
        return add(right, imageButton(drawableRes), id, true);
    }

    /** Adds a right text button. */
    public View t(String text, int id) {
        return add(right, textButton(text), id, true);
    }

    /** Right buttons go in front, so the first one stays at the edge. */
    private View add(LinearLayout bar, View button, int id, boolean front) {
        int pad = QMUIDisplayHelper.dp2px(getContext(), 12);
        button.setPadding(pad, 0, pad, 0);
        button.setId(id);
        bar.addView(button, front ? 0 : bar.getChildCount(),
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    private View textButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private View imageButton(int drawableRes) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(drawableRes);
        button.setBackground(null);
        return button;
    }
}
