package cc.branerex.app.utils;

import android.text.Editable;
import android.text.TextWatcher;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

/**
 * Publishes each change of the watched text.
 */
public class TextWatcherPublisher implements TextWatcher {

    private final PublishProcessor<Boolean> changes = PublishProcessor.create();

    public Flowable<Boolean> getFlowable() {
        return changes;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // only the finished change is published
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // only the finished change is published
    }

    @Override
    public void afterTextChanged(Editable s) {
        changes.onNext(true);
    }
}
