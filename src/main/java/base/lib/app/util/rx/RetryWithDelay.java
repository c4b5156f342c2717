/*
 * Drives retryWhen: each upstream error maps to a timer whose tick resubscribes the source. Once
 * the count passes the limit, the error itself is emitted.
 */
package base.lib.app.util.rx;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to maxRetries times, each after delayMs; then passes the error on.
 */
public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    private final int maxRetries;
    private final long delayMs;
    private int retryCount;

    public RetryWithDelay(int maxRetries, long delayMs) {
        this.maxRetries = maxRetries;
        this.delayMs = delayMs;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> errors) {
        return errors.flatMap(t -> {
            // Example with maxRetries 2 and a delay of 1000: errors one and two each retry after 1
            // s, and the third fails the chain. The count never resets, so a reused instance has
            // fewer retries left.
            if (++retryCount <= maxRetries) {
                return Flowable.timer(delayMs, TimeUnit.MILLISECONDS);
            }
            return Flowable.error(t);
        });
    }
}
