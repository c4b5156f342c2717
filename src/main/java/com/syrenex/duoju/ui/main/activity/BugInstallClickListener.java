/*
 * Install button of the patch dialog shown for "bug" messages. It records the patch's package
 * name, then asks the activity to install the downloaded file.
 */
package com.syrenex.duoju.ui.main.activity;

import android.content.DialogInterface;

import com.syrenex.duoju.app.MsApplication;

public class BugInstallClickListener implements DialogInterface.OnClickListener {
    private final PatchInstallTask patchTask;

    public BugInstallClickListener(PatchInstallTask patchInstallTask) {
        this.patchTask = patchInstallTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // This is set before installApk, which accepts only an archive whose package matches this
        // name or the app's own.
        MsApplication.sPatchPackageName = patchTask.packageName;
        patchTask.mainActivity.installApk(patchTask.filePath);
    }
}
