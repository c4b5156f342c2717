/*
 * Holds one page of home list entries. The nested entry compares and hashes by customerId alone,
 * so sets, maps and list lookups treat two entries for the same customer as one.
 */
package com.syrenex.duoju.module.bean;

import java.util.List;

public class HomeListBean {
    public List<HomeDataDtosBean> homeDataDtos;
    public int lastPageType;

    public static class HomeDataDtosBean {
        public String customerId;
        public String nickName;
        public String headUrl;
        public String age;
        public String city;
        public String sexType;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HomeDataDtosBean)) {
                return false;
            }
            String other = ((HomeDataDtosBean) o).customerId;
            // Two null ids count as equal; entries with id "7" match even when their names differ.
            return customerId == null ? other == null : customerId.equals(other);
        }

        @Override
        public int hashCode() {
            // Agrees with equals: a null id hashes to 0, so equal entries always share a hash.
            return customerId == null ? 0 : customerId.hashCode();
        }
    }
}
