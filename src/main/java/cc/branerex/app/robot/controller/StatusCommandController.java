/*
 * Creates its three requests once and hands them out by getter. All three share one robot
 * connection and one model, so every answer lands in the model that the owning
 * RobotMasterController exposes.
 */
package cc.branerex.app.robot.controller;

import cc.branerex.app.robot.model.RobotModel;
import cc.branerex.app.robot.request.RobotIdRequest;
import cc.branerex.app.robot.request.RobotNameRequest;
import cc.branerex.app.robot.request.SetRobotNameRequest;
import cc.branerex.robartsdk2.Robot;

/**
 * The robot's status commands.
 */
public class StatusCommandController {

    private final RobotNameRequest robotNameRequest;
    private final SetRobotNameRequest setRobotNameRequest;
    private final RobotIdRequest robotIdRequest;

    /**
     * Nothing is sent here; a request goes out only when its sendOnce is called.
     */
    public StatusCommandController(Robot robot, RobotModel model) {
        robotNameRequest = new RobotNameRequest(robot, model);
        setRobotNameRequest = new SetRobotNameRequest(robot, model);
        robotIdRequest = new RobotIdRequest(robot, model);
    }

    public RobotNameRequest getRobotNameRequest() {
        return robotNameRequest;
    }

    public SetRobotNameRequest getSetRobotNameRequest() {
        return setRobotNameRequest;
    }

    public RobotIdRequest getRobotIdRequest() {
        return robotIdRequest;
    }
}
