package cc.branerex.app.utils;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import cc.branerex.robartsdk2.datatypes.IoTRegionPrefix;

public final class Constants {

    /**
     * The setting that names the IoT cloud's address; runs and tests point it at the stand-in.
     */
    public static final String IOT_SERVER_SETTING = "cc.branerex.iot.server";

    /**
     * Each region's IoT server, below the address of the setting.
     */
    public static final Map<IoTRegionPrefix, String> pingerEndpoints = new EnumMap<>(IoTRegionPrefix.class);

    static {
        for (IoTRegionPrefix region : new IoTRegionPrefix[]{IoTRegionPrefix.FB, IoTRegionPrefix.EU, IoTRegionPrefix.US}) {
            pingerEndpoints.put(region, iotServer() + region.name().toLowerCase(Locale.ROOT) + "/");
        }
    }

    private Constants() {
    }

    public static String iotServer() {
        return System.getProperty(IOT_SERVER_SETTING, "http://127.0.0.1:8089/");
    }
}
