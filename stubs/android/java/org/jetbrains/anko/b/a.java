// Stand-in for Anko's internal activity starter (not served by any registry): starts an activity with extras.
package org.jetbrains.anko.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import i.i_2;

public final class a {

    /** Starts {@code cls} with each pair as an extra. */
    public static void c(Context context, Class<? extends Activity> cls, i_2<String, ?>[] pairs) {
        Intent intent = new Intent(context, cls);
        for (i_2<String, ?> pair : pairs) {
            Object value = pair.second;
            if (value instanceof String) {
                intent.putExtra(pair.first, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(pair.first, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(pair.first, ((Long) value).longValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(pair.first, ((Boolean) value).booleanValue());
            } else {
                intent.putExtra(pair.first, (Serializable) value);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
