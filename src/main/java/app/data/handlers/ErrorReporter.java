package app.data.handlers;

import a.g.b.c.l.g_2;

import com.ks.wallz.App;

/**
 * Logs only when e() is false and a() is non-null. Every other task is ignored.
 */
public class ErrorReporter {

    public static void reportFailure(g_2<?> task) {
        if (!task.e() && task.a() != null) {
            App.instance.logException(task.a(), ErrorReporter.class, true);
        }
    }

}
