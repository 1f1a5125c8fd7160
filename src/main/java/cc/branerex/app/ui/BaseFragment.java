package cc.branerex.app.ui;

import android.widget.EditText;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import cc.branerex.app.utils.TextWatcherPublisher;
import cc.branerex.app.viewmodel.BaseActivityViewModel;

import io.reactivex.functions.Consumer;

/**
 * Base of the fragments: forwards the lifecycle to the view model, which the fragment creates with
 * its view, and binds views to it by hand.
 */
public abstract class BaseFragment<VM extends BaseActivityViewModel<?>> extends Fragment {

    protected VM viewModel;

    protected BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    /**
     * Hands each change of the field's text to the view model.
     */
    protected static void bindText(EditText field, Consumer<String> into) {
        TextWatcherPublisher watcher = new TextWatcherPublisher();
        field.addTextChangedListener(watcher);
        watcher.getFlowable().subscribe(changed -> into.accept(field.getText().toString()));
    }

    /**
     * Runs refresh now and on each property change of the view model.
     */
    protected void bindProperties(Runnable refresh) {
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refresh.run();
            }
        });
        refresh.run();
    }
}
