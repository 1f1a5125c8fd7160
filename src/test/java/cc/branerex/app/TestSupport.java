/*
 * Shared helpers for the Robolectric tests: one local cloud server with the app's server setting
 * pointed at it, activity launches that mimic the launcher or pass a robot configuration, saving a
 * user through AppIotManager, and a wait that pumps the main looper until a condition holds.
 */
package cc.branerex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.app.ui.OnboardingActivity;
import cc.branerex.app.ui.RobotActivity;
import cc.branerex.app.utils.Constants;
import cc.branerex.cloud.IotCloudStandIn;
import cc.branerex.robartsdk2.configuration.Configuration;

/**
 * The stand-in cloud of the test run, with the app's server setting pointing at it, and the app's
 * start as its launcher starts it.
 */
final class TestSupport {

    private static IotCloudStandIn cloud;

    private TestSupport() {
    }

    /**
     * Synchronized so that concurrent first calls create one server; the system property is set on
     * every call, not only on creation.
     */
    static synchronized IotCloudStandIn cloud() throws IOException {
        if (cloud == null) {
            cloud = new IotCloudStandIn();
        }
        System.setProperty(Constants.IOT_SERVER_SETTING, cloud.url());
        return cloud;
    }

    static OnboardingActivity launch(Intent intent) {
        // Adds the MAIN action and LAUNCHER category to the caller's own intent, and setup() takes
        // the activity through create, start and resume.
        return Robolectric.buildActivity(OnboardingActivity.class,
                intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    static RobotActivity launchRobot(Configuration configuration) {
        return Robolectric.buildActivity(RobotActivity.class, new Intent()
                .putExtra(RobotActivity.EXTRA_CONFIGURATION, configuration)).setup().get();
    }

    static void storeUser(String email, String iotLogin, String region) {
        AppIotManager.User user = new AppIotManager.User();
        user.email = email;
        user.iotLogin = iotLogin;
        user.iotRegion = region;
        // The manager is closed as soon as the user is saved.
        try (AppIotManager iotManager = new AppIotManager(RuntimeEnvironment.getApplication())) {
            iotManager.saveUser(user);
        }
    }

    /**
     * Runs the main looper while background work goes on, until the condition holds (10 s at most).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Each round runs the main looper's tasks over 20 ms of advanced clock, then sleeps 20
            // ms of real time so background threads can progress; 500 rounds give the 10 s limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void waitForTitle(Activity activity, int titleId) throws InterruptedException {
        waitFor(() -> activity.getString(titleId).contentEquals(activity.getTitle()));
    }
}
