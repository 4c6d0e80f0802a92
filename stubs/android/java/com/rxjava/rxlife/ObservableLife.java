// Stand-in for RxLife's lifecycle-bound Observable (not served by any registry): drops the events that come after
// its owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Keeps the upstream subscription alive after the owner is destroyed and only drops later events,
 * whereas RxLife disposes the upstream on destroy.
 */
public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(final Observer<? super T> observer) {
        upstream.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T value) {
                if (!ended()) {
                    observer.onNext(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!ended()) {
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (!ended()) {
                    observer.onComplete();
                }
            }
        });
    }

    private boolean ended() {
        return owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
