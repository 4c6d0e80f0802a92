// Stand-in for XXPermissions' result callback (not served by any registry).
package g.c.a;

import java.util.List;

public interface e_2 {

    /** The granted permissions; {@code all} when every requested one was granted. */
    void a(List<String> granted, boolean all);

    /** The denied permissions; {@code never} when the user chose not to be asked again. */
    default void b(List<String> denied, boolean never) {
        d_2.a(this, denied, never);
    }
}
