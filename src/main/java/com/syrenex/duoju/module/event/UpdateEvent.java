/*
 * Result of an update download: UpdateService sends true with the APK path, or false with null.
 */
package com.syrenex.duoju.module.event;

public class UpdateEvent {
    public boolean updateStatus;
    public String filePath;

    public UpdateEvent(boolean updateStatus, String filePath) {
        this.updateStatus = updateStatus;
        this.filePath = filePath;
    }
}
