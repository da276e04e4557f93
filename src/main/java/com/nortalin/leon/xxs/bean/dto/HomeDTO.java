/*
 * Holds three lists: two lists of Book and one list of Publisher. Each field is null until its
 * setter runs, and each setter keeps the caller's list reference rather than a copy.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.util.List;

public class HomeDTO {
    private List<Book> hotestBooks;
    private List<Book> newestBooks;
    private List<Publisher> newestPubs;

    public List<Book> getHotestBooks() {
        return hotestBooks;
    }

    public List<Book> getNewestBooks() {
        return newestBooks;
    }

    public List<Publisher> getNewestPubs() {
        return newestPubs;
    }

    public void setHotestBooks(List<Book> hotestBooks) {
        this.hotestBooks = hotestBooks;
    }

    public void setNewestBooks(List<Book> newestBooks) {
        this.newestBooks = newestBooks;
    }

    public void setNewestPubs(List<Publisher> newestPubs) {
        this.newestPubs = newestPubs;
    }
}
