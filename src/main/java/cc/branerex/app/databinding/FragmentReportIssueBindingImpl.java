/*
 * Keeps the report-issue screen's views in step with a ReportIssueFragmentViewModel. Calling
 * setViewModel, or a property change arriving through onFieldChange, sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits, reads only the view model
 * properties that are marked dirty, and pushes the results into the send button, edit box,
 * category box and message rows. Clicks on the send button come back through
 * _internalCallbackOnClick and go to the view model. Every method here that touches mDirtyFlags
 * does so inside synchronized(this).
 */
package cc.branerex.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.branerex.app.R;

public class FragmentReportIssueBindingImpl extends FragmentReportIssueBinding implements cc.branerex.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Gives the views that have ids but no bound expression fixed slots 7 to 9 in the bindings
        // array filled by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_categories, 7);
        sViewsWithIds.put(R.id.iv_alert_icon, 8);
        sViewsWithIds.put(R.id.tv_alert_message, 9);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;

    public FragmentReportIssueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the tagged views at indices 0 to 6 plus the three id-only views
        // registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentReportIssueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot; slot 0 is the one setViewModel registers the
        // view model in.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Each bound view's tag is cleared once it has been mapped, so the tag no longer marks the
        // view as bound.
        this.buttonSendReport.setTag(null);
        this.editIssue.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new cc.branerex.app.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the title text, click listener and default states are
        // set even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, and 0x20 is the all-bindings bit, so
                // every block in executeBindings runs on the next pass. This also replaces the
                // all-ones value the field starts with.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77: viewModel
        if (77 == variableId) {
            // Variable id 77 is the viewModel variable; any other id is rejected by returning
            // false.
            setViewModel((cc.branerex.app.viewmodel.ReportIssueFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cc.branerex.app.viewmodel.ReportIssueFragmentViewModel ViewModel) {
        // Registers slot 0 to observe the new view model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask tested in executeBindings, so a new or null view model
            // refreshes all view-model-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so any other slot id falls through and reports no change.
                return onChangeViewModel((cc.branerex.app.viewmodel.ReportIssueFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit and returns true so a rebind is requested. Field
     * id 0 means all properties changed and sets the same bit as replacing the view model. An
     * unknown id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModel(cc.branerex.app.viewmodel.ReportIssueFragmentViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 180: showCategoryErrorMessage
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 79: showTextBoxError
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 101: showInfoMessage
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 12: submitButtonEnabled
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.graphics.drawable.Drawable viewModelShowCategoryErrorMessageBulletUl = null;
        android.graphics.drawable.Drawable viewModelShowTextBoxErrorEditIssueAndroidDra = null;
        cc.branerex.app.viewmodel.ReportIssueFragmentViewModel viewModel = mViewModel;
        boolean viewModelSubmitButtonEnabled = false;
        boolean viewModelShowInfoMessage = false;
        int viewModelShowInfoMessageVisibleViewGo = 0;
        boolean viewModelShowTextBoxError = false;
        int viewModelShowCategoryErrorMessageVisibleViewGo = 0;
        boolean viewModelShowCategoryErrorMessage = false;

        synchronized(this) {
            // Snapshots the flags and clears them under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3f covers bits 0 to 5: the view model, its four properties and the all-bindings bit.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is all bindings, the view model and showInfoMessage combined. For example, a
            // change to showTextBoxError alone sets 0x4; 0x4 & 0x29 is 0, so the info row is not
            // touched, while 0x4 & 0x25 is nonzero, so the edit box background is rebuilt.
            if ((dirtyFlags & 0x29L) != 0) {
                        // With a null view model, the locals keep their false defaults. The button
                        // is then disabled, both boxes get their normal backgrounds, and both
                        // message rows are GONE.
                        if (viewModel != null) {
                            // read viewModel.showInfoMessage
                            viewModelShowInfoMessage = viewModel.isShowInfoMessage();
                        }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelShowInfoMessage) {
                            // These higher bits are set only on the local copy and record which
                            // branch of the choice was taken; mDirtyFlags is not affected.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                        viewModelShowInfoMessageVisibleViewGo = ((viewModelShowInfoMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x31L) != 0) {


                // The submit-enabled state is read only when bit 0x10, the view model bit or the
                // all-bindings bit is set.
                if (viewModel != null) {
                    // read viewModel.submitButtonEnabled
                    viewModelSubmitButtonEnabled = viewModel.isSubmitButtonEnabled();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showTextBoxError
                            viewModelShowTextBoxError = viewModel.isShowTextBoxError();
                        }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelShowTextBoxError) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                        // read viewModel.showTextBoxError ? @drawable/edit_text_error_box : @drawable/edit_text_box
                        viewModelShowTextBoxErrorEditIssueAndroidDra = viewModelShowTextBoxError ? getDrawableFromResource(editIssue, R.drawable.edit_text_error_box) : getDrawableFromResource(editIssue, R.drawable.edit_text_box);
            }
            if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showCategoryErrorMessage
                            viewModelShowCategoryErrorMessage = viewModel.isShowCategoryErrorMessage();
                        }
                if((dirtyFlags & 0x23L) != 0) {
                    if(viewModelShowCategoryErrorMessage) {
                            dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                    }
                }

                        // read viewModel.showCategoryErrorMessage ? @drawable/select_category_error_box : @drawable/select_category_box
                        viewModelShowCategoryErrorMessageBulletUl = viewModelShowCategoryErrorMessage ? getDrawableFromResource(mboundView2, R.drawable.select_category_error_box) : getDrawableFromResource(mboundView2, R.drawable.select_category_box);
                        // GONE rather than INVISIBLE, so the hidden category error text takes no
                        // space in the layout.
                        viewModelShowCategoryErrorMessageVisibleViewGo = ((viewModelShowCategoryErrorMessage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.buttonSendReport.setEnabled(viewModelSubmitButtonEnabled);
        }
        // The click listener and the title do not depend on the view model, so they are set only
        // on a full rebind triggered by invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.buttonSendReport.setOnClickListener(mCallback37);
            // Fills the help_report_title format string with the customer support constant from
            // BuildConfig.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, String.format(this.mboundView1.getResources().getString(R.string.help_report_title), cc.branerex.app.BuildConfig.CUSTOMER_SUPPORT_EMAIL));
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.editIssue, viewModelShowTextBoxErrorEditIssueAndroidDra);
        }
        // The category box background and the error text visibility are driven by the same flag,
        // so they are updated together under mask 0x23.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelShowCategoryErrorMessageBulletUl);
            this.mboundView3.setVisibility(viewModelShowCategoryErrorMessageVisibleViewGo);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView5.setVisibility(viewModelShowInfoMessageVisibleViewGo);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same view model. sourceId
        // is not checked because the send button is the only click source.
        cc.branerex.app.viewmodel.ReportIssueFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // A click made before a view model is set is dropped silently.
            viewModel.onSendReportClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.showCategoryErrorMessage
        flag 2 (0x4L): viewModel.showTextBoxError
        flag 3 (0x8L): viewModel.showInfoMessage
        flag 4 (0x10L): viewModel.submitButtonEnabled
        flag 5 (0x20L): all bindings
        flag 6 (0x40L): viewModel.showCategoryErrorMessage ? @drawable/select_category_error_box : @drawable/select_category_box
        flag 7 (0x80L): viewModel.showCategoryErrorMessage ? @drawable/select_category_error_box : @drawable/select_category_box
        flag 8 (0x100L): viewModel.showTextBoxError ? @drawable/edit_text_error_box : @drawable/edit_text_box
        flag 9 (0x200L): viewModel.showTextBoxError ? @drawable/edit_text_error_box : @drawable/edit_text_box
        flag 10 (0x400L): viewModel.showCategoryErrorMessage ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.showCategoryErrorMessage ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.showInfoMessage ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.showInfoMessage ? View.VISIBLE : View.GONE
    flag mapping end*/
}
