package com.cydanix.api;

import rx.Observable;
import rx.functions.Func1;

public final class RxUtil {

    private RxUtil() {
    }

    /**
     * Turns an error into one null item, so the subscriber goes on as if nothing came.
     */
    public static <T> Observable.Transformer<T, T> errorToNull() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // onErrorReturn emits the null as the last item and then completes, so subscribers
                // must accept a null item and get nothing after it.
                return observable.onErrorReturn(new Func1<Throwable, T>() {
                    @Override
                    public T call(Throwable throwable) {
                        return null;
                    }
                });
            }
        };
    }
}
