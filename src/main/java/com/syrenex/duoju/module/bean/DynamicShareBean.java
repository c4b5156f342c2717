/*
 * An empty class: no fields and no methods besides the default constructor.
 */
package com.syrenex.duoju.module.bean;

public class DynamicShareBean {
}
