// Stand-in for ButterKnife's view lookup helpers under their shortened name: hands on to butterknife.internal.Utils.
package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

public final class c {

    /** Finds the required view with {@code id} under {@code source} as a {@code cls}. */
    public static <T> T c(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** Finds the required view with {@code id} under {@code source}. */
    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** Casts {@code view} (found with {@code id}) to {@code cls}. */
    public static <T> T a(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
