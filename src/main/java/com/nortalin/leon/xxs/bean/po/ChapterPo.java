/*
 * Plain holder for one chapter row, extended with a reading position (lastedIndex out of
 * totalPage) and the time of the last read. It has a no-argument constructor and a full
 * constructor that assigns all seven fields in declaration order.
 */
package com.nortalin.leon.xxs.bean.po;

import java.util.Date;

public class ChapterPo {  // 拓展章节，增加当前阅读进度
    /**
     * id and booksId are boxed Longs and can be null, while lastedIndex and totalPage are ints
     * that default to 0; no check keeps lastedIndex within totalPage.
     */
    private Long id;
    private Long booksId;
    private String name;
    private String cover;
    private int lastedIndex;
    private int totalPage;
    /**
     * lastReadAt keeps the Date object it is given, so changing that Date elsewhere also changes
     * this value.
     */
    private Date lastReadAt;

    public ChapterPo() {
    }

    public ChapterPo(Long id, Long booksId, String name, String cover, int lastedIndex, int totalPage, Date lastReadAt) {
        this.id = id;
        this.booksId = booksId;
        this.name = name;
        this.cover = cover;
        this.lastedIndex = lastedIndex;
        this.totalPage = totalPage;
        this.lastReadAt = lastReadAt;
    }

    public Long getBooksId() {
        return booksId;
    }

    public String getCover() {
        return cover;
    }

    public Long getId() {
        return id;
    }

    public Date getLastReadAt() {
        return lastReadAt;
    }

    public int getLastedIndex() {
        return lastedIndex;
    }

    public String getName() {
        return name;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setBooksId(Long booksId) {
        this.booksId = booksId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastReadAt(Date lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    public void setLastedIndex(int lastedIndex) {
        this.lastedIndex = lastedIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
