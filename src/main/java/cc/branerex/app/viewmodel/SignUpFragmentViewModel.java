/*
 * Runs the sign-up screen. It keeps the new account in a UserViewModel and turns text and focus
 * events from the email, password and confirmation inputs into validation, exposing error texts
 * and the sign-up button state through bindable getters and setters. Text watchers re-run the full
 * validation on every change to set the button state, while focus listeners clear one field's
 * error on focus and check only that field on blur. A click validates again, checks the network,
 * optionally picks an IoT region from the benchmark started in onStart, then registers through the
 * listener's AccountManager and opens email verification on success.
 */
package cc.branerex.app.viewmodel;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.Bindable;

import cc.branerex.app.BuildConfig;
import cc.branerex.app.R;
import cc.branerex.app.customization.AppFeatureSet;
import cc.branerex.app.exception.AccountErrorException;
import cc.branerex.app.logging.LoggingService;
import cc.branerex.app.logging.usagestatistics.ScreenUsageStatistics;
import cc.branerex.app.logging.usagestatistics.Section;
import cc.branerex.app.logging.usagestatistics.UsageStatistics;
import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.app.utils.AccountManager;
import cc.branerex.app.utils.Constants;
import cc.branerex.app.utils.FocusChangePublisher;
import cc.branerex.app.utils.IoTRegionBenchmarkManager;
import cc.branerex.app.utils.IoTUserPasswordValidator;
import cc.branerex.app.utils.TextWatcherPublisher;
import cc.branerex.app.utils.UserMessageParser;
import cc.branerex.app.viewmodel.listener.OnBoardingViewModelListener;
import cc.branerex.robartsdk2.datatypes.IoTRegionPrefix;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.CancellationException;

public class SignUpFragmentViewModel extends BaseOnboardingFragmentViewModel<SignUpFragmentViewModel.SignUpFragmentViewModelListener> {

    /**
     * Extends the onboarding listener with the account manager, used both for email validation and
     * registration, and the network check made before registering.
     */
    public interface SignUpFragmentViewModelListener extends OnBoardingViewModelListener {
        AccountManager getAccountManager();
        boolean isNetworkAvailable();
    }

    private static final String TAG = SignUpFragmentViewModel.class.getName();
    /**
     * Static, so all instances of this screen share one statistics object; it records entry in
     * onStart, exit in onStop and one named action per user click.
     */
    private static final ScreenUsageStatistics statistics =
            UsageStatistics.forScreen(TAG, Section.USER_REGISTRATION);

    private UserViewModel user;
    /**
     * Starts as null, unlike the other error fields, which start empty, so getEmailValueError
     * returns null until the first reset or validation.
     */
    private String emailValueError;
    private String passwordValueError = "";
    private String confirmPasswordValueError = "";
    /**
     * The confirmation is kept here and not on the user model, so only this class compares it with
     * user.getPassword().
     */
    private String confirmPasswordText;
    private String generalErrorMessage = "";
    private boolean signUpEnabled;
    private boolean acceptPrivacyPolicy = false;


    /**
     * Each text watcher's events lead to checkIfSignUpCanBeEnabled and each focus publisher's to
     * its own field handler; the subscriptions are made in initBindings.
     */
    private final TextWatcherPublisher emailWatcher = new TextWatcherPublisher();
    private final TextWatcherPublisher passwordWatcher = new TextWatcherPublisher();
    private final TextWatcherPublisher confirmPasswordWatcher = new TextWatcherPublisher();

    private final FocusChangePublisher emailFocusChangeListener = new FocusChangePublisher();
    private final FocusChangePublisher passwordFocusChangeListener = new FocusChangePublisher();
    private final FocusChangePublisher confirmPasswordFocusChangeListener = new FocusChangePublisher();


    /**
     * Resolved once in the constructor and reused every time a blur check fails.
     */
    private String passwordErrorText;
    private String confirmPasswordErrorText;
    private IoTUserPasswordValidator passwordValidator;
    /**
     * Non-null only while the trouble-free IoT feature is on and the screen has not been stopped;
     * onStop sets it to null and onStart builds a new one.
     */
    private IoTRegionBenchmarkManager ioTEndpointPinger;


