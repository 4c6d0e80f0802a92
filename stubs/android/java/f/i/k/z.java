// Stand-in for androidx ViewPropertyAnimatorCompat under its shortened name: wraps the real one.
package f.i.k;

import androidx.core.view.ViewPropertyAnimatorCompat;

public final class z {
    private final ViewPropertyAnimatorCompat animator;

    z(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }

    /** Duration in milliseconds. */
    public z l(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public z k(float translationY) {
        animator.translationY(translationY);
        return this;
    }

    public z a(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    /** Starts the animation. */
    public void j() {
        animator.start();
    }
}
