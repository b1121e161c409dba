/*
 * RxJava error-mapping function that passes any throwable through ConsumerError.handleException
 * and re-emits the result as an error Observable, matching onErrorResumeNext.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.exception;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class HttpResultFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ConsumerError.handleException(throwable));
    }
}