    public SignUpFragmentViewModel(SignUpFragmentViewModelListener listener) {
        super(listener);
        // Customization and language below are filled in only when still null, so values the model
        // already holds are kept.
        user = new UserViewModel(listener.getDatabaseAdapterManager());

        // set customization while user registers to be sure it's correct
        if (user.getCustomization() == null) {
            user.setCustomization(BuildConfig.CUSTOMIZATION);
        }

        // set language while user registers to be sure it's correct
        if (user.getLanguageCode() == null) {
            // Locale.getLanguage gives the bare language code, for example "de" for a German
            // locale, with no country part.
            user.setLanguageCode(Locale.getDefault().getLanguage());
        }

        passwordErrorText = listener.getAppContext().getResources().getString(R.string.register_user_password_error_msg);
        confirmPasswordErrorText = listener.getAppContext().getResources().getString(R.string.error_invalid_confirm_password);
        passwordValidator = new IoTUserPasswordValidator();

        if(AppFeatureSet.isTroubleFreeIotEnabled()) ioTEndpointPinger = new IoTRegionBenchmarkManager(Constants.pingerEndpoints);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Benchmarking is stopped before the reference is dropped, and the null check covers the
        // feature being off.
        if(ioTEndpointPinger != null) {
            ioTEndpointPinger.stopBenchmarking();
            ioTEndpointPinger = null;
        }

        statistics.exited();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, subscribing anew to all six publishers.
        initBindings();

        if(AppFeatureSet.isTroubleFreeIotEnabled()) {
            // After onStop has cleared the pinger, a fresh instance is built here before
            // benchmarking restarts.
            if (ioTEndpointPinger == null) ioTEndpointPinger = new IoTRegionBenchmarkManager(Constants.pingerEndpoints);
            ioTEndpointPinger.startBenchmarking();
        }

        statistics.entered();
    }

    private void initBindings() {
        emailWatcher.getFlowable()
                .compose(bindToLifecycle())
                .subscribe(this::checkIfSignUpCanBeEnabled,
                        (error)->LoggingService.error(TAG, "text watchers error: " + error, error));
        passwordWatcher.getFlowable()
                .compose(bindToLifecycle())
                .subscribe(this::checkIfSignUpCanBeEnabled,
                        (error)->LoggingService.error(TAG, "text watchers error: " + error, error));
        confirmPasswordWatcher.getFlowable()
                .compose(bindToLifecycle())
                .subscribe(this::checkIfSignUpCanBeEnabled,
                        (error)->LoggingService.error(TAG, "text watchers error: " + error, error));

        emailFocusChangeListener.getFlowable()
                .compose(bindToLifecycle())
                .subscribe(this::onEmailInputFocusChange,
                        (error)->LoggingService.error(TAG, "focus change listener error: " + error, error));
        passwordFocusChangeListener.getFlowable()
                .compose(bindToLifecycle())
                .subscribe(this::onPasswordInputFocusChange,
                        (error)->LoggingService.error(TAG, "focus change listener error: " + error, error));
        confirmPasswordFocusChangeListener.getFlowable()
                .compose(bindToLifecycle())
                .subscribe(this::onConfirmPasswordInputFocusChange,
                        (error)->LoggingService.error(TAG, "focus change listener error: " + error, error));
    }

    /**
     * The Boolean from the watcher is ignored; any text change re-runs the whole isInputValid
     * check, so typing the last matching character of the confirmation can switch the button on.
     */
    private void checkIfSignUpCanBeEnabled(Boolean dummy) {
        setSignUpEnabled(isInputValid());
    }

    private void onEmailInputFocusChange(Boolean focused) {
        // while user types, reset error
        if (focused) {
            setEmailValueError("");
        } else {
            // validate input
            if (!TextUtils.isEmpty(user.getEmail())) {
                if (!getAccountManager().isUserNameValid(user)) {
                    setEmailValueError(R.string.error_invalid_email);
                }
            }
        }
    }

    private void onPasswordInputFocusChange(Boolean focused) {
        // while user types, reset error
        if (focused) {
            setPasswordValueError("");
        } else {
            // validate input
            if (!TextUtils.isEmpty(user.getEmail()) && !TextUtils.isEmpty(user.getPassword())) {
                if (!isPasswordValid()) {
                    setPasswordValueError(passwordErrorText);
                }
            }
        }
    }

