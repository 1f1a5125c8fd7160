package cc.branerex.app.robot.model;

import androidx.databinding.ObservableField;

import cc.branerex.robartsdk2.internal.data.RobotInfo;

/**
 * What the app knows of the robot; the robot's answers are put here on the main thread.
 */
public class RobotModel {

    private final ObservableField<RobotInfo> robotInfo;

    public RobotModel(String robotId) {
        robotInfo = new ObservableField<>(new RobotInfo(robotId));
    }

    public ObservableField<RobotInfo> getRobotInfo() {
        return robotInfo;
    }

    public void setRobotName(String name) {
        robotInfo.get().setName(name);
        robotInfo.notifyChange();
    }

    public void setRobotId(String robotId) {
        robotInfo.get().setUniqueId(robotId);
        robotInfo.notifyChange();
    }
}
