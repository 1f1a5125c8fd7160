/*
 * Wraps an AppIotManager.User for data binding. Getters read its fields; setters write them and
 * call notifyChange, so every bound property is refreshed, not just the changed one. save hands
 * the same User object to the AppIotManager for storing.
 */
package cc.branerex.app.viewmodel;

import androidx.databinding.BaseObservable;

import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.robartsdk2.datatypes.IoTRegionPrefix;

/**
 * A user of the IoT cloud: a new one, or the stored one.
 */
public class UserViewModel extends BaseObservable {

    private final AppIotManager iotManager;
    private final AppIotManager.User user;

    public UserViewModel(AppIotManager iotManager) {
        this(iotManager, new AppIotManager.User());
    }

    /**
     * Wraps the given User without copying it, as requestUser does for the stored one.
     */
    public UserViewModel(AppIotManager iotManager, AppIotManager.User user) {
        this.iotManager = iotManager;
        this.user = user;
    }

    /**
     * Returns the wrapped object itself; changes made through it reach save but do not notify
     * bindings.
     */
    public AppIotManager.User getUser() {
        return user;
    }

    /**
     * Stores this user in place of the one stored before.
     */
    public void save() {
        iotManager.saveUser(user);
    }

    public String getEmail() {
        return user.email;
    }

    public void setEmail(String email) {
        user.email = email;
        notifyChange();
    }

    public String getPassword() {
        return user.password;
    }

    public void setPassword(String password) {
        user.password = password;
        notifyChange();
    }

    public String getCustomization() {
        return user.customization;
    }

    public void setCustomization(String customization) {
        user.customization = customization;
        notifyChange();
    }

    public String getLanguageCode() {
        return user.languageCode;
    }

    public void setLanguageCode(String languageCode) {
        user.languageCode = languageCode;
        notifyChange();
    }

    public String getIotLogin() {
        return user.iotLogin;
    }

    public void setIotLogin(String iotLogin) {
        user.iotLogin = iotLogin;
        notifyChange();
    }

    public String getIoTRegion() {
        return user.iotRegion;
    }

    /**
     * Stores the enum's name, so EU is kept as the string "EU" that getIoTRegion returns.
     */
    public void setIoTRegion(IoTRegionPrefix region) {
        user.iotRegion = region.name();
        notifyChange();
    }
}
