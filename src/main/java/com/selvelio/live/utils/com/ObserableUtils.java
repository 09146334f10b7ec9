package com.selvelio.live.utils.com;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 倒计时
 */
public class ObserableUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Delivers on the main thread, since subscribers touch views and dialogs. */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    /**
     * Counts down once a second: emits seconds, seconds - 1, ..., 0 (the first value at once), then
     * completes. Values arrive on the main thread.
     */
    public static Observable<Integer> countdown(int seconds) {
        final int count = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) {
                        return count - tick.intValue();
                    }
                })
                .observeOn(MAIN_THREAD);
    }
}
