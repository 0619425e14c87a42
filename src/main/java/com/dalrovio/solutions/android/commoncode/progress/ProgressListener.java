package com.dalrovio.solutions.android.commoncode.progress;

import android.os.Bundle;

/**
 * Interface that should be implemented by listeners who wish to be notified of progress.
 */
public interface ProgressListener {

    /**
     * Called when the operation is finished.
     */
    public void onFinished();

    /**
     * Called when the operation fails.
     */
    public void onErrored();

    /**
     * Called when the counter increments.
     *
     * @param count - the count that will be increasing with execution.
     */
    public void onProgress(int count);

    /**
     * Called when the counter increments.
     *
     * @param count - the count that will be increasing with execution.
     * @param data  - optional extra data passed.
     */
    public void onProgressWithData(int count, Bundle data);
}
