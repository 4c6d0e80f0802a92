// Stand-in for Anko's activity starter (not served by any registry): starts an activity with extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Typed extras are made only for String, Integer, Long and Boolean; others are cast to
 * Serializable, where Anko also maps Float, Parcelable, Bundle and more.
 */
public final class AnkoInternals {

    /** Starts {@code cls} with each pair as an extra. */
    public static void internalStartActivity(Context context, Class<? extends Activity> cls, Pair<String, ?>[] pairs) {
        Intent intent = new Intent(context, cls);
        for (Pair<String, ?> pair : pairs) {
            Object value = pair.getSecond();
            if (value instanceof String) {
                intent.putExtra(pair.getFirst(), (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(pair.getFirst(), ((Integer) value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra(pair.getFirst(), ((Long) value).longValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(pair.getFirst(), ((Boolean) value).booleanValue());
            } else {
                intent.putExtra(pair.getFirst(), (Serializable) value);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
