/*
 * For one configuration, builds a RobotModel keyed by the configuration's robot id. It also builds
 * a StatusCommandController on a robot connection, which writes its answers into that same model.
 * Observers of the model's RobotInfo therefore see what the commands return.
 */
package cc.branerex.app.robot.controller;

import cc.branerex.app.robot.model.RobotModel;
import cc.branerex.robartsdk2.Robot;
import cc.branerex.robartsdk2.configuration.Configuration;

/**
 * The robot that a configuration names: its model and its commands.
 */
public class RobotMasterController {

    private final RobotModel robotModel;
    private final StatusCommandController statusCommandController;

    public RobotMasterController(Configuration configuration) {
        robotModel = new RobotModel(configuration.getRobotId());
        statusCommandController = new StatusCommandController(Robot.connect(configuration), robotModel);
    }

    public RobotModel getRobotModel() {
        return robotModel;
    }

    public StatusCommandController getStatusCommandController() {
        return statusCommandController;
    }
}