    private void onConfirmPasswordInputFocusChange(Boolean focused) {
        // while user types, reset error
        if (focused) {
            setConfirmPasswordValueError("");
        } else {
            // validate input
            if (!TextUtils.isEmpty(confirmPasswordText) && !TextUtils.isEmpty(user.getPassword())) {
                if (!confirmPasswordText.equals(user.getPassword())) {
                    setConfirmPasswordValueError(confirmPasswordErrorText);
                }
            }
        }
    }

    /**
     * when user click on sign up
     */
    public void onSignUpClick() {
        Log.d(TAG, "User has clicked: Sign up");
        statistics.actionPerformed("sign_up");

        // reset error messages
        resetErrorMessages();
        // validate input

        if (!isInputValid()) {
            return;
        }

        if(!getListener().isNetworkAvailable()) {
            setGeneralErrorMessage(R.string.device_no_network);
        } else {

            // The region is set on the user before registerUser runs, so the registration carries
            // the benchmarked region; without the feature the user's region is left as it is.
            if (AppFeatureSet.isTroubleFreeIotEnabled() && ioTEndpointPinger != null) processBenchmarkingOutcome();
            // register user on cloud
            registerUser();
        }
    }

    private void processBenchmarkingOutcome() {
        // Stopping first keeps the best endpoint from changing between reading and storing it.
        ioTEndpointPinger.stopBenchmarking();

        LoggingService.debug(TAG, "top iot-server is: (drum roll) " + ioTEndpointPinger.getBestEndpoint());

        IoTRegionPrefix bestEndpoint = ioTEndpointPinger.getBestEndpoint();

        // fall back to the default region when no endpoint could be determined
        if(bestEndpoint.equals(IoTRegionPrefix.UNKNOWN)) bestEndpoint = IoTRegionPrefix.FB;

        user.setIoTRegion(bestEndpoint);
    }

    /**
     * when user click on sign in
     */
    public void onSignInClicked() {
        statistics.actionPerformed("sign_in");
        getNavigation().navigateToLogin();
    }

    private void resetErrorMessages() {
        // Clearing to empty strings also turns the email error from its initial null into empty.
        setEmailValueError("");
        setPasswordValueError("");
        setConfirmPasswordValueError("");
        setGeneralErrorMessage("");
    }

    private boolean isInputValid() {

        // Checks run in order and stop at the first failure: with a valid email and password, a
        // confirmation "abc" against password "abcd" returns false at the equality check without
        // touching the general message. Only the privacy check writes the general error, setting
        // it when unaccepted and clearing it otherwise. Because the text watchers call this on
        // each keystroke, the privacy message can appear while the user is still typing once the
        // other fields are valid.
        if (TextUtils.isEmpty(user.getEmail())) {
            return false;
        }

        if (!getAccountManager().isUserNameValid(user)) {
            return false;
        }

        if (TextUtils.isEmpty(user.getPassword())) {
            return false;
        }

        if (!isPasswordValid()) {
            return false;
        }

        if (TextUtils.isEmpty(confirmPasswordText)) {
            return false;
        }

        if (!confirmPasswordText.equals(user.getPassword())) {
            return false;
        }

        if (!acceptPrivacyPolicy) {
            setGeneralErrorMessage(getString(R.string.error_user_has_not_agree_to_privacy_policy));
            return false;
        } else {
            setGeneralErrorMessage("");
        }
        return true;
    }

    private boolean isPasswordValid() {
        // The validator gets the user object with both name and password, so editing the email can
        // change whether the same password passes.
        return passwordValidator.areUserNameAndPasswordValid(user.getUser());
    }

    private void registerUser() {
        // The result passes through the lifecycle binding and a progress dialog showing the
        // registering text, and is observed on the main thread so navigation and error setters run
        // there. Only a true result navigates; false leaves the screen as it is with no message.
        getAccountManager()
                .register(user)
                .compose(bindToLifecycle())
                .compose(getDialogManager().bindFlowableProgress(R.string.registering_user))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(registered -> {
                    if (registered) {
                        // navigate to register check email
                        getNavigation().navigateToEmailVerification(user);
                    }
                }, this::showErrorMessage);
    }

