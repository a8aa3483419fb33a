// Stand-in for the mediation SDK's entry point (not the SDK): a shared background executor that
// runs several operations at once, since they wait on one another.
package com.fyber;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public final class Fyber {

    private static final Configs CONFIGS = new Configs();

    public static Configs getConfigs() {
        return CONFIGS;
    }

    public static final class Configs {

        private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "fyber");
                thread.setDaemon(true);
                return thread;
            }
        });

        public <T> Future<T> submit(Callable<T> callable) {
            return executor.submit(callable);
        }
    }
}
