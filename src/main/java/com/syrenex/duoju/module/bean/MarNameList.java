/*
 * A list of Remark entries, each pairing a customerId with a markName.
 */
package com.syrenex.duoju.module.bean;

import java.util.List;

public class MarNameList {
    public List<Remark> list;

    public static class Remark {
        public String customerId;
        public String markName;
    }
}
