package cc.branerex.app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.app.utils.DialogManager;
import cc.branerex.app.viewmodel.listener.ActivityViewModelListener;

/**
 * Base of the activities: what every view model listener gives, and the screens in the content
 * area.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityViewModelListener {

    private AppIotManager iotManager;
    private DialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iotManager = new AppIotManager(this);
        dialogManager = new DialogManager(this);
    }

    @Override
    public AppIotManager getDatabaseAdapterManager() {
        return iotManager;
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public DialogManager getDialogManager() {
        return dialogManager;
    }

    protected void showFragment(Fragment fragment, int titleId) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNowAllowingStateLoss();
        setTitle(titleId);
    }

    /**
     * A screen that this app does not hold: the content area is emptied and the title names it.
     */
    protected void showScreen(int titleId) {
        Fragment current = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commitNowAllowingStateLoss();
        }
        setTitle(titleId);
    }
}
