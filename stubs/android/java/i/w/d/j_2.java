// Stand-in for Kotlin's Intrinsics under its shortened name: hands on to kotlin.jvm.internal.Intrinsics.
package i.w.d;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {

    /** Throws if the expression's value is null. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws if the parameter is null. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
