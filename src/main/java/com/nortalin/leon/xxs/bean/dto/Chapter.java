/*
 * One chapter of a book: its own id and bookId, name, cover and thumb strings, an Author, read
 * count, page count, a float size and a List of image strings. It is Serializable together with
 * Author; the images list serializes only if its runtime List class does.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.io.Serializable;
import java.util.List;

public class Chapter implements Serializable {
    private int id;
    private int bookId;
    private String name;
    private String cover;
    private String thumb;
    private Author author;
    private int readCount;
    private int page;
    private float size;
    private List<String> images;

    public int getId() {
        return id;
    }

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getThumb() {
        return thumb;
    }

    public Author getAuthor() {
        return author;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getPage() {
        return page;
    }

    public float getSize() {
        return size;
    }

    public List<String> getImages() {
        return images;
    }
}
