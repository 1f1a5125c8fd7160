/*
 * Base for robot-screen view models; it narrows the listener to one that supplies the robot
 * controller and main navigation.
 */
package cc.branerex.app.viewmodel;

import cc.branerex.app.viewmodel.listener.RobotFragmentViewModelListener;

public abstract class BaseRobotFragmentViewModel<L extends RobotFragmentViewModelListener> extends BaseActivityViewModel<L> {

    protected BaseRobotFragmentViewModel(L listener) {
        super(listener);
    }
}
