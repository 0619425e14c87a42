package com.dalrovio.solutions.android.commoncode.ui;

import android.content.DialogInterface;

/**
 * Listener held in {@link BaseDialog#internalShowListener}, which dismisses the dialog
 * when it is shown and then removes itself from the dialog's list of listeners.
 */
class SelfRemovingShowListener implements DialogInterface.OnShowListener {
    final BaseDialog owner;

    SelfRemovingShowListener(BaseDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface di) {
        // The finally removes this listener even if dismissDialog throws, so each registration
        // fires at most once.
        try {
            owner.dismissDialog();
        } finally {
            owner.showListeners.remove(this);
        }
    }
}
