/*
 * Wires the robot-name layout to a new SetRobotNameFragmentViewModel by hand. The field starts
 * with the model's name, and each edit is passed back to the model. The button calls
 * onContinueClick, and the error text is refreshed at once and on every property change.
 */
package cc.branerex.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.branerex.app.R;
import cc.branerex.app.viewmodel.SetRobotNameFragmentViewModel;

public class SetRobotNameFragment extends BaseFragment<SetRobotNameFragmentViewModel> {

    public SetRobotNameFragment() {
        super(R.layout.fragment_set_robot_name);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel = new SetRobotNameFragmentViewModel((SetRobotNameFragmentViewModel.SetRobotNameViewModelListener) requireActivity());
        EditText name = view.findViewById(R.id.edit_robot_name);
        TextView error = view.findViewById(R.id.text_robot_name_error);
        // Setting the text before bindText adds its watcher keeps this first fill from being
        // echoed to setRobotName.
        name.setText(viewModel.getRobotName());
        bindText(name, viewModel::setRobotName);
        view.findViewById(R.id.button_continue).setOnClickListener(v -> viewModel.onContinueClick());
        bindProperties(() -> error.setText(viewModel.getRobotNameValueError()));
    }
}
