/*
 * Test helper for the backend stand-in (see StandIn): gives a test a started stand-in holding only
 * the seed, and waits on the main looper for what the app's network calls post there.
 */
package standin;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class TestBackend {

    private TestBackend() {
    }

    /** Starts the stand-in (once per JVM) and resets it to its seed. */
    public static void fresh() {
        try {
            StandIn.start();
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        StandIn.reset();
    }

    /** Runs the main looper until {@code done} holds; fails after 10 seconds. */
    public static void waitUntil(BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(2));
        }
    }
}
