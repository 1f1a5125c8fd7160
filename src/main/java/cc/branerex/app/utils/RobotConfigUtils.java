/*
 * Builds the robot SDK Configuration from a robot id, an IoT login and an IoT region, passed
 * straight through.
 */
package cc.branerex.app.utils;

import cc.branerex.robartsdk2.configuration.Configuration;

public final class RobotConfigUtils {

    private RobotConfigUtils() {
    }

    public static Configuration createConfigFromId(String robotId, String iotLogin, String iotRegion) {
        return new Configuration(robotId, iotLogin, iotRegion);
    }
}
