package com.velrono.data.db.entity;

import org.greenrobot.greendao.Property;

/**
 * Properties of entity DBEBook.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class DBEBookDao$Properties {
  /**
   * Property ordinals equal the column indexes used in createTable, bindValues and readEntity, and
   * the last argument is the column name used in queries. Id is the only property flagged as
   * primary key (true), and its column is "_id", not "ID".
   */
  public static final Property Id = new Property(0, Long.class, "id", true, "_id");
  /**
   * Column names are the field names in upper case with underscores, e.g. bookId becomes BOOK_ID.
   */
  public static final Property BookId = new Property(1, Integer.class, "bookId", false, "BOOK_ID");
  public static final Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
  public static final Property BookType = new Property(3, Integer.class, "bookType", false, "BOOK_TYPE");
  public static final Property FirstCategory = new Property(4, Integer.class, "firstCategory", false, "FIRST_CATEGORY");
  public static final Property SecondCategory = new Property(5, Integer.class, "secondCategory", false, "SECOND_CATEGORY");
  public static final Property CategoryId = new Property(6, Integer.class, "categoryId", false, "CATEGORY_ID");
  public static final Property SchId = new Property(7, Integer.class, "schId", false, "SCH_ID");
  public static final Property ProductId = new Property(8, Integer.class, "productId", false, "PRODUCT_ID");
  public static final Property ProductName = new Property(9, String.class, "productName", false, "PRODUCT_NAME");
  public static final Property BookConverUrl = new Property(10, String.class, "bookConverUrl", false, "BOOK_CONVER_URL");
  public static final Property BookPublishTime = new Property(11, Long.class, "bookPublishTime", false, "BOOK_PUBLISH_TIME");
  public static final Property IsTry = new Property(12, Integer.class, "isTry", false, "IS_TRY");
  public static final Property BookResourceUrl = new Property(13, String.class, "bookResourceUrl", false, "BOOK_RESOURCE_URL");
  public static final Property Sort = new Property(14, Integer.class, "sort", false, "SORT");
  public static final Property UserId = new Property(15, Integer.class, "userId", false, "USER_ID");
  public static final Property StartTime = new Property(16, Long.class, "startTime", false, "START_TIME");
  /**
   * The highest ordinal is 17, so there are 18 columns; adding a property means adding a column at
   * index 18 in every place above.
   */
  public static final Property EndTime = new Property(17, Long.class, "endTime", false, "END_TIME");
}
