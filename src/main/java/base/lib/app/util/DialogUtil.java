package base.lib.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.syrenex.duoju.R;
import com.syrenex.duoju.ui.mine.activity.HomeBindPhoneActivity;
import com.syrenex.duoju.widget.dialog.CustomDialog;
import com.syrenex.duoju.widget.dialog.TeenProtectDialog;

import java.util.List;

/**
 * The app's prompt dialogs, each built on {@link CustomDialog} and shown at once.
 * "force" means the dialog cannot be cancelled with back or an outside tap.
 * Buttons: left = BUTTON_NEGATIVE, right (or the only button) = BUTTON_POSITIVE.
 */
public class DialogUtil {

    /** One button that opens the phone-binding screen and then calls {@code listener}. */
    public static CustomDialog showBindPhoneDialog(Context context, boolean force, String text,
                                                   DialogInterface.OnClickListener listener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setMessage(text).setForce(force);
        dialog.setRight(context.getString(R.string.cd_bind_now), (d, which) -> {
            dialog.startScreen(new Intent(context, HomeBindPhoneActivity.class));
            if (listener != null) {
                listener.onClick(d, which);
            }
        });
        return show(dialog);
    }

    public static CustomDialog showTwoButtonDialog(Context context, String message,
                                                   String left, DialogInterface.OnClickListener leftListener,
                                                   String right, DialogInterface.OnClickListener rightListener,
                                                   boolean force) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setMessage(message).setLeft(left, leftListener).setRight(right, rightListener).setForce(force);
        return show(dialog);
    }

    public static CustomDialog showSingleButtonDialog(Context context, String message, String button,
                                                      DialogInterface.OnClickListener listener, boolean force) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setMessage(message).setRight(button, listener).setForce(force);
        return show(dialog);
    }

    /** A one-button confirmation that only its button closes. */
    public static CustomDialog showConfirmDialog(Context context, String message, String button,
                                                 DialogInterface.OnClickListener listener) {
        return showConfirmDialog(context, message, button, listener, false);
    }

    /** A one-button confirmation; {@code cancelable} lets back or an outside tap close it too. */
    public static CustomDialog showConfirmDialog(Context context, String message, String button,
                                                 DialogInterface.OnClickListener listener, boolean cancelable) {
        return showSingleButtonDialog(context, message, button, listener, !cancelable);
    }

    /** Title and content; {@code ok} is the right button, {@code cancel} the left one. */
    public static CustomDialog showTitleDialog(Context context, String title, String content,
                                               String ok, DialogInterface.OnClickListener okListener,
                                               String cancel, DialogInterface.OnClickListener cancelListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(content).setLeft(cancel, cancelListener).setRight(ok, okListener);
        return show(dialog);
    }

    /** A permission explanation that one of its two buttons must answer (not cancelable). */
    public static CustomDialog showPermissionDialog(Context context, int messageRes,
                                                    int okRes, DialogInterface.OnClickListener okListener,
                                                    int cancelRes, DialogInterface.OnClickListener cancelListener) {
        return showTwoButtonDialog(context, context.getString(messageRes),
                context.getString(cancelRes), cancelListener,
                context.getString(okRes), okListener, true);
    }

    /** Points the user to the system settings: {@code ok} right, {@code cancel} left. */
    public static CustomDialog showSettingsDialog(Context context, String message,
                                                  String ok, DialogInterface.OnClickListener okListener,
                                                  String cancel, DialogInterface.OnClickListener cancelListener) {
        return showTwoButtonDialog(context, message, cancel, cancelListener, ok, okListener, false);
    }

    public static TeenProtectDialog showTeenDialog(Context context, boolean force) {
        TeenProtectDialog dialog = new TeenProtectDialog(context, force);
        dialog.show();
        return dialog;
    }

    /** The home pop-up: the first image with a close button calling {@code listener}; none without images. */
    public static CustomDialog showHomePopDialog(Context context, DialogInterface.OnClickListener listener,
                                                 List<String> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        CustomDialog dialog = new CustomDialog(context);
        dialog.setImage(images.get(0)).setRight(context.getString(R.string.cd_close), listener);
        return show(dialog);
    }

    /** The avatar dialog: a title, a line of text and a close button. */
    public static CustomDialog showHeaderDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(context.getString(R.string.cd_header_title));
        dialog.setMessage(context.getString(R.string.cd_header_message)).setRight(context.getString(R.string.cd_close), null);
        return show(dialog);
    }

    public static CustomDialog showTipDialog(Context context, String tip, String button,
                                             DialogInterface.OnClickListener listener) {
        return showSingleButtonDialog(context, tip, button, listener, false);
    }

    private static CustomDialog show(CustomDialog dialog) {
        dialog.show();
        return dialog;
    }
}
