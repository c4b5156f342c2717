/*
 * Runs the update and patch offers of MainActivity against the test server, which serves two local
 * archives registered in its state before each test. The update path goes from the dialog's ensure
 * button to an UpdateService start intent. The service is then run by hand until it stops itself,
 * and the dialog's progress bar and the installer intent are checked. The other tests cover
 * cancelling an optional and a forced update, and installing or dismissing an offered patch.
 */
package com.syrenex.duoju.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.syrenex.duoju.AppTest;
import com.syrenex.duoju.R;
import com.syrenex.duoju.app.MsApplication;
import com.syrenex.duoju.service.UpdateService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Properties;

/** An offered update (dialog, download with progress, installer) and an offered patch. */
public class MainUpdateTest extends AppTest {

    /**
     * Serves the archives build-res.sh packs into stub/ of the build dir in use (the seed names target/'s), and keeps
     * one external files dir for every test: FileProvider keeps the roots it first saw for the whole run.
     */
    @Before
    public void serveArchives() throws Exception {
        Properties config = new Properties();
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        // Robolectric's test_config.properties names the resource apk, and stub is a directory
        // beside it.
        File stub = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "stub");
        JSONObject files = server.state().getJSONObject("files");
        // Maps each served file name to its path on disk.
        files.put("update.apk", new File(stub, "update.apk").getPath());
        files.put("patch.apk", new File(stub, "patch.apk").getPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(stub, "external").toPath());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void updateDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        server.state().put("upgradeOn", true);
        MainActivity activity = startMain();
        // advance(1) lets the update check's reply show the dialog.
        advance(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content string is formatted with the update's notes.
        assertEquals(activity.getString(R.string.txt_updat_content, "修复若干问题"), text(dialog, R.id.tv_dialog_content));
        // Clears services started so far, so the next started service is the one from the ensure
        // tap.
        shadowOf(activity.getApplication()).clearStartedServices();
        dialog.findViewById(R.id.tv_ensure).performClick();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        // The download url points at the local test server's files path.
        assertEquals("http://127.0.0.1:18080/files/update.apk", start.getStringExtra("url"));

        // The service is built with the ensure tap's intent and started with flags 0 and start id
        // 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // Polls at most 400 times at 25 ms, about ten seconds, idling so progress updates reach
        // the dialog, until the service calls stopSelf.
        for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pg_dialog)).getProgress());
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer reads the download through the FileProvider under ext_update.
        assertEquals("content://com.syrenex.duoju.FileProvider/ext_update/app.apk", installer.getData().toString());
    }

    @Test
    public void optionalUpdateGoesOnToTheLocationCheckAndForcedOneQuitsOnCancel() {
        server.state().put("upgradeOn", true);
        MainActivity activity = startMain();
        advance(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An optional update's cancel button is labelled as next update.
        assertEquals(activity.getString(R.string.txt_next_update), text(dialog, R.id.tv_cancel));
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // After cancelling, the activity stays open and moves on to the location permission
        // dialog.
        assertEquals(activity.getString(R.string.location_permission_tips),
                text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_message));

        server.state().getJSONObject("upgrade").put("isForceUpdate", true);
        // Forces the update and runs the check again on the same activity.
        activity.mPresenter.checkUpdate();
        advance(1);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.txt_logout), text(dialog, R.id.tv_cancel));
        dialog.findViewById(R.id.tv_cancel).performClick();
        // A forced update's cancel button is labelled as logout and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patchIsDownloadedInstalledAndItsWelcomeScreenStartedWithoutTheAccount() {
        server.state().put("patchOn", true);
        MainActivity activity = startMain();
        // The patch archive is downloaded during start, before any tap.
        assertEquals(1, count("GET /files/patch.apk"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is the install text, a newline and the patch's version name.
        assertEquals(activity.getString(R.string.tx_patch_install) + "\n1.0.1", text(dialog, R.id.tv_dialog_message));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_left).getVisibility());
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        // Tapping install records the patch package, which also names the installer's file.
        assertEquals("com.example.patch", MsApplication.sPatchPackageName);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.syrenex.duoju.FileProvider/ext_patch/com.example.patch.apk", installer.getData().toString());

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        // A pause and resume with a recorded patch package starts that package's welcome screen
        // and finishes this activity.
        instrumentation.callActivityOnResume(activity);
        Intent welcome = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.patch.ui.main.activity.WelcomeActivity", welcome.getComponent().getClassName());
        assertNull(welcome.getExtras());   // an unsigned archive's signatures never match: no account handed over
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bugPatchOffersCancelWhichOnlyDismisses() {
        // The static field outlives earlier tests in the same process, so it is cleared first.
        MsApplication.sPatchPackageName = null;
        server.state().put("patchOn", true);
        // A version name ending in -bug changes the buttons: install on the left, cancel on the
        // right.
        server.state().getJSONObject("patch").put("versionName", "1.0.2-bug");
        MainActivity activity = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tx_install_now), text(dialog, R.id.tv_dialog_left));
        assertEquals(activity.getString(R.string.cancel), text(dialog, R.id.tv_dialog_right));
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        assertFalse(dialog.isShowing());
        assertNull(MsApplication.sPatchPackageName);
        // Cancelling only dismisses: no package is recorded and nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
