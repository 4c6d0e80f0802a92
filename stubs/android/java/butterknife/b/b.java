// Stand-in for ButterKnife's debouncing click listener under its shortened name: hands on to DebouncingOnClickListener.
package butterknife.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b extends DebouncingOnClickListener {

    @Override
    public void doClick(View v) {
        a(v);
    }

    /** Called for a click that is not a repeat of the one just handled. */
    public abstract void a(View v);
}
