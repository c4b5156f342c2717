/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.syrenex.duoju.ui.trend.module;

public class TrendDetailData {
}
