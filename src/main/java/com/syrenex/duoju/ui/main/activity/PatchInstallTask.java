/*
 * Runnable that MainActivity posts to the UI thread to offer a downloaded patch. Messages
 * containing "bug" get a two-button dialog with install and cancel; any other message gets a
 * single install button. The package-private fields let the click listeners read the package name,
 * file path and activity.
 */
package com.syrenex.duoju.ui.main.activity;

import base.lib.app.util.DialogUtil;

import com.syrenex.duoju.R;

public class PatchInstallTask implements Runnable {
    final String filePath;
    final String message, packageName;
    final MainActivity mainActivity;

    public PatchInstallTask(MainActivity activity, String message, String packageName, String filePath) {
        this.mainActivity = activity;
        this.message = message;
        this.packageName = packageName;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // Case-sensitive substring match: "Fix bug 12" gets the cancel option, but "BUG" does not.
        if (message.contains("bug")) {
            DialogUtil.showTwoButtonDialog(mainActivity.mContext, mainActivity.getString(R.string.tx_patch_install) + "\n" + message, mainActivity.getString(R.string.tx_install_now), new BugInstallClickListener(this), mainActivity.getString(R.string.cancel), new PatchCancelClickListener(this), false);
        } else {
            DialogUtil.showSingleButtonDialog(mainActivity.mContext, mainActivity.getString(R.string.tx_patch_install) + "\n" + message, mainActivity.getString(R.string.tx_install_now), new PatchInstallClickListener(this), false);
        }
    }
}
