/*
 * Holds the views of the issue-report layout and its bound view model, with setViewModel left to a
 * concrete subclass. ReportIssueFragment builds that subclass, FragmentReportIssueBindingImpl. The
 * constructor passes the binding component, root view and local field count to ViewDataBinding,
 * then stores each view it is given in a final field.
 */
package cc.branerex.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cc.branerex.app.viewmodel.ReportIssueFragmentViewModel;

/**
 * What the data-binding compiler generates for layout fragment_report_issue: the views that the
 * binding exposes and its view model.
 */
public abstract class FragmentReportIssueBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonSendReport;
    @NonNull
    public final EditText editIssue;
    @NonNull
    public final AppCompatImageView ivAlertIcon;
    @NonNull
    public final Spinner listCategories;
    @NonNull
    public final TextView tvAlertMessage;

    @Bindable
    protected ReportIssueFragmentViewModel mViewModel;

    protected FragmentReportIssueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button buttonSendReport, EditText editIssue, AppCompatImageView ivAlertIcon,
            Spinner listCategories, TextView tvAlertMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSendReport = buttonSendReport;
        this.editIssue = editIssue;
        this.ivAlertIcon = ivAlertIcon;
        this.listCategories = listCategories;
        this.tvAlertMessage = tvAlertMessage;
    }

    public abstract void setViewModel(@Nullable ReportIssueFragmentViewModel viewModel);
}
