package app.data.handlers;

import com.google.android.gms.tasks.Task;

import com.ks.wallz.App;

/**
 * Logs only when isSuccessful() is false and getException() is non-null. Every other task is ignored.
 */
public class ErrorReporter {

    public static void reportFailure(Task<?> task) {
        if (!task.isSuccessful() && task.getException() != null) {
            App.instance.logException(task.getException(), ErrorReporter.class, true);
        }
    }

}
