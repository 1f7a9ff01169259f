// Stand-in for com.jakewharton:butterknife (ButterKnife): bind(target) finds the target class's
// generated "<Class>_ViewBinding" (or its superclass's) and runs its (target, View) constructor.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        try {
            // Looked up by reflection on every bind; ButterKnife itself caches each class's
            // binding constructor in a map.
            Constructor<?> constructor = findBindingConstructorForClass(target.getClass());
            return constructor == null ? Unbinder.EMPTY : (Unbinder) constructor.newInstance(target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to create binding instance.", e);
        }
    }

    /** Null once the search reaches the framework's (or AndroidX's) classes. */
    private static Constructor<?> findBindingConstructorForClass(Class<?> cls) throws NoSuchMethodException {
        if (cls.getName().startsWith("android")) {
            return null;
        }
        try {
            return Class.forName(cls.getName() + "_ViewBinding").getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
            return findBindingConstructorForClass(cls.getSuperclass());
        }
    }
}
