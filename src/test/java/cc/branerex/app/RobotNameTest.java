/*
 * Checks the robot-naming step of RobotActivity against the robot returned by Robot.connect(null),
 * which the tests read and rename directly. The name can be sent with the keyboard's Done action
 * or the continue button, after which the connection screen follows. A blank name shows an error
 * and sends nothing.
 */
package cc.branerex.app;

import static cc.branerex.app.TestSupport.launchRobot;
import static cc.branerex.app.TestSupport.waitFor;
import static cc.branerex.app.TestSupport.waitForTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cc.branerex.app.ui.RobotActivity;
import cc.branerex.robartsdk2.Robot;
import cc.branerex.robartsdk2.configuration.Configuration;
import cc.branerex.robartsdk2.internal.data.RobotInfo;

@RunWith(RobolectricTestRunner.class)
public class RobotNameTest {

    /**
     * One robot shared by both tests, whose name they set and read directly.
     */
    private final Robot robot = Robot.connect(null);

    @Test
    public void theRobotIsAskedAndNamedWithDoneThenTheConnectionScreenFollows() throws Exception {
        robot.setName("R2");
        RobotActivity activity = launchRobot(new Configuration(null, "login", "FB"));
        RobotInfo info = activity.getRobotMasterController().getRobotModel().getRobotInfo().get();
        // Polls until the activity's robot info matches the robot's id and the name set above.
        waitFor(() -> robot.getUniqueId().equals(info.getUniqueId()) && "R2".equals(info.getName()));

        EditText name = activity.findViewById(R.id.edit_robot_name);
        name.setText("Kitchen");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "Kitchen".equals(robot.getName()));
        waitForTitle(activity, R.string.title_connection);

        // Launched with the robot's own id, the activity opens the connection screen without a
        // name field.
        RobotActivity again = launchRobot(new Configuration(robot.getUniqueId(), "login", "FB"));
        assertNull(again.findViewById(R.id.edit_robot_name));
        assertEquals(again.getString(R.string.title_connection), again.getTitle().toString());
    }

    @Test
    public void continueSendsTheNameOrTheDefaultAndABlankNameShowsAnError() throws Exception {
        RobotActivity activity = launchRobot(new Configuration("robot-a", "login", "FB"));
        EditText name = activity.findViewById(R.id.edit_robot_name);
        robot.setName("Before");
        name.setText("   ");
        activity.findViewById(R.id.button_continue).performClick();
        assertEquals(activity.getString(R.string.error_error_occurred),
                ((TextView) activity.findViewById(R.id.text_robot_name_error)).getText().toString());
        // The pause gives any name that was sent time to arrive before the name is checked.
        Thread.sleep(200);
        assertEquals("Before", robot.getName());

        name.setText("Hall");
        activity.findViewById(R.id.button_continue).performClick();
        waitFor(() -> "Hall".equals(robot.getName()));
        waitForTitle(activity, R.string.title_connection);

        // A fresh launch where the field is left untouched sends the default name.
        RobotActivity unchanged = launchRobot(new Configuration("robot-b", "login", "FB"));
        unchanged.findViewById(R.id.button_continue).performClick();
        waitFor(() -> "BRANEREX".equals(robot.getName()));
    }
}
