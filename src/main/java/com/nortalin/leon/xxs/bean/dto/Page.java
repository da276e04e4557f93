/*
 * One page of a paged result: the items plus flags for whether this is the first and the last
 * page. An unset list stays null, so check it before iterating.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.util.List;

public class Page<T> {
    private boolean firstPage;
    private boolean lastPage;
    private List<T> list;

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public List<T> getList() {
        return list;
    }
}
