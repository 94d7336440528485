package com.jallerio.yongche.bean;

/**
 * Paging fields of a page reply; subclasses add the list of the page.
 */
public class PageInfoBean {
    public int pageNo;
    public int count;

    public int getPageNo() {
        return pageNo;
    }

    public int getCount() {
        return count;
    }
}
