/*
 * Gives subclasses one send helper. The command runs on an io thread through Single.fromCallable,
 * and its string result is handed to the model on the main thread. Failures go to
 * LoggingService.error, which logs them and may also send an error report.
 */
package cc.branerex.app.robot.request;

import java.util.concurrent.Callable;

import cc.branerex.app.logging.LoggingService;
import cc.branerex.app.robot.model.RobotModel;
import cc.branerex.robartsdk2.Robot;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A command to the robot: sent off the main thread, its answer put into the model on the main
 * thread.
 */
public abstract class RobotRequest {

    private static final String TAG = RobotRequest.class.getSimpleName();

    protected final Robot robot;
    protected final RobotModel model;

    protected RobotRequest(Robot robot, RobotModel model) {
        this.robot = robot;
        this.model = model;
    }

    /**
     * Subscribes at once and keeps no Disposable, so a command cannot be cancelled once sent.
     */
    protected void send(Callable<String> command, Consumer<String> putIntoModel) {
        Single.fromCallable(command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(putIntoModel, error -> LoggingService.error(TAG, "Robot command failed", error));
    }
}
