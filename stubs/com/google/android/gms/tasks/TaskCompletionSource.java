// Stand-in for com.google.android.gms:play-services-tasks (TaskCompletionSource): the producer side
// of a Task, used by the other stand-ins to complete their tasks.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
