// Stand-in for Kotlin's Pair under its shortened name (kotlin.Pair is final): a pair of values.
package i;

public final class i_2<A, B> {
    public final A first;
    public final B second;

    public i_2(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
