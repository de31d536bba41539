/*
 * Base for the app's Robolectric tests. Each test starts main through startMain, which first wipes
 * the static state a new process would not have. The tests then drive the main looper with idle or
 * idleUntil while background work runs.
 */
package valrelio.word.to.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.objects.BillingClientWrapper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts main as Android would (a fresh process each test) and lets its posted work run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void unpaid() {
        // No purchase is owned unless a test adds one, so billing and ads start in the unpaid
        // state.
        BillingClientWrapper.ownedPurchases.clear();
    }

    protected main startMain() {
        // Nulling processBA makes each module build a fresh BA and reload its subs on first use.
        for (Class<?> c : new Class<?>[] {main.class, starter.class, bgconverter.class, httputils2service.class,
                activity_policy.class, activity_removeads.class, activity_settings.class})
            ReflectionHelpers.setStaticField(c, "processBA", null);
        ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
        main.isFirst = true;
        // FileProvider caches its path setup statically; clearing the cache stops an earlier
        // test's setup from being reused.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        main m = Robolectric.buildActivity(main.class).setup().get();
        // Waits for the first layout and for the activity's BA, then idles once more so the work
        // they posted can run.
        idleUntil(() -> main.afterFirstLayout && m.activityBA != null);
        idle();
        return m;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the main looper (and lets background threads work) until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The deadline is three minutes of real time. The 20 ms looper step plus a 5 ms sleep lets
        // threads and network calls progress between checks.
        long end = System.currentTimeMillis() + 180000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
