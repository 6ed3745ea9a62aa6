package rx.internal.util;

/**
 * Test-only replacement of RxJava's platform probe. The original initialises android.os.Build$VERSION in the
 * JVM's own class loader, where android-all's native SystemProperties cannot run, so any Rx scheduler failed to
 * load under Robolectric. Here the API level comes from the Build class the running code sees.
 */
public final class PlatformDependent {
    public static final int ANDROID_API_VERSION_IS_NOT_ANDROID = 0;

    public static boolean isAndroid() {
        return true;
    }

    public static int getAndroidApiVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
