/*
 * Empty class; its instances carry no data, so only the type distinguishes them.
 */
package com.syrenex.duoju.module.event;

public class IMRelogIn {
}
