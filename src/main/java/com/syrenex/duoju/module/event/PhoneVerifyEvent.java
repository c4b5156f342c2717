/*
 * Pairs an int code with a message string, both public and writable.
 */
package com.syrenex.duoju.module.event;

public class PhoneVerifyEvent {
    public int code;
    public String message;

    public PhoneVerifyEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
