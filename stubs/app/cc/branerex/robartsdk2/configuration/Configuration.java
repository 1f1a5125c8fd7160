package cc.branerex.robartsdk2.configuration;

import java.io.Serializable;

/**
 * Stand-in for the robot SDK's connection configuration (the maker's SDK is not served): which
 * robot to reach, with the user's IoT login and region.
 */
public class Configuration implements Serializable {

    private final String robotId;
    private final String iotLogin;
    private final String iotRegion;

    public Configuration(String robotId, String iotLogin, String iotRegion) {
        this.robotId = robotId;
        this.iotLogin = iotLogin;
        this.iotRegion = iotRegion;
    }

    public String getRobotId() {
        return robotId;
    }

    public String getIotLogin() {
        return iotLogin;
    }

    public String getIotRegion() {
        return iotRegion;
    }
}
