package android.os;

/**
 * Test-only: RxJava 1.x (rx.internal.util.PlatformDependent) looks up android.os.Build$VERSION through the
 * system class loader, outside Robolectric's sandbox, where the framework's own Build cannot initialise (its
 * static block calls native SystemProperties) and every Rx scheduler then fails with NoClassDefFoundError.
 * This class comes first on the test class path for that lookup only; the sandbox keeps loading the real
 * Build from its android-all jar.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
