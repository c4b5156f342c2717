/*
 * Carries one flag, isLogout, set by the constructor and left writable.
 */
package com.syrenex.duoju.module.event;

public class LoginEvent {
    public boolean isLogout;

    public LoginEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }
}
