package cc.branerex.app.utils;

import android.util.Patterns;

import java.util.HashMap;
import java.util.Map;

import cc.branerex.app.exception.AccountErrorException;
import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.app.viewmodel.UserViewModel;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AccountManagerImpl implements AccountManager {

    private final AppIotManager iotManager;

    public AccountManagerImpl(AppIotManager iotManager) {
        this.iotManager = iotManager;
    }

    /**
     * The answer arrives on the main thread.
     */
    @Override
    public Single<CustomerLoggingConfiguration> requestCustomersLoggingConfiguration(String customization) {
        return iotManager.api().getLoggingConfiguration(customization).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isUserNameValid(UserViewModel user) {
        return user.getEmail() != null && Patterns.EMAIL_ADDRESS.matcher(user.getEmail()).matches();
    }

    /**
     * Registers the user on the cloud and stores it once the cloud took it. A refusal ends the
     * flowable with an AccountErrorException that carries the server's message.
     */
    @Override
    public Flowable<Boolean> register(UserViewModel user) {
        return iotManager.api().register(user.getUser()).map(answer -> {
            if (!answer.success) {
                throw new AccountErrorException(answer.message);
            }
            user.setIotLogin(answer.iotLogin);
            user.save();
            return true;
        });
    }

    @Override
    public Single<Boolean> registerForPushNotifications(UserViewModel user, String token) {
        Map<String, String> registration = new HashMap<>();
        registration.put("email", user.getEmail());
        registration.put("token", token);
        return iotManager.api().registerPushToken(registration).map(answer -> answer.success);
    }

    /**
     * Talks to the region's IoT server from now on, unless it is that region already.
     */
    public void updateIoTRegionIfNeeded(String region) {
        if (!region.equals(iotManager.getRegion())) {
            iotManager.setRegion(region);
        }
    }
}
