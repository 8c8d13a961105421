/*
 * Narrows the response wrapper so that its data is a ListBean: one page of items plus a
 * totalCount.
 */
package com.beldeno.guangxi.http.model;

import java.util.List;

/**
 *    desc   : 统一列表数据结构
 */
public class HttpListData<T> extends HttpData<HttpListData.ListBean<T>> {

    public static class ListBean<T> {

        /** 列表数据 */
        private List<T> items;
        /** 总条数 */
        private int totalCount;

        public List<T> getItems() {
            return items;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
