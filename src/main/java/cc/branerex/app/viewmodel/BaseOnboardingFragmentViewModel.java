/*
 * Base for onboarding view models: the listener type adds the onboarding navigation controller,
 * which getNavigation hands on to subclasses. Lifecycle and user loading come from
 * BaseActivityViewModel.
 */
package cc.branerex.app.viewmodel;

import cc.branerex.app.navigation.OnboardingNavigationController;
import cc.branerex.app.viewmodel.listener.OnBoardingViewModelListener;

public abstract class BaseOnboardingFragmentViewModel<L extends OnBoardingViewModelListener> extends BaseActivityViewModel<L> {

    protected BaseOnboardingFragmentViewModel(L listener) {
        super(listener);
    }

    protected OnboardingNavigationController getNavigation() {
        return getListener().getNavigation();
    }
}
