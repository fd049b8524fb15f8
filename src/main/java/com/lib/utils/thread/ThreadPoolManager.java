/*
 * A process-wide pool of ten worker threads, built lazily by a holder class the first time
 * getInstance is called. execute renames the worker thread for the length of each task and
 * restores the old name afterwards. shutdown stops accepting work, waits for queued tasks, and
 * forces a stop once the timeout passes.
 */
package com.lib.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private ExecutorService executor;
    /**
     * Waits 300,000 ms, or five minutes, before shutdown interrupts any tasks still running.
     */
    private final long shutdownTimeoutMillis = 300000;

    private static class SingletonHolder {
        static final ThreadPoolManager instance = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManager.SingletonHolder.instance;
    }

    public void execute(Runnable runnable) {
        execute(runnable, "ThreadPoolManager");
    }
    private ThreadPoolManager() {
        executor = Executors.newFixedThreadPool(10);
    }
    public void execute(Runnable runnable, String threadName) {
        // Null tasks are dropped silently and never reach the executor.
        if (runnable == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Thread current = Thread.currentThread();
                String previousName = current.getName();
                current.setName(threadName);
                // The finally block restores the name even when the task throws, so a reused
                // worker does not carry this label into its next task.
                try {
                    runnable.run();
                } finally {
                    current.setName(previousName);
                }
            }
        });
    }
    /**
     * The executor is never recreated, so after this call the pool rejects any later execute on
     * the singleton.
     */
    public void shutdown() {
        try {
            executor.shutdown();
            if (!executor.awaitTermination(shutdownTimeoutMillis, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
