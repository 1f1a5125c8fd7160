/*
 * Runs the onboarding activity under Robolectric against the cloud object from TestSupport and
 * checks which screen it reaches. setUp clears the logging configuration so each test starts
 * without one. The tests cover a fresh start, a stored user's push token, the start values and an
 * unreachable cloud.
 */
package cc.branerex.app;

import static cc.branerex.app.TestSupport.launch;
import static cc.branerex.app.TestSupport.storeUser;
import static cc.branerex.app.TestSupport.waitFor;
import static cc.branerex.app.TestSupport.waitForTitle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import cc.branerex.app.logging.LoggingService;
import cc.branerex.app.ui.OnboardingActivity;
import cc.branerex.app.ui.RobotActivity;
import cc.branerex.app.utils.Constants;
import cc.branerex.app.viewmodel.OnboardingActivityViewModel;
import cc.branerex.cloud.IotCloudStandIn;
import cc.branerex.robartsdk2.configuration.Configuration;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private IotCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = TestSupport.cloud();
        LoggingService.setCustomerLoggingConfiguration(null);
    }

    @Test
    public void withoutAStoredUserTheLoggingConfigurationIsSetAndLoginShows() throws Exception {
        waitForTitle(launch(new Intent()), R.string.title_login);
        // A report reaching the cloud after this error shows the configuration was fetched during
        // onboarding; the expected title is the tag and message joined by a colon.
        LoggingService.error("OnboardingTest", "after onboarding", new IllegalStateException());
        waitFor(() -> cloud.reports.stream().anyMatch(report ->
                report.get("title").getAsString().equals("OnboardingTest: after onboarding")));
    }

    @Test
    public void aStoredUserSendsItsPushTokenOnceAndGoesToRobotSearch() throws Exception {
        storeUser("push@example.com", "login-p", "FB");
        waitForTitle(launch(new Intent()), R.string.title_robot_search);
        waitFor(() -> tokensOf("push@example.com") == 1);
        waitForTitle(launch(new Intent()), R.string.title_robot_search);
        // A second launch must not register again; the pause gives a late duplicate time to arrive
        // before the count is checked.
        Thread.sleep(300);
        assertEquals(1, tokensOf("push@example.com"));
    }

    @Test
    public void startValuesChooseTheScreen() throws Exception {
        // Without a stored user, START_CONNECT_ROBOT still falls back to the login screen.
        waitForTitle(launch(new Intent().putExtra(OnboardingActivity.EXTRA_START_VALUE,
                OnboardingActivityViewModel.START_CONNECT_ROBOT)), R.string.title_login);
        storeUser("start@example.com", "login-s", "EU");
        OnboardingActivity activity = launch(new Intent()
                .putExtra(OnboardingActivity.EXTRA_START_VALUE, OnboardingActivityViewModel.START_CONNECT_ROBOT)
                .putExtra(OnboardingActivity.EXTRA_ROBOT_ID, "robot-7"));
        // With a stored user and a robot id, onboarding starts RobotActivity instead; its
        // configuration joins the extra's robot id with the stored login and region.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RobotActivity.class.getName(), started.getComponent().getClassName());
        Configuration configuration = (Configuration) started.getSerializableExtra(RobotActivity.EXTRA_CONFIGURATION);
        assertEquals("robot-7 login-s EU", configuration.getRobotId() + " " + configuration.getIotLogin()
                + " " + configuration.getIotRegion());

        waitForTitle(launch(new Intent().putExtra(OnboardingActivity.EXTRA_START_VALUE,
                OnboardingActivityViewModel.START_SEARCH)), R.string.title_robot_search);
    }

    @Test
    public void withTheCloudDownOnboardingGoesOnToLogin() throws Exception {
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so every request to the cloud fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(Constants.IOT_SERVER_SETTING, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        waitForTitle(launch(new Intent()), R.string.title_login);
        TestSupport.cloud();
    }

    private long tokensOf(String email) {
        // Counts registrations for one email, so repeats of the same token count separately.
        return cloud.pushTokens.stream().filter(t -> email.equals(t.get("email").getAsString())).count();
    }
}
