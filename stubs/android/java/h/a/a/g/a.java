// Stand-in for RxJava's observer under its shortened name (not served under this name): every event is a no-op.
package h.a.a.g;

public class a<T> {

    /** Complete. */
    public void a() {
    }

    /** Error. */
    public void b(Throwable e) {
    }

    /** Next. */
    public void f(T value) {
    }
}