    /**
     * Show error message on UI
     *
     * @param error the error that occurred while registering
     */
    private void showErrorMessage(Throwable error) {
        // in case of canceling, CancellationException is thrown from progress
        // dialog, but its fine, so don't show error message
        if (error instanceof CancellationException) {
            return;
        }
        // Every other error is both shown and logged, while an AccountErrorException is shown but
        // not logged.
        setGeneralErrorMessage(UserMessageParser.parseExceptionToMessage(error));
        if(!(error instanceof AccountErrorException)) {
            LoggingService.error(TAG, "Exception when registering user." + error.getMessage(), error);
        }
    }

    @Bindable
    public View.OnFocusChangeListener getEmailFocusChangeListener() {
        return emailFocusChangeListener;
    }

    @Bindable
    public View.OnFocusChangeListener getPasswordFocusChangeListener() {
        return passwordFocusChangeListener;
    }

    @Bindable
    public View.OnFocusChangeListener getConfirmPasswordFocusChangeListener() {
        return confirmPasswordFocusChangeListener;
    }

    @Bindable
    public TextWatcher getEmailTextWatcher() {
        return emailWatcher;
    }

    @Bindable
    public TextWatcher getPasswordTextWatcher() {
        return passwordWatcher;
    }

    @Bindable
    public TextWatcher getConfirmPasswordWatcher() {
        return confirmPasswordWatcher;
    }

    @Bindable
    public String getEmailValueError() {
        return emailValueError;
    }

    public void setEmailValueError(String emailValueError) {
        // Notifying observers after the assignment lets bound views redraw the new text; the int
        // overload below resolves a string resource and delegates here.
        this.emailValueError = emailValueError;
        notifyPropertyChanged(229);
    }

    private void setEmailValueError(int resId) {
        setEmailValueError(getString(resId));
    }

    @Bindable
    public String getGeneralErrorMessage() {
        return generalErrorMessage;
    }

    public void setGeneralErrorMessage(String generalErrorMessage) {
        // Written by click handling, validation, the privacy toggle and registration errors, so
        // the latest of these wins.
        this.generalErrorMessage = generalErrorMessage;
        notifyPropertyChanged(204);
    }

    private void setGeneralErrorMessage(int resId) {
        setGeneralErrorMessage(getString(resId));
    }

    @Bindable
    public String getPasswordValueError() {
        return passwordValueError;
    }

    public void setPasswordValueError(String passwordValueError) {
        this.passwordValueError = passwordValueError;
        notifyPropertyChanged(97);
    }

    @Bindable
    public String getConfirmPasswordValueError() {
        return confirmPasswordValueError;
    }

    public void setConfirmPasswordValueError(String confirmPasswordValueError) {
        this.confirmPasswordValueError = confirmPasswordValueError;
        notifyPropertyChanged(25);
    }

    @Bindable
    public String getConfirmPasswordText() {
        return confirmPasswordText;
    }

    public void setConfirmPasswordText(String confirmPasswordText) {
        // Only stores the value; it is compared with the password at the next watcher event, blur
        // or click.
        this.confirmPasswordText = confirmPasswordText;
    }

    @Bindable
    public boolean isSignUpEnabled() {
        return signUpEnabled;
    }

    private void setSignUpEnabled(boolean signUpEnabled) {
        // Private, so only validation in this class decides the button state.
        this.signUpEnabled = signUpEnabled;
        notifyPropertyChanged(22);
    }

    @Bindable
    public UserViewModel getUser() {
        return user;
    }

    @Bindable
    public boolean isAcceptPrivacyPolicy() {
        return acceptPrivacyPolicy;
    }

    public void setAcceptPrivacyPolicy(boolean acceptPrivacyPolicy) {
        // The action is recorded on every call, including when the value is set to false;
        // recomputing afterwards lets the toggle both enable the button and set or clear the
        // privacy error.
        statistics.actionPerformed("privacy_policy_accept");
        this.acceptPrivacyPolicy = acceptPrivacyPolicy;
        notifyPropertyChanged(69);
        setSignUpEnabled(isInputValid());
    }

    private AccountManager getAccountManager() {
        // Fetched from the listener on every call and never cached here.
        return getListener().getAccountManager();
    }

    private AppIotManager getDbAdapterManager() {
        return getListener().getDatabaseAdapterManager();
    }
}
