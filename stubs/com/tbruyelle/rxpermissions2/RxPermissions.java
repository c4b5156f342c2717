/*
 * Small stand-in for the runtime-permission library's RxPermissions (not served here), as
 * MainActivity and MainPresenter call it: requestEach(permission) emits the permission's current
 * state and, when it is not granted, asks the system (the dialog is the device's).
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    public static final int REQUEST_CODE = 1;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(String permission) {
        return Observable.fromCallable(() -> {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            if (!granted) {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            }
            return new Permission(permission, granted, rationale);
        });
    }
}
