package cc.branerex.app.utils;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.concurrent.CancellationException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Dialogs shown for the view models.
 */
public class DialogManager {

    private final Context context;

    public DialogManager(Context context) {
        this.context = context;
    }

    /**
     * Shows a progress dialog with the message while the flowable runs. Cancelling the dialog ends
     * the flowable with a CancellationException. Subscribe on the main thread.
     */
    public <T> FlowableTransformer<T, T> bindFlowableProgress(int messageId) {
        return upstream -> Flowable.defer(() -> {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(context.getString(messageId));
            Flowable<T> cancelled = Flowable.create(emitter -> dialog.setOnCancelListener(
                    d -> emitter.onError(new CancellationException())), BackpressureStrategy.LATEST);
            dialog.show();
            return Flowable.ambArray(upstream, cancelled)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(dialog::dismiss);
        });
    }
}
