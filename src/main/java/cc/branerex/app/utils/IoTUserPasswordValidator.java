package cc.branerex.app.utils;

import android.text.TextUtils;

import cc.branerex.app.retrofit.AppIotManager;

/**
 * The rule that register_user_password_error_msg states: a password of at least 8 characters, for
 * a user that has a user name.
 */
public class IoTUserPasswordValidator {

    private static final int MIN_PASSWORD_LENGTH = 8;

    public boolean areUserNameAndPasswordValid(AppIotManager.User user) {
        return !TextUtils.isEmpty(user.email) && user.password != null
                && user.password.length() >= MIN_PASSWORD_LENGTH;
    }
}
