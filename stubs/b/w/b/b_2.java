/*
 * Small stand-in for the runtime-permission library's (obfuscated) RxPermissions (not served here),
 * as MainActivity and MainPresenter call it: o(permission) emits the permission's current state
 * and, when it is not granted, asks the system (the dialog is the device's).
 */
package b.w.b;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class b_2 {
    public static final int REQUEST_CODE = 1;

    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public Observable<a_2> o(String permission) {
        return Observable.fromCallable(() -> {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (!granted) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            }
            return new a_2(permission, granted, rationale);
        });
    }
}
