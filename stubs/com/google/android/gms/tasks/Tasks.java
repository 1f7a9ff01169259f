// Stand-in for com.google.android.gms:play-services-tasks (Tasks): finished tasks, and await, which
// answers a task's result (the stand-ins' tasks are finished when handed out).
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new TaskImpl<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new TaskImpl<>(null, e);
    }

    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
