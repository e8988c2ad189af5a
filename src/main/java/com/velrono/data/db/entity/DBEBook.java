/*
 * Holds one book row as plain nullable fields that DBEBookDao copies to and from the DBEBOOK
 * table, with no logic of its own beyond storing values. DBEBookDao fills an instance through the
 * 18-argument constructor or through the setters, and it writes an instance back through the
 * getters. The id field stays null until an insert, after which DBEBookDao.updateKeyAfterInsert
 * stores the new row id in it.
 */
package com.velrono.data.db.entity;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization. Every field is a boxed
 * number or a String, and all of these types serialize.
 */
public class DBEBook implements Serializable {

    /**
     * Primary key mapped to the "_id" column. While it is null, the DAO leaves that parameter NULL
     * on insert and SQLite assigns a new AUTOINCREMENT value.
     */
    private Long id;
    /**
     * Stored in BOOK_ID and separate from id. The table sets no UNIQUE constraint on it, so two
     * rows may carry the same bookId.
     */
    private Integer bookId;
    private String bookName;
    private Integer bookType;
    private Integer firstCategory;
    private Integer secondCategory;
    private Integer categoryId;
    private Integer schId;
    private Integer productId;
    private String productName;
    private String bookConverUrl;
    /**
     * bookPublishTime, startTime and endTime are Longs stored in INTEGER columns and read back
     * with getLong, so no precision is lost.
     */
    private Long bookPublishTime;
    private Integer isTry;
    private String bookResourceUrl;
    private Integer sort;
    private Integer userId;
    private Long startTime;
    private Long endTime;

    /**
     * Leaves every field null. The DAO's readEntity(cursor, entity, offset) can then fill it
     * through the setters.
     */
    public DBEBook() {
    }

    public DBEBook(Long id) {
        this.id = id;
    }

    /**
     * The parameter order must match the column order 0 to 17 that DBEBookDao.readEntity passes
     * in. Swapping two parameters of the same type, such as firstCategory and secondCategory,
     * would still compile but would put each value in the wrong field.
     */
    public DBEBook(Long id, Integer bookId, String bookName, Integer bookType, Integer firstCategory, Integer secondCategory, Integer categoryId, Integer schId, Integer productId, String productName, String bookConverUrl, Long bookPublishTime, Integer isTry, String bookResourceUrl, Integer sort, Integer userId, Long startTime, Long endTime) {
        this.id = id;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookType = bookType;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
        this.categoryId = categoryId;
        this.schId = schId;
        this.productId = productId;
        this.productName = productName;
        this.bookConverUrl = bookConverUrl;
        this.bookPublishTime = bookPublishTime;
        this.isTry = isTry;
        this.bookResourceUrl = bookResourceUrl;
        this.sort = sort;
        this.userId = userId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Getters return the boxed value, which may be null for a NULL column. Unboxing it, as in int
     * t = getBookType(), then throws NullPointerException.
     */
    public String getBookConverUrl() {
        return bookConverUrl;
    }

    public Integer getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public Long getBookPublishTime() {
        return bookPublishTime;
    }

    public String getBookResourceUrl() {
        return bookResourceUrl;
    }

    public Integer getBookType() {
        return bookType;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Integer getFirstCategory() {
        return firstCategory;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsTry() {
        return isTry;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getSchId() {
        return schId;
    }

    public Integer getSecondCategory() {
        return secondCategory;
    }

    public Integer getSort() {
        return sort;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Setters change only this object. The row changes when the entity is next passed to the DAO's
     * insert or update.
     */
    public void setBookConverUrl(String bookConverUrl) {
        this.bookConverUrl = bookConverUrl;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookPublishTime(Long bookPublishTime) {
        this.bookPublishTime = bookPublishTime;
    }

    public void setBookResourceUrl(String bookResourceUrl) {
        this.bookResourceUrl = bookResourceUrl;
    }

    public void setBookType(Integer bookType) {
        this.bookType = bookType;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFirstCategory(Integer firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsTry(Integer isTry) {
        this.isTry = isTry;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSchId(Integer schId) {
        this.schId = schId;
    }

    public void setSecondCategory(Integer secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
