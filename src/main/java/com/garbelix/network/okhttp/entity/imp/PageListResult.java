/*
 * Holds one page of a paged response whose items may arrive in either a list or a records field,
 * and answers whether more pages remain; getList and getPageSize pick between the paired fields,
 * and isLastPage builds on both.
 */
package com.garbelix.network.okhttp.entity.imp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果：数据可能放在list或records字段中
 */

@SuppressWarnings("ALL")
public class PageListResult<T> implements Serializable {

    private List<T> list;
    private boolean isLastPage;
    private int pageSize;
    private List<T> records;
    private int size;
    int total;




    public void setList(List<T> list) {
        this.list = list;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    /**
     * Prefers list over records; when neither is set it returns a fresh empty list, so callers
     * never get null.
     */
    public List<T> getList() {
        if (list != null) {
            return list;
        } else if (records != null) {
            return records;
        } else {
            return new ArrayList<T>();
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPageSize() {
        // Zero is taken as unset, so the size field stands in.
        if (pageSize == 0) {
            return size;
        }
        return pageSize;
    }

    /**
     * 若是后端直接返回true 则认为是分页结束
     * 若是当前获取的数据的数量大于总数 则认为是分页结束了
     * 若是当前获取的数据的数量小于请求的数量 则认为是分页结束了
     *
     * @return isLastPage
     */
    public boolean isLastPage() {
        if (isLastPage) {
            return true;
        } else {
            if (total > 0) {
                if (getList().size() > total) {
                    return true;
                }
            }
            // Example: 10 items with page size 20 is the last page, 20 items with size 20 is not;
            // with page size 0 and no items it is not the last page.
            return !(getList().size() >= getPageSize());
        }

    }
}
