/*
 * Receives the service's state broadcasts for one ProgressController and turns each into
 * controller calls. Intents with no state or an unknown state are ignored.
 */
package com.dalrovio.solutions.android.commoncode.progress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A message receiver to handle progress changes.
 */
class StateReceiver extends BroadcastReceiver {
    final ProgressController controller;


    /**
     * Constructs this receiver.
     *
     * @param controller this receiver's controller.
     */
    StateReceiver(ProgressController controller) {
        this.controller = controller;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // The state, counter and extra keys are read through the controller's service, so they
        // match the names the sending service used.
        String state = intent.getStringExtra(controller.service.getStateKey());

        if (ProgressService.RUNNING_STATE.equals(state)) {
            // A missing counter reads as 0.
            int count = intent.getIntExtra(controller.service.getCounterKey(), 0);
            Bundle bundle = intent.getBundleExtra(controller.service.getExtraKey());
            if (bundle != null) {
                controller.notifyProgressWithData(count, bundle);
            } else {
                controller.notifyProgress(count);
            }
        } else if (ProgressService.ERRORED_STATE.equals(state)) {
            // The dialog is dismissed, and the receiver unregistered, before listeners are told,
            // so no further broadcasts reach this receiver.
            controller.dismissDialog(controller.dialogId);
            controller.notifyErrored();
        } else if (ProgressService.FINISHED_STATE.equals(state)) {
            controller.dismissDialog(controller.dialogId);
            controller.notifyFinished();
        }
    }
}
