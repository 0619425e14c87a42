/*
 * Drives a ProgressService from an activity. start clears the service's sticky state, shows the
 * progress dialog and starts the service by class. Once register is called, a StateReceiver turns
 * the service's broadcasts into calls to the listener callbacks. A finished or errored broadcast
 * dismisses the dialog and unregisters the receiver, so register must be called again before the
 * next run can be watched.
 */
package com.dalrovio.solutions.android.commoncode.progress;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashSet;

public class ProgressController {
    /**
     * Listeners are notified in the order they were added; adding a listener twice has no effect.
     * A listener that adds or removes listeners during a callback makes the loop throw
     * ConcurrentModificationException.
     */
    private LinkedHashSet<ProgressListener> listeners
            = new LinkedHashSet<ProgressListener>();
    private Activity activity;
    private StateReceiver receiver;

    int dialogId;
    /**
     * Used for its action name, its extra keys and its class; startService creates its own
     * instance from the class. Both instances use the same names, because those names come from
     * the class name.
     */
    ProgressService service;


    public ProgressController(Activity activity, ProgressService service,
                              int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
        this.service = service;
    }


    public void unregister() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    public void register() {
        // Guarded so repeated calls do not register a second receiver. Registering also delivers
        // the current sticky intent for the action at once, if there is one.
        if (receiver == null) {
            IntentFilter intFilter = new IntentFilter();
            intFilter.addAction(service.getAction());
            receiver = new StateReceiver(this);
            Log.i("DEV", "registerReceiver");
            activity.registerReceiver(receiver, intFilter);
        }
    }


    /**
     * Starts the progress flow.
     */
    public void start() {
        // Must run before the service starts, so that any state the service broadcasts comes after
        // this intent.
        broadcastAction();
        activity.showDialog(dialogId);
        Intent intent = new Intent(activity, service.getClass());
        activity.startService(intent);
    }


    private void broadcastAction() {
        Intent intent = new Intent();
        intent.setAction(service.getAction());
        // The sticky intent carries no state extra, so it replaces any earlier finished or errored
        // intent for the same action. A receiver registered afterwards then gets an intent that
        // StateReceiver ignores, instead of a stale result.
        activity.sendStickyBroadcast(intent);
    }


    /**
     * Dismisses the progress dialog and stops listening for updates.
     *
     * @param id the dialog id.
     */
    void dismissDialog(int id) {
        // Ids other than this controller's dialog are ignored.
        if (id == dialogId) {
            try {
                activity.dismissDialog(id);
            } catch (Exception e) {
                // Ignored.
            }
            // Runs even when dismissal threw, so no updates arrive after a finish or an error.
            unregister();
        }
    }


    public void addListener(ProgressListener listener) {
        listeners.add(listener);
    }


    public void removeListener(ProgressListener listener) {
        listeners.remove(listener);
    }


    final void notifyFinished() {
        for (ProgressListener listener : listeners) {
            listener.onFinished();
        }
    }


    final void notifyErrored() {
        for (ProgressListener listener : listeners) {
            listener.onErrored();
        }
    }


    void notifyProgress(int progress) {
        for (ProgressListener listener : listeners) {
            listener.onProgress(progress);
        }
    }


    final void notifyProgressWithData(int progress, Bundle data) {
        for (ProgressListener listener : listeners) {
            listener.onProgressWithData(progress, data);
        }
    }
}
