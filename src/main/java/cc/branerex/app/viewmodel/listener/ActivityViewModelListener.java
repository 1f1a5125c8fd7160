/*
 * What the view models take from their screen: the AppIotManager, the app context and the dialog
 * manager.
 */
package cc.branerex.app.viewmodel.listener;

import android.content.Context;

import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.app.utils.DialogManager;

public interface ActivityViewModelListener {

    AppIotManager getDatabaseAdapterManager();

    Context getAppContext();

    DialogManager getDialogManager();
}
