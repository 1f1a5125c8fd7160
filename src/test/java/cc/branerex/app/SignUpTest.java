/*
 * Drives the sign-up form of OnboardingActivity against the shared cloud server: each test
 * launches the app as the launcher does, waits for the login screen and opens sign-up from the
 * menu. The tests check what a successful sign-up stores, the FB region used when no region server
 * answers, and the field, privacy, duplicate-account and offline errors. The cloud and its
 * accounts last for the whole run, so each test uses its own email and puts back any cloud setting
 * it changes.
 */
package cc.branerex.app;

import static cc.branerex.app.TestSupport.launch;
import static cc.branerex.app.TestSupport.waitFor;
import static cc.branerex.app.TestSupport.waitForTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Locale;

import cc.branerex.app.ui.OnboardingActivity;
import cc.branerex.cloud.IotCloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private IotCloudStandIn cloud;
    private OnboardingActivity activity;

    @Before
    public void openSignUp() throws Exception {
        cloud = TestSupport.cloud();
        activity = launch(new Intent());
        // The menu item is clicked only once the login title shows, so the click reaches the login
        // screen.
        waitForTitle(activity, R.string.title_login);
        shadowOf(activity).clickMenuItem(R.id.menu_sign_up);
    }

    @Test
    public void aNewUserSignsUpIsStoredAndFoundByTheNextLaunch() throws Exception {
        // pings counts every GET on the cloud except the logging configuration, so at least two
        // more than this baseline means region pings arrived after the form opened.
        int pings = cloud.pings.get();
        fill("new@example.com", "secret123", "secret123");
        waitFor(() -> cloud.pings.get() >= pings + 2);
        signUp();
        waitForTitle(activity, R.string.title_email_verification);
        // The cloud stores the posted request body as the account, so these fields are exactly
        // what the app sent.
        JsonObject account = cloud.accounts.get("new@example.com");
        assertEquals("cc.branerex", account.get("customization").getAsString());
        assertEquals(Locale.getDefault().getLanguage(), account.get("languageCode").getAsString());
        // Several regions answer, so the chosen one depends on timing and any of the three is
        // accepted.
        assertTrue(Arrays.asList("FB", "EU", "US").contains(account.get("iotRegion").getAsString()));
        // A fresh launch, with the account now stored, must reach robot search.
        waitForTitle(launch(new Intent()), R.string.title_robot_search);
    }

    @Test
    public void withNoRegionServerAnsweringSignUpUsesFB() throws Exception {
        // Every region ping now gets 503, so no region is measured and the account must name FB.
        cloud.regionServersUp = false;
        try {
            fill("fb@example.com", "secret123", "secret123");
            signUp();
            waitForTitle(activity, R.string.title_email_verification);
            assertEquals("FB", cloud.accounts.get("fb@example.com").get("iotRegion").getAsString());
        } finally {
            cloud.regionServersUp = true;
        }
    }

    @Test
    public void inputErrorsRefusalsAndSignIn() throws Exception {
        EditText email = activity.findViewById(R.id.edit_email);
        EditText confirmPassword = activity.findViewById(R.id.edit_confirm_password);
        TextView generalError = activity.findViewById(R.id.text_general_error);
        email.setText("not-an-email");
        // Validation runs when a field loses focus, so the listener is called directly with false.
        email.getOnFocusChangeListener().onFocusChange(email, false);
        assertEquals(activity.getString(R.string.error_invalid_email), email.getError().toString());

        fill("taken@example.com", "secret123", "secret124");
        confirmPassword.getOnFocusChangeListener().onFocusChange(confirmPassword, false);
        assertEquals(activity.getString(R.string.error_invalid_confirm_password), confirmPassword.getError().toString());

        confirmPassword.setText("secret123");
        ((CheckBox) activity.findViewById(R.id.check_privacy_policy)).setChecked(false);
        assertFalse(activity.findViewById(R.id.button_sign_up).isEnabled());
        assertEquals(activity.getString(R.string.error_user_has_not_agree_to_privacy_policy), generalError.getText().toString());

        // The cloud's register keeps only the first account per email, so this entry makes the
        // sign-up below be refused with the cloud's message.
        cloud.accounts.put("taken@example.com", new JsonObject());
        ((CheckBox) activity.findViewById(R.id.check_privacy_policy)).setChecked(true);
        signUp();
        waitFor(() -> "An account with this email exists already.".contentEquals(generalError.getText()));
        assertEquals(activity.getString(R.string.sign_up), activity.getTitle().toString());

        // With no active network, the error shows at once, without any wait.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        signUp();
        assertEquals(activity.getString(R.string.device_no_network), generalError.getText().toString());

        activity.findViewById(R.id.button_sign_in).performClick();
        assertEquals(activity.getString(R.string.title_login), activity.getTitle().toString());
    }

    private void fill(String email, String password, String confirmPassword) {
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        ((EditText) activity.findViewById(R.id.edit_confirm_password)).setText(confirmPassword);
        ((CheckBox) activity.findViewById(R.id.check_privacy_policy)).setChecked(true);
    }

    private void signUp() {
        // Fails the test outright when the form leaves the button disabled.
        assertTrue(activity.findViewById(R.id.button_sign_up).isEnabled());
        activity.findViewById(R.id.button_sign_up).performClick();
    }
}
