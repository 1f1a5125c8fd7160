package cc.branerex.app.logging.usagestatistics;

/**
 * The part of the app a screen belongs to.
 */
public enum Section {
    NAME_ROBOT, USER_REGISTRATION
}
