/*
 * The onboarding screens' ways out. OnboardingActivity implements it: it starts RobotActivity for
 * the robot screen and only changes the title for the others.
 */
package cc.branerex.app.navigation;

import cc.branerex.app.viewmodel.UserViewModel;
import cc.branerex.robartsdk2.configuration.Configuration;

public interface OnboardingNavigationController {

    void navigateToLogin();

    void navigateToPrivacyPolicy();

    void navigateToRobotSearch();

    void navigateToEmailVerification(UserViewModel user);

    void navigateToRobotActivity(Configuration configuration, boolean clearTask);
}
