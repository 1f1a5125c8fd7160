package cc.branerex.app.utils;

import android.view.View;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

/**
 * Publishes whether the watched view has the focus, on each change.
 */
public class FocusChangePublisher implements View.OnFocusChangeListener {

    private final PublishProcessor<Boolean> focus = PublishProcessor.create();

    public Flowable<Boolean> getFlowable() {
        return focus;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focus.onNext(hasFocus);
    }
}
