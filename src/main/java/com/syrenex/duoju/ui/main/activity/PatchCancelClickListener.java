/*
 * Cancel button of the bug-patch dialog. It only dismisses, so the patch package name stays
 * unchanged and nothing is installed.
 */
package com.syrenex.duoju.ui.main.activity;

import android.content.DialogInterface;

public class PatchCancelClickListener implements DialogInterface.OnClickListener {
    private final PatchInstallTask patchTask;

    public PatchCancelClickListener(PatchInstallTask patchInstallTask) {
        this.patchTask = patchInstallTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
