/*
 * Adds the onboarding navigation controller to what a screen supplies its view model.
 */
package cc.branerex.app.viewmodel.listener;

import cc.branerex.app.navigation.OnboardingNavigationController;

public interface OnBoardingViewModelListener extends ActivityViewModelListener {

    OnboardingNavigationController getNavigation();
}
