/*
 * Base for background work that reports progress through sticky broadcasts. The action and every
 * extra key derive from the runtime class name, so a ProgressController built with an instance of
 * the same subclass listens for exactly these intents. Subclasses do their work in onHandleIntent
 * and call sendRunning or sendRunningWithData as they go, then sendFinished or sendErrored.
 */
package com.dalrovio.solutions.android.commoncode.progress;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

/**
 * An IntentService that will report it's progress back to the activity.
 */
public abstract class ProgressService extends IntentService {
    public static final String RUNNING_STATE = "STATE_RUNNING";
    public static final String FINISHED_STATE = "STATE_FINISHED";
    public static final String ERRORED_STATE = "STATE_ERRORED";


    protected final String action;
    protected final String counterKey;
    protected final String stateKey;
    protected final String extraKey;
    /**
     * Only stored and returned by getDialogId; the intents sent here do not include it.
     */
    protected int dialogId;


    /**
     * Constructs with a dialog id of 0.
     */
    public ProgressService() {
        this(0);
    }


    /**
     * Constructs as though created using a specific dialog id.
     *
     * @param dialogId the dialog id.
     */
    public ProgressService(int dialogId) {
        // The empty string is the name for the IntentService worker thread.
        super("");
        this.dialogId = dialogId;
        action = this.getClass().getName();
        // For a subclass named p.Work, these keys are "p.Work.COUNTER_KEY", "p.Work.STATE_KEY" and
        // "p.Work.EXTRA_KEY".
        counterKey = action + "." + "COUNTER_KEY";
        stateKey = action + "." + "STATE_KEY";
        extraKey = action + "." + "EXTRA_KEY";
    }


    String getAction() {
        return action;
    }


    String getCounterKey() {
        return counterKey;
    }


    String getStateKey() {
        return stateKey;
    }


    String getExtraKey() {
        return extraKey;
    }


    /**
     * @return this service's dialog id.
     */
    public int getDialogId() {
        return dialogId;
    }


    protected void sendRunning(int count) {
        sendRunningWithData(count, null);
    }


    protected void sendRunningWithData(int count, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra(counterKey, count);
        intent.putExtra(stateKey, RUNNING_STATE);
        // A null bundle is still put under the key; the receiver then reads null and calls
        // onProgress instead of onProgressWithData.
        intent.putExtra(extraKey, bundle);
        sendStateIntent(intent);
    }


    protected void sendFinished() {
        Intent intent = new Intent();
        // Finished and errored intents carry no counter, so a receiver reading one gets its
        // default value.
        intent.putExtra(stateKey, FINISHED_STATE);
        sendStateIntent(intent);
    }


    protected void sendErrored() {
        Intent intent = new Intent();
        intent.putExtra(stateKey, ERRORED_STATE);
        sendStateIntent(intent);
    }


    protected void sendStateIntent(Intent intent) {
        intent.setAction(action);
        // Because the broadcast is sticky, the latest state stays available to a receiver
        // registered later, for example after the activity is recreated.
        sendStickyBroadcast(intent);
    }


    @Override
    abstract protected void onHandleIntent(Intent intent);
}
