/*
 * Holds one live-class record as nullable boxed fields and converts it with toLivcClass into a
 * LiveClass from the server entity package. Nulls stay null here, so unset columns round-trip as
 * SQL NULL; the conversion is the step that turns them into zeros. The full constructor takes its
 * values in the table's column order, which is the order DBLiveClassDao.readEntity passes them,
 * not the order the fields are declared in.
 */
package com.velrono.data.db.entity;

import com.velrono.data.server.entity.LiveClass;

public class DBLiveClass {

    /**
     * Row key; it is null until the entity is first inserted, after which the DAO writes the
     * generated row id back here.
     */
    private Long id;
    private Integer cls_id;
    private Integer category_id;


    private String category_name; //课程类型
    /**
     * 用户 id
     */
    private Integer userId;
    private Integer first_category;
    private Integer second_category;
    private String second_category_name;
    private Long topid;
    private Long sid;
    private Long start_time;
    private Long end_time;
    private String out_line;
    private Integer sign_status;
    private Integer video;
    private Long goods_start_time;
    private Long goods_end_time;
    private Integer is_expired;
    private Integer resource;

    public DBLiveClass() {
    }

    /**
     * Creates a record with only the key set; every other field stays null until a setter fills
     * it.
     */
    public DBLiveClass(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows columns 0 to 19 (id, userId, cls_id, cname, category_id, …), so
     * userId comes second and cname fourth even though both fields are declared elsewhere;
     * reordering parameters without changing readEntity would silently shift values between fields
     * of the same type.
     */
    public DBLiveClass(Long id, Integer userId, Integer cls_id, String cname, Integer category_id, Integer first_category, String category_name, Integer second_category, String second_category_name, Long topid, Long sid, Long start_time, Long end_time, String out_line, Integer sign_status, Integer video, Long goods_start_time, Long goods_end_time, Integer is_expired, Integer resource) {
        this.id = id;
        this.userId = userId;
        this.cls_id = cls_id;
        this.cname = cname;
        this.category_id = category_id;
        this.first_category = first_category;
        this.category_name = category_name;
        this.second_category = second_category;
        this.second_category_name = second_category_name;
        this.topid = topid;
        this.sid = sid;
        this.start_time = start_time;
        this.end_time = end_time;
        this.out_line = out_line;
        this.sign_status = sign_status;
        this.video = video;
        this.goods_start_time = goods_start_time;
        this.goods_end_time = goods_end_time;
        this.is_expired = is_expired;
        this.resource = resource;
    }

    /**
     * Declared after the constructors but still an ordinary field: the full constructor assigns it
     * and it maps to the CNAME column.
     */
    private String cname;

    public Integer getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public Integer getCls_id() {
        return cls_id;
    }

    public String getCname() {
        return cname;
    }

    public Long getEnd_time() {
        return end_time;
    }


    public Integer getFirst_category() {
        return first_category;
    }

    public Long getGoods_end_time() {
        return goods_end_time;
    }

    public Long getGoods_start_time() {
        return goods_start_time;
    }

    public Long getId() {
        return id;
    }

    public Integer getIs_expired() {
        return is_expired;
    }

    public String getOut_line() {
        return out_line;
    }

    public Integer getResource() {
        return resource;
    }

    public Integer getSecond_category() {
        return second_category;
    }

    public String getSecond_category_name() {
        return second_category_name;
    }

    public Long getSid() {
        return sid;
    }

    public Integer getSign_status() {
        return sign_status;
    }

    public Long getStart_time() {
        return start_time;
    }

    public Long getTopid() {
        return topid;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getVideo() {
        return video;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCls_id(Integer cls_id) {
        this.cls_id = cls_id;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setFirst_category(Integer first_category) {
        this.first_category = first_category;
    }

    public void setGoods_end_time(Long goods_end_time) {
        this.goods_end_time = goods_end_time;
    }

    public void setGoods_start_time(Long goods_start_time) {
        this.goods_start_time = goods_start_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_expired(Integer is_expired) {
        this.is_expired = is_expired;
    }

    public void setOut_line(String out_line) {
        this.out_line = out_line;
    }

    public void setResource(Integer resource) {
        this.resource = resource;
    }

    public void setSecond_category(Integer second_category) {
        this.second_category = second_category;
    }

    public void setSecond_category_name(String second_category_name) {
        this.second_category_name = second_category_name;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public void setSign_status(Integer sign_status) {
        this.sign_status = sign_status;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public void setTopid(Long topid) {
        this.topid = topid;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setVideo(Integer video) {
        this.video = video;
    }

    /**
     * Builds a fresh LiveClass on each call, unboxing every numeric field and replacing null with
     * 0, so a record whose VIDEO column was NULL yields video 0 and a record never inserted yields
     * dbId 0. category_name, second_category_name and userId are not copied.
     */
    public LiveClass toLivcClass() {
        LiveClass liveClass = new LiveClass();
        // The row key lands in dbId; the ternary's type is long, so the Long is unboxed only when
        // it is non-null.
        liveClass.dbId = id == null ? 0 : id;
        liveClass.cls_id = cls_id == null ? 0 : cls_id;
        liveClass.category_id = category_id == null ? 0 : category_id;
        liveClass.first_category = first_category == null ? 0 : first_category;
        liveClass.second_category = second_category == null ? 0 : second_category;
        liveClass.topid = topid == null ? 0 : topid;
        liveClass.sid = sid == null ? 0 : sid;
        // Times are copied as raw numbers; no unit conversion happens here.
        liveClass.start_time = start_time == null ? 0 : start_time;
        liveClass.end_time = end_time == null ? 0 : end_time;
        liveClass.goods_end_time = goods_end_time == null ? 0 : goods_end_time;
        liveClass.goods_start_time = goods_start_time == null ? 0 : goods_start_time;
        liveClass.is_expired = is_expired == null ? 0 : is_expired;
        // Strings pass through unchanged, so cname and out_line may still be null in the result.
        liveClass.cname = cname;
        liveClass.video = video == null ? 0 : video;
        liveClass.out_line = out_line;
        liveClass.sign_status = sign_status == null ? 0 : sign_status;
        liveClass.resource = resource == null ? 0 : resource;
        return liveClass;
    }
}
