/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.syrenex.duoju.module.bean;

public class MusicBgListBean {
}
