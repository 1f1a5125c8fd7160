package cc.branerex.app.navigation;

import cc.branerex.robartsdk2.configuration.Configuration;

public interface MainNavigationController {

    /**
     * Remembers, for this robot, that the name input was shown.
     */
    void setRobotNameInputShown();

    void navigateToConnection(Configuration configuration);
}
