package com.syrenex.duoju.ui.main.activity;

import base.lib.app.util.DialogUtil;

import com.syrenex.duoju.R;

public class PatchInstallTask implements Runnable {
    final String filePath;
    final String message, packageName;
    final MainActivity mainActivity;

    public PatchInstallTask(MainActivity activity, String message, String packagin, String filePath) {
        this.mainActivity = activity;
        this.message = message;
        this.packageName = packagin;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        if (message.contains("bug")) {
            DialogUtil.showTwoButtonDialog(MainActivity.getActivityContext(mainActivity), mainActivity.getString(R.string.tx_patch_install) + "\n" + message, mainActivity.getString(R.string.tx_install_now), new BugInstallClickListener(this), mainActivity.getString(R.string.cancel), new PatchCancelClickListener(this), false);
        } else {
            DialogUtil.showSingleButtonDialog(MainActivity.getActivityContext(mainActivity), mainActivity.getString(R.string.tx_patch_install) + "\n" + message, mainActivity.getString(R.string.tx_install_now), new PatchInstallClickListener(this), false);
        }
    }
}
