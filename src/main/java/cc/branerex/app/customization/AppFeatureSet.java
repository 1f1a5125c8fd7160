/*
 * Exposes the build's fixed feature switches through static getters, each returning one
 * BuildConfig constant unchanged, so the rest of the app asks this class whether a feature is on.
 * Nothing here is computed or stored at run time.
 */
package cc.branerex.app.customization;

import cc.branerex.app.BuildConfig;

public class AppFeatureSet {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static getters.
     */
    private AppFeatureSet() {
    }

    /**
     * This getter and the next five return a boxed Boolean made from a primitive constant, so the
     * result is never null. The later getters return a primitive boolean.
     */
    public static Boolean isTargetPointEnabled() {
        return BuildConfig.IS_TARGET_POINT_ENABLED;
    }

    public static Boolean isDebugOverlayAvailable() {
        return BuildConfig.IS_DEBUG_OVERLAY_AVAILABLE;
    }

    public static Boolean isIotEnabled() {
        return BuildConfig.IS_IOT_ENABLED;
    }

    public static Boolean isBluetoothEnabled() {
        return BuildConfig.IS_BLUETOOTH_ENABLED;
    }

    public static Boolean isIoTMandatory() {
        return BuildConfig.IS_IOT_MANDATORY;
    }

    public static Boolean isIoTProduction() {
        return BuildConfig.IS_IOT_PRODUCTION;
    }

    /**
     * The BuildConfig fields are compile-time constants, so Java copies their values into this
     * class when it is compiled; a changed flag takes effect only after this class is recompiled.
     */
    public static boolean isAccountMigrationInfoNeeded() {
        return BuildConfig.IS_ACCOUNT_MIGRATION_INFO_NEEDED;
    }

    public static boolean isAlexaAvailable() {
        return BuildConfig.IS_ALEXA_AVAILABLE;
    }

    public static boolean isExtendedStatsEnabled() {
        return BuildConfig.IS_EXTENDED_STATS_ENABLED;
    }

    public static boolean isFloorTypeEnabled() {
        return BuildConfig.IS_FLOOR_TYPE_ENABLED;
    }

    public static boolean isMultiMapAvailable() {
        return BuildConfig.IS_MULTI_MAP_AVAILABLE;
    }

    public static boolean isPushNotificationsEnabled() {
        return BuildConfig.IS_PUSH_NOTIFICATIONS_ENABLED;
    }

    public static boolean isReportBelowError() {
        return BuildConfig.IS_REPORT_BELOW_ERROR;
    }

    public static boolean isSpotCleanEnabled() {
        return BuildConfig.IS_SPOT_CLEAN_ENABLED;
    }

    public static boolean isStatsEnabled() {
        return BuildConfig.IS_STATS_ENABLED;
    }

    public static boolean isStrategyModeEnabled() {
        return BuildConfig.IS_STRATEGY_MODE_ENABLED;
    }

    public static boolean isTroubleFreeIotEnabled() {
        return BuildConfig.IS_TROUBLE_FREE_IOT_ENABLED;
    }

    public static boolean isWetCleanEnabled() {
        return BuildConfig.IS_WET_CLEAN_ENABLED;
    }

    public static boolean isWhatsNewDialogShown() {
        return BuildConfig.SHOW_WHATS_NEW_DIALOG;
    }
}
