/*
 * Immutable pair of a total byte count and the bytes loaded so far; UpdateService posts it as
 * download progress, with total equal to loaded on its final report.
 */
package com.syrenex.duoju.module.event;

public class FileLoadEvent {
    private final long total;
    private final long bytesLoaded;

    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
