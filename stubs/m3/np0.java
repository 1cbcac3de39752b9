// Stand-in for the shortened name under which the decompiled code calls Kotlin's Intrinsics; hands on to it.
package m3;

import kotlin.jvm.internal.Intrinsics;

public final class np0 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void c(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static String f(String self, Object other) {
        return Intrinsics.stringPlus(self, other);
    }
}
