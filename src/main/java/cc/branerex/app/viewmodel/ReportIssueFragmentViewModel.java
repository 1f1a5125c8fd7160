/*
 * Backs the report-an-issue screen. onSendReportClicked reads the chosen category and the text
 * from the listener and sets the error flags. When both checks pass, it sends a bug report built
 * from the category title, the text, the app version and the robot id, adding the stored user's
 * email. Four bindable flags drive the view, and the send button stays disabled while a report is
 * in flight.
 */
package cc.branerex.app.viewmodel;

import android.text.TextUtils;

import androidx.databinding.Bindable;

import cc.branerex.app.BuildConfig;
import cc.branerex.app.R;
import cc.branerex.app.logging.IssueReportingItems;
import cc.branerex.app.logging.LoggingService;
import cc.branerex.app.viewmodel.listener.RobotFragmentViewModelListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Report-an-issue screen: checks that a category is chosen and the issue described, then sends a
 * bug report to the logging service.
 */
public class ReportIssueFragmentViewModel extends BaseRobotFragmentViewModel<ReportIssueFragmentViewModel.ReportIssueViewModelListener> {

    private static final String TAG = ReportIssueFragmentViewModel.class.getSimpleName();

    private boolean showCategoryErrorMessage;
    private boolean showTextBoxError;
    private boolean showInfoMessage;
    private boolean submitButtonEnabled = true;

    public ReportIssueFragmentViewModel(ReportIssueViewModelListener listener) {
        super(listener);
    }

    /**
     * Category 0 is the "choose" entry, so it counts as none chosen.
     */
    public void onSendReportClicked() {
        int categoryId = getListener().getSelectedCategory();
        String text = getListener().getIssueText();
        setShowCategoryErrorMessage(categoryId == 0);
        // The text error shows only once a category is chosen, so at most one error shows: no
        // category and no text flags only the category.
        setShowTextBoxError(categoryId != 0 && TextUtils.getTrimmedLength(text) == 0);
        // Hides the earlier success message on every new attempt.
        setShowInfoMessage(false);
        if (showCategoryErrorMessage || showTextBoxError) {
            return;
        }
        // The spinner position indexes the category array directly, so position 2 gives its third
        // entry.
        String categoryTitle = getListener().getAppContext().getResources()
                .getStringArray(R.array.report_issue_categories)[categoryId];
        String robotId = getListener().getRobotMasterController().getRobotModel().getRobotInfo().get().getUniqueId();
        IssueReportingItems items = new IssueReportingItems(categoryId, categoryTitle, text,
                BuildConfig.VERSION_NAME, robotId, null);
        // Stays disabled until the send finishes, so clicks made while sending start no further
        // report.
        setSubmitButtonEnabled(false);
        // With no stored user the Maybe completes empty, the email stays unset and the report
        // still goes out; ignoreElement makes the send wait for the lookup.
        requestUser(null)
                .doOnSuccess(user -> items.setEmail(user.getEmail()))
                .ignoreElement()
                .andThen(LoggingService.sendIssueReport(items, IssueReportingItems.ReportType.BUG_REPORT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(() -> {
                    setShowInfoMessage(true);
                    setSubmitButtonEnabled(true);
                }, error -> {
                    // On failure the button comes back, but the info message stays hidden.
                    LoggingService.error(TAG, "Sending the issue report failed", error);
                    setSubmitButtonEnabled(true);
                });
    }

    @Bindable
    public boolean isShowCategoryErrorMessage() {
        return showCategoryErrorMessage;
    }

    /**
     * Each setter stores its flag and then notifies the binding, so the view updates right away.
     */
    private void setShowCategoryErrorMessage(boolean showCategoryErrorMessage) {
        this.showCategoryErrorMessage = showCategoryErrorMessage;
        notifyPropertyChanged(180);
    }

    @Bindable
    public boolean isShowTextBoxError() {
        return showTextBoxError;
    }

    private void setShowTextBoxError(boolean showTextBoxError) {
        this.showTextBoxError = showTextBoxError;
        notifyPropertyChanged(79);
    }

    @Bindable
    public boolean isShowInfoMessage() {
        return showInfoMessage;
    }

    private void setShowInfoMessage(boolean showInfoMessage) {
        this.showInfoMessage = showInfoMessage;
        notifyPropertyChanged(101);
    }

    @Bindable
    public boolean isSubmitButtonEnabled() {
        return submitButtonEnabled;
    }

    private void setSubmitButtonEnabled(boolean submitButtonEnabled) {
        this.submitButtonEnabled = submitButtonEnabled;
        notifyPropertyChanged(12);
    }

    public interface ReportIssueViewModelListener extends RobotFragmentViewModelListener {
        int getSelectedCategory();

        String getIssueText();
    }
}
