package cc.branerex.robartsdk2.internal.data;

/**
 * Stand-in for the robot SDK's robot description (the maker's SDK is not served): unique id and
 * name.
 */
public class RobotInfo {

    private String uniqueId;
    private String name;

    public RobotInfo(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
