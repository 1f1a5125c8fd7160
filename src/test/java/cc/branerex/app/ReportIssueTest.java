/*
 * Drives the report-issue screen of a launched RobotActivity through three outcomes: no category,
 * a category without text, and a full report that reaches the cloud's report list. A user is
 * stored and onboarding is run first, so the report carries that user's email.
 */
package cc.branerex.app;

import static cc.branerex.app.TestSupport.launch;
import static cc.branerex.app.TestSupport.launchRobot;
import static cc.branerex.app.TestSupport.storeUser;
import static cc.branerex.app.TestSupport.waitFor;
import static cc.branerex.app.TestSupport.waitForTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cc.branerex.app.ui.RobotActivity;
import cc.branerex.cloud.IotCloudStandIn;
import cc.branerex.robartsdk2.configuration.Configuration;

@RunWith(RobolectricTestRunner.class)
public class ReportIssueTest {

    @Test
    public void aDescribedIssueInACategoryReachesTheLogIntake() throws Exception {
        IotCloudStandIn cloud = TestSupport.cloud();
        storeUser("reporter@example.com", "login-r", "FB");
        waitForTitle(launch(new Intent()), R.string.title_robot_search);
        RobotActivity activity = launchRobot(new Configuration("robot-r", "login-r", "FB"));
        shadowOf(activity).clickMenuItem(R.id.menu_report_issue);
        Spinner categories = activity.findViewById(R.id.list_categories);
        // Views without ids are found by their position in the screen layout, so reordering those
        // children breaks these lookups.
        ViewGroup screen = (ViewGroup) categories.getParent().getParent();
        View categoryBox = screen.getChildAt(1);
        View categoryError = screen.getChildAt(2);
        EditText issue = activity.findViewById(R.id.edit_issue);
        View send = screen.getChildAt(5);
        View infoMessage = (View) activity.findViewById(R.id.tv_alert_message).getParent();
        frames();
        assertEquals(activity.getString(R.string.help_report_title, BuildConfig.CUSTOMER_SUPPORT_EMAIL),
                ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, categoryError.getVisibility());

        send.performClick();
        frames();
        assertEquals(View.VISIBLE, categoryError.getVisibility());
        // The category box switches to its error background along with the message.
        assertEquals(R.drawable.select_category_error_box, shadowOf(categoryBox.getBackground()).getCreatedFromResId());

        categories.setSelection(2);
        send.performClick();
        frames();
        assertEquals(View.GONE, categoryError.getVisibility());
        assertEquals(R.drawable.edit_text_error_box, shadowOf(issue.getBackground()).getCreatedFromResId());
        // No report for this robot may have been sent while the text was empty.
        assertTrue(cloud.reports.stream().noneMatch(r -> r.get("title").getAsString().contains("robot-r")));

        issue.setText("It stops in the hall.");
        send.performClick();
        frames();
        // The button is disabled as soon as the send starts, before any answer.
        assertFalse(send.isEnabled());
        // The expected title carries the category at position 2, the stored user's email, the
        // robot id and the report type.
        waitFor(() -> cloud.reports.stream().anyMatch(r -> r.get("title").getAsString()
                .equals("Issue Cleaning reported by reporter@example.com for robot-r - BUG_REPORT")
                && r.get("text").getAsString().equals("It stops in the hall.")));
        // Success shows the info message and re-enables the button.
        waitFor(() -> infoMessage.getVisibility() == View.VISIBLE && send.isEnabled());
    }

    /**
     * Runs the main looper for 50 ms so posted work, such as binding updates, reaches the views
     * before they are checked.
     */
    private static void frames() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
