/*
 * Static helpers that check the state of a Bolts task.
 */
package com.cydanix.commons.utils;

import bolts.Task;

public final class BoltsUtils {

    private BoltsUtils() {
    }

    public static void rethrowExceptionIfFaulted(Task<?> task) throws Exception {
        // Rethrows the task's own error unchanged; a task that is cancelled or not yet finished
        // returns without throwing.
        if (task.isFaulted()) {
            throw task.getError();
        }
    }

    /**
     * Completed with a result: neither faulted nor cancelled.
     */
    public static boolean isFinished(Task<?> task) {
        return task.isCompleted() && !task.isFaulted() && !task.isCancelled();
    }
}
