package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

/** Stand-in for RxLife: delivers on the main thread until the owner is destroyed. */
public class RxLife {

    /**
     * Unlike RxLife, this returns a plain Observable and never removes its lifecycle observer.
     */
    public static <T> ObservableConverter<T, Observable<T>> toMain(LifecycleOwner owner) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(d ->
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) d.dispose();
                }));
    }
}
