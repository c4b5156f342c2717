/*
 * Install button of the single-button patch dialog used for messages without "bug". It records the
 * patch's package name, then installs the file.
 */
package com.syrenex.duoju.ui.main.activity;

import android.content.DialogInterface;

import com.syrenex.duoju.app.MsApplication;

public class PatchInstallClickListener implements DialogInterface.OnClickListener {
    private final PatchInstallTask patchTask;

    public PatchInstallClickListener(PatchInstallTask patchInstallTask) {
        this.patchTask = patchInstallTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Set first so that installApk accepts this archive's package.
        MsApplication.sPatchPackageName = patchTask.packageName;
        patchTask.mainActivity.installApk(patchTask.filePath);
    }
}
