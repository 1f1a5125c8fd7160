/*
 * Launcher activity that hands its lifecycle to an OnboardingActivityViewModel and answers that
 * model's questions. It supplies the start value, robot id and IoT login from the intent extras,
 * the network state, the account manager, and itself as navigation. Login, privacy policy, robot
 * search and email verification only empty the content area and set a title, while the robot
 * screen starts RobotActivity. The options menu opens SignUpFragment, whose view model takes this
 * activity as its listener.
 */
package cc.branerex.app.ui;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import cc.branerex.app.R;
import cc.branerex.app.navigation.OnboardingNavigationController;
import cc.branerex.app.utils.AccountManager;
import cc.branerex.app.utils.AccountManagerImpl;
import cc.branerex.app.viewmodel.OnboardingActivityViewModel;
import cc.branerex.app.viewmodel.SignUpFragmentViewModel;
import cc.branerex.app.viewmodel.UserViewModel;
import cc.branerex.robartsdk2.configuration.Configuration;

/**
 * The launcher: its view model decides the first screen. Also hosts the sign-up screen.
 */
public class OnboardingActivity extends BaseActivity implements OnboardingActivityViewModel.OnboardingActivityViewModelListener,
        SignUpFragmentViewModel.SignUpFragmentViewModelListener {

    public static final String EXTRA_START_VALUE = "START_VALUE";
    public static final String EXTRA_ROBOT_ID = "ROBOT_ID";
    public static final String EXTRA_IOT_LOGIN = "IOT_LOGIN";

    private AccountManager accountManager;
    private OnboardingActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because BaseActivity creates the AppIotManager there and
        // getDatabaseAdapterManager returns it on the next line.
        super.onCreate(savedInstanceState);
        accountManager = new AccountManagerImpl(getDatabaseAdapterManager());
        // accountManager is set before the view model is built and started, so getAccountManager
        // returns it from then on.
        viewModel = new OnboardingActivityViewModel(this);
        viewModel.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_sign_up, Menu.NONE, R.string.sign_up);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sign_up) {
            // showFragment replaces whatever fragment is in android.R.id.content with the sign-up
            // screen.
            showFragment(new SignUpFragment(), R.string.sign_up);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public AccountManager getAccountManager() {
        return accountManager;
    }

    @Override
    public String getStartValue() {
        // Null when the intent lacks this extra; the same holds for the robot id and IoT login
        // below.
        return getIntent().getStringExtra(EXTRA_START_VALUE);
    }

    @Override
    public String getRobotId() {
        return getIntent().getStringExtra(EXTRA_ROBOT_ID);
    }

    @Override
    public String getIotLogin() {
        return getIntent().getStringExtra(EXTRA_IOT_LOGIN);
    }

    @Override
    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network. The network counts as
        // available only when one exists and is connected.
        NetworkInfo network = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public OnboardingNavigationController getNavigation() {
        return this;
    }

    @Override
    public void navigateToLogin() {
        showScreen(R.string.title_login);
    }

    @Override
    public void navigateToPrivacyPolicy() {
        showScreen(R.string.title_privacy_policy);
    }

    @Override
    public void navigateToRobotSearch() {
        showScreen(R.string.title_robot_search);
    }

    @Override
    public void navigateToEmailVerification(UserViewModel user) {
        // The user is not used here; only the content area and the title change.
        showScreen(R.string.title_email_verification);
    }

    @Override
    public void navigateToRobotActivity(Configuration configuration, boolean clearTask) {
        Intent intent = new Intent(this, RobotActivity.class).putExtra(RobotActivity.EXTRA_CONFIGURATION, configuration);
        if (clearTask) {
            // NEW_TASK together with CLEAR_TASK finishes the task's activities, this one included,
            // before RobotActivity starts. Back then does not return to onboarding.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }
}
