package cc.branerex.app.utils;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Gives streams that end with the lifecycle of the screen that started them.
 */
public interface LifeCycleProvider {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
