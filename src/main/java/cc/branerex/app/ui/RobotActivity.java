/*
 * Reads a serialized Configuration from the intent and builds its RobotMasterController. The first
 * time a robot id is seen it opens the robot-name screen, and otherwise the connection screen.
 * Whether the name input was shown is a per-robot boolean in private preferences, keyed by a
 * prefix plus the robot id. The activity is the listener for its fragments' view models: it
 * supplies the controller, configuration and navigation, and reads the issue form's views by id.
 */
package cc.branerex.app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.TextView;

import cc.branerex.app.R;
import cc.branerex.app.navigation.MainNavigationController;
import cc.branerex.app.robot.controller.RobotMasterController;
import cc.branerex.app.viewmodel.ReportIssueFragmentViewModel;
import cc.branerex.app.viewmodel.SetRobotNameFragmentViewModel;
import cc.branerex.robartsdk2.configuration.Configuration;

/**
 * The robot's screens, for the robot that the configuration in the extras names.
 */
public class RobotActivity extends BaseActivity implements MainNavigationController,
        SetRobotNameFragmentViewModel.SetRobotNameViewModelListener, ReportIssueFragmentViewModel.ReportIssueViewModelListener {

    public static final String EXTRA_CONFIGURATION = "CONFIGURATION";
    private static final String ROBOT_NAME_INPUT_SHOWN_PREF = "robot_name_input_shown_";

    private Configuration configuration;
    private RobotMasterController robotMasterController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this extra, since the lines below dereference the configuration.
        configuration = (Configuration) getIntent().getSerializableExtra(EXTRA_CONFIGURATION);
        robotMasterController = new RobotMasterController(configuration);
        // For robot id "A1" the key is "robot_name_input_shown_A1". It defaults to false, so a
        // robot not seen before gets SetRobotNameFragment.
        if (getPreferences().getBoolean(ROBOT_NAME_INPUT_SHOWN_PREF + configuration.getRobotId(), false)) {
            navigateToConnection(configuration);
        } else {
            showFragment(new SetRobotNameFragment(), R.string.robot_name);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_report_issue, Menu.NONE, R.string.report_issue);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_report_issue) {
            showFragment(new ReportIssueFragment(), R.string.report_issue);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences("ROBOT_PREFS", MODE_PRIVATE);
    }

    @Override
    public void setRobotNameInputShown() {
        // The id comes from the model, which starts as the configuration's id and changes when
        // RobotIdRequest delivers the robot's own.
        String robotId = robotMasterController.getRobotModel().getRobotInfo().get().getUniqueId();
        // apply writes to disk in the background, but getBoolean sees the new value at once.
        getPreferences().edit().putBoolean(ROBOT_NAME_INPUT_SHOWN_PREF + robotId, true).apply();
    }

    @Override
    public void navigateToConnection(Configuration configuration) {
        // The configuration argument is not used; only the content area and the title change.
        showScreen(R.string.title_connection);
    }

    @Override
    public RobotMasterController getRobotMasterController() {
        return robotMasterController;
    }

    @Override
    public MainNavigationController getMainNavigationController() {
        return this;
    }

    @Override
    public Configuration getRobotConfig() {
        return configuration;
    }

    /**
     * findViewById searches the whole activity, so this works only while a view with
     * edit_robot_name is in the content area.
     */
    @Override
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        ((TextView) findViewById(R.id.edit_robot_name)).setOnEditorActionListener(listener);
    }

    @Override
    public int getSelectedCategory() {
        // Returns the spinner's position, counted from 0, not an id.
        return ((Spinner) findViewById(R.id.list_categories)).getSelectedItemPosition();
    }

    @Override
    public String getIssueText() {
        return ((TextView) findViewById(R.id.edit_issue)).getText().toString();
    }
}
