package com.qualatec.cloudcampus.module.feed.task;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 类名称：RetryWithDelay
 * 功能：用于上传图文动态任务失败，等待一定时间后重新发起请求。
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxAttempts;
    private final int delayMillis;
    /**
     * The count lives in this instance and is never reset, so one instance limits failures over
     * its whole life, not per success.
     */
    private int retryCount;

    public RetryWithDelay(int maxAttempts, int delayMillis) {
        this.maxAttempts = maxAttempts;
        this.delayMillis = delayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {

        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {

                // With maxAttempts 3 the first two errors wait delayMillis and resubscribe; the
                // third passes the error on.
                if (++retryCount < maxAttempts) {
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }

                // Max retries hit. Just pass the error along.
                return Observable.error(throwable);
            }
        });
    }
}
