/*
 * Turns periodic AudioRecorder.getMaxAmplitude reads into an RxJava Observable of integers.
 */
package com.qualatec.cloudcampus.media.rxaudio;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * The recorder's loudness as a stream.
 */
public class AmplitudeObservables {

    /**
     * Emits the recorder's max amplitude every intervalMs milliseconds until unsubscribed.
     */
    public static Observable<Integer> pollAmplitude(final AudioRecorder recorder, long intervalMs) {
        // The first value comes one interval after subscribing. The tick count is ignored, and
        // interval runs on RxJava's computation scheduler unless told otherwise.
        return Observable.interval(intervalMs, TimeUnit.MILLISECONDS).map(new Func1<Long, Integer>() {
            @Override
            public Integer call(Long tick) {
                return recorder.getMaxAmplitude();
            }
        });
    }
}
