/*
 * Inflates its layout through Fragment's layout-id constructor and wraps the view in a data
 * binding. It then binds the view to a new ReportIssueFragmentViewModel whose listener is the host
 * activity.
 */
package cc.branerex.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cc.branerex.app.R;
import cc.branerex.app.databinding.FragmentReportIssueBinding;
import cc.branerex.app.databinding.FragmentReportIssueBindingImpl;
import cc.branerex.app.viewmodel.ReportIssueFragmentViewModel;

public class ReportIssueFragment extends BaseFragment<ReportIssueFragmentViewModel> {

    public ReportIssueFragment() {
        super(R.layout.fragment_report_issue);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentReportIssueBinding binding = new FragmentReportIssueBindingImpl(null,
                super.onCreateView(inflater, container, savedInstanceState));
        // The cast throws ClassCastException unless the host implements
        // ReportIssueViewModelListener, as RobotActivity does. viewModel must be set here, before
        // onStart, where BaseFragment forwards to it.
        viewModel = new ReportIssueFragmentViewModel((ReportIssueFragmentViewModel.ReportIssueViewModelListener) requireActivity());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
