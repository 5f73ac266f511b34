package com.cydanix.commons.rx.recycler;

import rx.Observer;

/**
 * An observer that only cares about items: completion and errors are dropped.
 */
public abstract class IgnoreOnErrorObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * Errors are swallowed here; a subclass that needs them must override this.
     */
    @Override
    public void onError(Throwable e) {
    }
}
