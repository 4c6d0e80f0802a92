// Stand-in for XXPermissions' default denied handling (not served by any registry).
package g.c.a;

import java.util.List;

public final class d_2 {

    /** The default handling of denied permissions: nothing. */
    public static void a(e_2 callback, List<String> denied, boolean never) {
    }
}
