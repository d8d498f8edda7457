/*
 * Runs the app's start path under Robolectric and also serves as a helper, since launchAndTap and
 * boot are static and other tests drive the same steps. boot fakes the running-services list the
 * service looks at and fires the boot broadcast. It then drains the main looper so the receiver
 * runs, and builds the service from the intent the receiver started.
 */
package starts;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.example.a90apiservicestest.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowService;

import java.lang.reflect.Field;
import java.util.Collections;

import ru.quaralix.cachboxtouch.WaitService;
import ru.quaralix.common.GhLogger;
import ru.quaralix.stransa90.R;

/**
 * The app's start under Robolectric, as a device runs it: the Application is created, MainActivity
 * is launched and its button tapped, then BOOT_COMPLETED is broadcast; ServiceStarterA90 starts
 * WaitService, which stops itself once the terminal's SDK service is among the running services.
 * The app's log goes to stdout. Run: mvn -q test -Dtest=starts.AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to stdout so a run shows the app's log.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        launchAndTap();
        boot(app);
    }

    /** Launches MainActivity, lets its worker thread run, and taps its button. */
    public static MainActivity launchAndTap() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed half-second pause for the worker thread; the tap follows whether or not that
        // thread has finished.
        Thread.sleep(500);
        activity.findViewById(R.id.button).performClick();
        return activity;
    }

    /**
     * Broadcasts BOOT_COMPLETED while the terminal's SDK service runs, runs the WaitService that
     * it starts until that stops itself (10 s at most), then destroys it. Returns whether it
     * stopped itself.
     */
    public static boolean boot(Application app) throws Exception {
        // The host turns GhLogger's log on; nothing in the app's Java code does.
        Field logOn = GhLogger.class.getDeclaredField("logOn");
        logOn.setAccessible(true);
        // The field is static, hence the null target.
        logOn.set(null, true);
        ActivityManager.RunningServiceInfo sdkService = new ActivityManager.RunningServiceInfo();
        sdkService.service = new ComponentName("com.melmerio.appsdk", "com.melmerio.appsdk.services.SdkApiServices");
        // setServices replaces the shadow ActivityManager's list, so the SDK service is the only
        // running service reported.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(sdkService));

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues delivery on the main looper. Idling the looper runs the
        // receiver, which records the service it starts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // Only create() is driven, so the service runs onCreate but receives no start command.
        ServiceController<WaitService> service = Robolectric.buildService(WaitService.class, started).create();
        ShadowService shadow = shadowOf(service.get());
        // Waits in 100 ms steps, at most 100 of them, for the service to stop itself.
        for (int i = 0; i < 100 && !shadow.isStoppedBySelf(); i++) {
            Thread.sleep(100);
        }
        // The service is destroyed whether or not it stopped, so it does not outlive the test.
        service.destroy();
        return shadow.isStoppedBySelf();
    }
}
