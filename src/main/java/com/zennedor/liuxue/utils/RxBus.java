/*
 * A single process-wide PublishSubject carries events of any type. Subscribers receive them on the
 * posting thread unless they add a scheduler, and toSerialized keeps concurrent post calls from
 * overlapping their emissions.
 */
package com.zennedor.liuxue.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post的事件发给发送时已订阅的所有订阅者
 */
public class RxBus {
    private static final RxBus rxBus = new RxBus();
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return rxBus;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }
}
