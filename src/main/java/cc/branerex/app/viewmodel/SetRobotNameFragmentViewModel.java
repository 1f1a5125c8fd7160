/*
 * Drives the robot naming screen of setup. The constructor takes the name and id requests from the
 * robot's status controller, starts with "BRANEREX" as the name and asks for the robot id when the
 * model has none. onResume asks the robot for its current name. The Done key and the continue
 * button share one path: it checks the name, sends it and opens the connection screen with the
 * listener's robot configuration. Bound fields tell data binding when they change, and screen
 * entry and exit go to usage statistics.
 */
package cc.branerex.app.viewmodel;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.Bindable;

import cc.branerex.app.R;
import cc.branerex.app.logging.usagestatistics.ScreenUsageStatistics;
import cc.branerex.app.logging.usagestatistics.Section;
import cc.branerex.app.logging.usagestatistics.UsageStatistics;
import cc.branerex.app.robot.controller.RobotMasterController;
import cc.branerex.app.robot.controller.StatusCommandController;
import cc.branerex.app.robot.model.RobotModel;
import cc.branerex.app.robot.request.RobotNameRequest;
import cc.branerex.app.robot.request.SetRobotNameRequest;
import cc.branerex.app.viewmodel.listener.RobotFragmentViewModelListener;
import cc.branerex.robartsdk2.configuration.Configuration;

/**
 * Robot naming step of setup. It sends the entered name, or the default "BRANEREX", and then moves
 * on to the connection screen.
 */
public class SetRobotNameFragmentViewModel extends BaseRobotFragmentViewModel<RobotFragmentViewModelListener> implements TextView.OnEditorActionListener {

    private static final String TAG = SetRobotNameFragmentViewModel.class.getSimpleName();
    private static final ScreenUsageStatistics usageStatistics =
            UsageStatistics.forScreen(TAG, Section.NAME_ROBOT);

    private final RobotNameRequest getRobotNameRequest;
    private final SetRobotNameRequest setRobotNameRequest;
    private String robotNameValueError;
    private String robotName;
    private RobotModel robotModel;

    public SetRobotNameFragmentViewModel(final SetRobotNameViewModelListener listener) {
        super(listener);
        final RobotMasterController controller = listener.getRobotMasterController();
        final StatusCommandController statusCommandController = controller.getStatusCommandController();
        this.getRobotNameRequest = statusCommandController.getRobotNameRequest();
        this.setRobotNameRequest = statusCommandController.getSetRobotNameRequest();
        this.robotModel = controller.getRobotModel();
        this.robotName = "BRANEREX";
        prepareRobotId(statusCommandController);
        // Registering here lets the keyboard's Done action trigger onContinueClick.
        listener.setOnEditorActionListener(this);
    }

    private void prepareRobotId(StatusCommandController statusCommandController) {
        // The id request goes out only when the model's robot info has an empty unique id, so an
        // id that is already known is not asked for again.
        if (TextUtils.isEmpty(robotModel.getRobotInfo().get().getUniqueId())) {
            statusCommandController.getRobotIdRequest().sendOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is requested again on every resume, not only the first time.
        getRobotNameRequest.sendOnce();
    }

    @Override
    public void onStart() {
        super.onStart();
        usageStatistics.entered();
    }

    @Override
    public void onStop() {
        super.onStop();
        usageStatistics.exited();
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Done is consumed by returning true; any other action returns false so the view handles
        // it as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onContinueClick();
            return true;
        }
        return false;
    }


    public void onContinueClick() {
        usageStatistics.actionPerformed("continue_rename");
        Log.d(TAG, "onSaveClicked: " + robotName);
        // A null, empty or whitespace-only name, such as "   ", shows the error and sends nothing.
        if (!isValidRobotName(robotName)) {
            showError();
            return;
        }

        if ("BRANEREX".equals(robotName)) {
            Log.d(TAG, "no change, need to set default name as name");
            // Setting the default again goes through the setter, so bound views are told about the
            // name even when it is unchanged.
            setRobotName("BRANEREX");
            setRobotNameRequest.sendOnce(robotName);
            navigateToNextScreen();
            return;
        }

        Log.d(TAG, "send set name request");
        setRobotNameRequest.sendOnce(robotName);
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        // The screen is marked as shown before the connection screen opens.
        getListener().getMainNavigationController().setRobotNameInputShown();
        getListener().getMainNavigationController()
                .navigateToConnection(((SetRobotNameViewModelListener) getListener()).getRobotConfig());
    }

    private void showError() {
        setRobotNameValueError(getString(R.string.error_error_occurred));
    }

    @Bindable
    public String getRobotNameValueError() {
        return robotNameValueError;
    }

    public void setRobotNameValueError(final String robotNameValueError) {
        this.robotNameValueError = robotNameValueError;
        // Data binding is told the error text changed, so the bound view shows it.
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getRobotName() {
        return robotName;
    }

    public void setRobotName(final String robotName) {
        this.robotName = robotName;
        // Data binding is told the name changed, so the bound view shows the new value.
        notifyPropertyChanged(125);
    }

    private boolean isValidRobotName(final String robotName) {
        // getTrimmedLength drops leading and trailing whitespace, so for "  " it returns 0 and the
        // name is rejected.
        return !TextUtils.isEmpty(robotName) && TextUtils.getTrimmedLength(robotName) > 0;
    }

    public interface SetRobotNameViewModelListener extends RobotFragmentViewModelListener {
        void setOnEditorActionListener(final TextView.OnEditorActionListener listener);

        Configuration getRobotConfig();
    }

}
