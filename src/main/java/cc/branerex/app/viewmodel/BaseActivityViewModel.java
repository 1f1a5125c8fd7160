package cc.branerex.app.viewmodel;

import android.os.Bundle;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import cc.branerex.app.retrofit.AppIotManager;
import cc.branerex.app.utils.DialogManager;
import cc.branerex.app.viewmodel.listener.ActivityViewModelListener;

import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the view models: holds the listener and the lifecycle events that the screen forwards.
 */
public abstract class BaseActivityViewModel<L extends ActivityViewModelListener> extends BaseObservable {

    private final L listener;
    private final BehaviorSubject<Lifecycle.Event> lifecycle = BehaviorSubject.create();

    protected BaseActivityViewModel(L listener) {
        this.listener = listener;
    }

    protected L getListener() {
        return listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycle.onNext(Lifecycle.Event.ON_CREATE);
    }

    public void onStart() {
        lifecycle.onNext(Lifecycle.Event.ON_START);
    }

    public void onResume() {
        lifecycle.onNext(Lifecycle.Event.ON_RESUME);
    }

    public void onStop() {
        lifecycle.onNext(Lifecycle.Event.ON_STOP);
    }

    /**
     * A stream bound here ends at the screen's next stop.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(lifecycle, event -> Lifecycle.Event.ON_STOP);
    }

    protected String getString(int resId) {
        return listener.getAppContext().getString(resId);
    }

    protected DialogManager getDialogManager() {
        return listener.getDialogManager();
    }

    /**
     * @return the stored user; empty when there is none.
     */
    protected Maybe<UserViewModel> requestUser(Bundle savedInstanceState) {
        AppIotManager iotManager = listener.getDatabaseAdapterManager();
        return Maybe.fromCallable(iotManager::loadUser).map(user -> new UserViewModel(iotManager, user));
    }

    /**
     * Work on the io thread, the answer on the main thread, bound to the lifecycle.
     */
    protected <T> MaybeTransformer<T, T> bindTransform() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle());
    }
}
