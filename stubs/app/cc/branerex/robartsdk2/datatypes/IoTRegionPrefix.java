package cc.branerex.robartsdk2.datatypes;

/**
 * Stand-in for the robot SDK's IoT cloud regions (the maker's SDK is not served). FB is the default
 * region; UNKNOWN means none could be determined.
 */
public enum IoTRegionPrefix {
    UNKNOWN, FB, EU, US
}
