/*
 * Connects the sign-up layout to a new SignUpFragmentViewModel whose listener is the host
 * activity. Each of the three fields pushes its text into the model and also feeds the model's own
 * watcher and focus listener. The checkbox and the sign-up and sign-in buttons call the model
 * directly. One property callback redraws all field errors, the general error and whether sign-up
 * is enabled.
 */
package cc.branerex.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.branerex.app.R;
import cc.branerex.app.viewmodel.SignUpFragmentViewModel;

import io.reactivex.functions.Consumer;

public class SignUpFragment extends BaseFragment<SignUpFragmentViewModel> {

    public SignUpFragment() {
        super(R.layout.fragment_sign_up);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The cast throws ClassCastException unless the host implements
        // SignUpFragmentViewModelListener, as OnboardingActivity does.
        viewModel = new SignUpFragmentViewModel((SignUpFragmentViewModel.SignUpFragmentViewModelListener) requireActivity());
        // getUser() is evaluated once here, so the email and password setters stay bound to the
        // user object the model holds at this moment.
        EditText email = bindField(view, R.id.edit_email, viewModel.getUser()::setEmail,
                viewModel.getEmailTextWatcher(), viewModel.getEmailFocusChangeListener());
        EditText password = bindField(view, R.id.edit_password, viewModel.getUser()::setPassword,
                viewModel.getPasswordTextWatcher(), viewModel.getPasswordFocusChangeListener());
        EditText confirmPassword = bindField(view, R.id.edit_confirm_password, viewModel::setConfirmPasswordText,
                viewModel.getConfirmPasswordWatcher(), viewModel.getConfirmPasswordFocusChangeListener());
        ((CheckBox) view.findViewById(R.id.check_privacy_policy))
                .setOnCheckedChangeListener((box, checked) -> viewModel.setAcceptPrivacyPolicy(checked));
        TextView generalError = view.findViewById(R.id.text_general_error);
        View signUp = view.findViewById(R.id.button_sign_up);
        signUp.setOnClickListener(v -> viewModel.onSignUpClick());
        view.findViewById(R.id.button_sign_in).setOnClickListener(v -> viewModel.onSignInClicked());
        bindProperties(() -> {
            showError(email, viewModel.getEmailValueError());
            showError(password, viewModel.getPasswordValueError());
            showError(confirmPassword, viewModel.getConfirmPasswordValueError());
            generalError.setText(viewModel.getGeneralErrorMessage());
            // The button's enabled state follows the model on each refresh, so any property change
            // can enable or disable it.
            signUp.setEnabled(viewModel.isSignUpEnabled());
        });
    }

    /**
     * The text reaches the view model before its own watcher sees the change.
     */
    private static EditText bindField(View view, int id, Consumer<String> into, TextWatcher watcher,
            View.OnFocusChangeListener focusListener) {
        EditText field = view.findViewById(id);
        bindText(field, into);
        field.addTextChangedListener(watcher);
        field.setOnFocusChangeListener(focusListener);
        return field;
    }

    private static void showError(EditText field, String error) {
        // An empty or null error clears the field's error indicator, while any other text shows
        // it.
        field.setError(TextUtils.isEmpty(error) ? null : error);
    }
}
