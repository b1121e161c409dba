/*
 * RxJava predicate that lets a string through only when it is non-null and non-empty.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.retrofit2.map;

import io.reactivex.functions.Predicate;

public class EmptyCacheFilter implements Predicate<String> {
    
    @Override
    public boolean test(String s) throws Exception {
        return s != null && !s.isEmpty();
    }
}
