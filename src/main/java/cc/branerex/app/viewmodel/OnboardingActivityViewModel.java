/*
 * Decides where onboarding sends the user at launch. onCreate first asks the account manager for
 * the customer logging configuration. Whether that request succeeds or fails, the flow then loads
 * the stored user when IoT is enabled, or otherwise reads a preference flag to choose between the
 * privacy policy and robot search. A loaded user may start a one-time FCM token fetch and server
 * registration, with its progress kept in the "APP_VERSION_PREFS" preferences. The listener
 * supplies navigation, preferences, the account manager and the start value.
 */
package cc.branerex.app.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cc.branerex.app.BuildConfig;
import cc.branerex.app.customization.AppFeatureSet;
import cc.branerex.app.logging.LoggingService;
import cc.branerex.app.navigation.OnboardingNavigationController;
import cc.branerex.app.utils.AccountManager;
import cc.branerex.app.utils.AccountManagerImpl;
import cc.branerex.app.utils.CustomerLoggingConfiguration;
import cc.branerex.app.utils.RobotConfigUtils;
import cc.branerex.app.viewmodel.listener.ActivityViewModelListener;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OnboardingActivityViewModel extends BaseActivityViewModel<OnboardingActivityViewModel.OnboardingActivityViewModelListener> {

    @SuppressWarnings({"WeakerAccess", "unused"})
    public static final String START_CONNECT_ROBOT = "START_CONNECT_ROBOT";
    @SuppressWarnings("WeakerAccess")
    public final static String START_SEARCH = "START_SEARCH";
    /**
     * Preference key read from "APP_VERSION_PREFS"; when it is missing it counts as false, so the
     * privacy policy is shown.
     */
    public static final String PRIVACY_POLICY_SHOWN_BEFORE_PREF = "privacy_policy_screen_shown_before";

    private static final String TAG = OnboardingActivityViewModel.class.getSimpleName();
    /**
     * Holds the push token and the registration flag; it is read and written only by the push
     * notification methods.
     */
    private SharedPreferences mSharedPreferences;

    public OnboardingActivityViewModel(final OnboardingActivityViewModelListener listener) {
        super(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is started before the preferences field is assigned, so nothing before this
        // call may rely on it.
        setupLoggingConfigAndRequestUser(savedInstanceState);
        this.mSharedPreferences =
                getListener().getSharedPreferences("APP_VERSION_PREFS", Context.MODE_PRIVATE);
    }

    private void requestUserOrShowPrivacyPolicy(Bundle savedInstanceState) {
        // With IoT disabled no user is loaded at all, and only the privacy policy flag decides the
        // next screen.
        if (AppFeatureSet.isIotEnabled()) {
            requestUserBasedOnStartValue(savedInstanceState);
        } else {
            navigateToPrivacyPolicyIfFirstTime();
        }
    }

    private void setupLoggingConfigAndRequestUser(Bundle savedInstanceState) {
        // Both callbacks go on to the same next step, so a failed configuration request only drops
        // the customer logging settings and never blocks onboarding.
        getListener().getAccountManager().requestCustomersLoggingConfiguration(BuildConfig.CUSTOMIZATION).subscribe(
                customerLoggingConfiguration -> {
                    applyLoggingConfiguration(customerLoggingConfiguration);
                    requestUserOrShowPrivacyPolicy(savedInstanceState);
                }, throwable -> onErrorRequestingLoggingConfig(throwable, savedInstanceState)
        );
    }

    private void applyLoggingConfiguration(CustomerLoggingConfiguration customerLoggingConfiguration) {
        Log.d(TAG, "Received Customer Logging Config");
        LoggingService.setCustomerLoggingConfiguration(customerLoggingConfiguration);
    }

    private void onErrorRequestingLoggingConfig(Throwable throwable, Bundle savedInstanceState) {
        Log.i(TAG, "Error requesting Logging Config", throwable);
        requestUserOrShowPrivacyPolicy(savedInstanceState);
    }


    private void navigateToPrivacyPolicyIfFirstTime() {
        boolean privacyPolicyScreenWasShownBefore = getListener()
                .getSharedPreferences("APP_VERSION_PREFS", Context.MODE_PRIVATE)
                .getBoolean(PRIVACY_POLICY_SHOWN_BEFORE_PREF, false);
        // Robot search is reached only when the flag was stored as true before; on a first launch
        // the flag is absent and the privacy policy screen opens.
        if (privacyPolicyScreenWasShownBefore) {
            getListener().navigateToRobotSearch();
        } else {
            getListener().navigateToPrivacyPolicy();
        }
    }

    /**
     * Without a start value a found user goes on to robot search, while an error or no user leads
     * to login. With a start value a failed request or no user still reaches goToStartScreen,
     * with a null user.
     */
    private void requestUserBasedOnStartValue(Bundle savedInstanceState) {
        if (!hasStartValue()) {
            // The three callbacks cover every outcome of the Maybe: a user, an error, or
            // completion with no user.
            requestUser(savedInstanceState).subscribe(
                    this::onUserLogin,
                    this::onUserLoginError,
                    this::onNoUserLogin
            );
        } else {
            requestUser(savedInstanceState).subscribe(userViewModel -> goToStartScreen(userViewModel), error -> {
                LoggingService.error(TAG, "Error when requesting the user data", error);
                goToStartScreen(null);
            }, () -> goToStartScreen(null));
        }
    }

    private void goToStartScreen(@Nullable UserViewModel userViewModel) {
        String startValue = getListener().getStartValue();
        // The start value was checked for null before this path was chosen; a switch on a null
        // String would throw.
        switch (startValue) {
            case START_CONNECT_ROBOT:
                // A null user means the request failed or no user is stored, so no IoT login or
                // region is known. The robot config cannot be built, so login is shown.
                if (userViewModel != null) {
                    getListener().navigateToRobotActivity(RobotConfigUtils.createConfigFromId(getListener().getRobotId(), userViewModel.getIotLogin(), userViewModel.getIoTRegion()), false);
                } else {
                    getListener().navigateToLogin();
                }
                break;
            case START_SEARCH:
                getListener().navigateToRobotSearch();
                break;
            // An unrecognised start value is logged and then rethrown, so the caller gets a
            // RuntimeException and no navigation happens.
            default:
                String errorMessage = "Unknown start value. Value =" + startValue;
                RuntimeException exception = new RuntimeException(errorMessage);
                LoggingService.error(TAG, errorMessage, exception);
                throw exception;
        }
    }

    @Override
    protected Maybe<UserViewModel> requestUser(Bundle savedInstanceState) {
        // Every user request in this class goes through bindTransform(), including both
        // subscriptions in requestUserBasedOnStartValue.
        return super.requestUser(savedInstanceState).compose(bindTransform());
    }

    private boolean hasStartValue() {
        return getListener().getStartValue() != null;
    }

    private void onNoUserLogin() {
        Log.d(TAG, "onNoUserLogin() called");
        getListener().navigateToLogin();
    }

    public void onUserLogin(UserViewModel userViewModel) {
        Log.d(TAG, "onUserLogin() called");

        if (AppFeatureSet.isPushNotificationsEnabled()) {
            checkPushNotificationsAndRegister(userViewModel);
        }
        // The region update exists only on the concrete AccountManagerImpl, so other account
        // managers skip it, as does an empty region.
        if (getListener().getAccountManager() instanceof AccountManagerImpl) {
            if (!TextUtils.isEmpty(userViewModel.getIoTRegion())) {
                ((AccountManagerImpl) getListener().getAccountManager()).updateIoTRegionIfNeeded(userViewModel.getIoTRegion());
            }
        }

        // Navigation happens right away, without waiting for the push token fetch or registration,
        // which finish in the background.
        getListener().navigateToRobotSearch();
    }

    private void checkPushNotificationsAndRegister(UserViewModel userViewModel) {
        String tokenFromSharedPref = mSharedPreferences.getString("TOKEN", "");
        LoggingService.debug(TAG, "token from shared prefs present: " + !TextUtils.isEmpty(tokenFromSharedPref));
        boolean isRegisteredToPn = mSharedPreferences.getBoolean("IS_PN_REGISTERED", false);
        LoggingService.debug(TAG, "is already registered to pn? " + isRegisteredToPn);
        // The fetch runs only when no token is stored and the registered flag is false. Once a
        // token or "ERROR" is saved, later logins skip this block whatever the flag holds. For
        // example, after a failed fetch "TOKEN" is "ERROR", and no new token is requested.
        if (!isRegisteredToPn && !"ERROR".equals(tokenFromSharedPref)
                && TextUtils.isEmpty(tokenFromSharedPref)) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            LoggingService.error(TAG, "Error getting device token", task.getException());
                            // Storing "ERROR" marks the failure so the fetch is not retried on
                            // later logins.
                            mSharedPreferences.edit().putString("TOKEN", "ERROR").apply();
                            return;
                        }

                        // Get new FCM registration token
                        String newToken = task.getResult().getToken();
                        // The token is saved before registration, so it stays stored even if the
                        // server call fails.
                        mSharedPreferences.edit().putString("TOKEN", newToken).apply();
                        registerForPushNotifications(userViewModel, newToken);
                    });
        }
    }

    private void registerForPushNotifications(UserViewModel userViewModel, String newToken) {
        getListener().getAccountManager()
                .registerForPushNotifications(userViewModel, newToken)
                .filter(result -> result)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setRegisteredForPnToSharedPrefs(), this::showErrorMessage);
    }

    private void showErrorMessage(Throwable throwable) {
        LoggingService.error(TAG, "exception when sending FCM token to server" + throwable.getMessage(),
                throwable);
    }

    private void setRegisteredForPnToSharedPrefs() {
        mSharedPreferences.edit().putBoolean("IS_PN_REGISTERED", true).apply();
    }

    private void onUserLoginError(Throwable throwable) {
        LoggingService.error(TAG, "exception in fetching user form db:" + throwable.getMessage(), throwable);
        // Any failure while loading the stored user is treated like having no user, and login is
        // shown.
        getListener().navigateToLogin();
    }

    public interface OnboardingActivityViewModelListener extends ActivityViewModelListener,
            OnboardingNavigationController {
        AccountManager getAccountManager();

        SharedPreferences getSharedPreferences(String name, int mode);

        String getStartValue();

        String getRobotId();

        String getIotLogin();
    }

}
