package app.reflection;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

/**
 * Holds a reflective handle to Throwable.addSuppressed, resolved once when the class is
 * initialized.
 */
public abstract class ThrowableSuppressionReflection {

    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();

        // Find Throwable.addSuppressed(Throwable), or null when it is not available
        Method found = null;
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Object singleParameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                // Only an overload with exactly one Throwable parameter matches; any other
                // parameter count gives null here and fails the comparison.
                if (Intrinsics.areEqual(singleParameterType, Throwable.class)) {
                    found = method;
                    break;
                }
            }
        }

        // Stays null when no matching public method exists, so callers must check before invoking
        // it.
        addSuppressedMethod = found;

        // getSuppressed is looked up as well, but the result is not kept
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
