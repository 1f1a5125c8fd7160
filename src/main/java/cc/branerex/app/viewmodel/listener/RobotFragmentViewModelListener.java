/*
 * Adds what robot screens supply: the robot master controller, whose robot model holds the robot's
 * info, and the main navigation controller.
 */
package cc.branerex.app.viewmodel.listener;

import cc.branerex.app.navigation.MainNavigationController;
import cc.branerex.app.robot.controller.RobotMasterController;

public interface RobotFragmentViewModelListener extends ActivityViewModelListener {

    RobotMasterController getRobotMasterController();

    MainNavigationController getMainNavigationController();
}
