package cc.branerex.robartsdk2;

import java.util.UUID;

import cc.branerex.robartsdk2.configuration.Configuration;

/**
 * Plain stand-in for the robot itself (a device, not rebuilt here): the one robot in reach keeps a
 * name and a unique id and answers the get-name, set-name and get-id commands.
 */
public class Robot {

    private static final Robot DEVICE = new Robot();

    private final String uniqueId = UUID.randomUUID().toString();
    private String name = "ROBOT";

    public static Robot connect(Configuration configuration) {
        return DEVICE;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
