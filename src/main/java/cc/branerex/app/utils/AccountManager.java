/*
 * Declares the account calls to the IoT cloud: fetching a customization's logging configuration,
 * checking a user name, registering a user and registering a push token.
 */
package cc.branerex.app.utils;

import cc.branerex.app.viewmodel.UserViewModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The user's account on the IoT cloud.
 */
public interface AccountManager {

    Single<CustomerLoggingConfiguration> requestCustomersLoggingConfiguration(String customization);

    boolean isUserNameValid(UserViewModel user);

    Flowable<Boolean> register(UserViewModel user);

    Single<Boolean> registerForPushNotifications(UserViewModel user, String token);
}
