/*
 * Sets the robot's name off the main thread. The same name reaches the model only when
 * robot.setName returns without throwing.
 */
package cc.branerex.app.robot.request;

import cc.branerex.app.robot.model.RobotModel;
import cc.branerex.robartsdk2.Robot;

public class SetRobotNameRequest extends RobotRequest {

    public SetRobotNameRequest(Robot robot, RobotModel model) {
        super(robot, model);
    }

    public void sendOnce(String name) {
        send(() -> {
            robot.setName(name);
            return name;
        }, model::setRobotName);
    }
}
