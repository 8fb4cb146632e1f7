/*
 * An executor that posts each command to the main thread's looper, making its Handler only on
 * first use.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

final class UiExecutors {
    static Executor ui() {
        return new Executor() {
            private Handler handler;

            @Override
            public synchronized void execute(Runnable command) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(command);
            }
        };
    }
}
