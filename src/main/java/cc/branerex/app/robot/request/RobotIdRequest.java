/*
 * Fetches the robot's unique id off the main thread and stores it in the model through setRobotId.
 */
package cc.branerex.app.robot.request;

import cc.branerex.app.robot.model.RobotModel;
import cc.branerex.robartsdk2.Robot;

public class RobotIdRequest extends RobotRequest {

    public RobotIdRequest(Robot robot, RobotModel model) {
        super(robot, model);
    }

    public void sendOnce() {
        send(robot::getUniqueId, model::setRobotId);
    }
}
