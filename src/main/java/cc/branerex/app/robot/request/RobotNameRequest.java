/*
 * Reads the robot's name off the main thread and puts it into the model through setRobotName.
 */
package cc.branerex.app.robot.request;

import cc.branerex.app.robot.model.RobotModel;
import cc.branerex.robartsdk2.Robot;

public class RobotNameRequest extends RobotRequest {

    public RobotNameRequest(Robot robot, RobotModel model) {
        super(robot, model);
    }

    public void sendOnce() {
        send(robot::getName, model::setRobotName);
    }
}
