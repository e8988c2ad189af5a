package com.zaltenex.edusdk;

/**
 * The course as the growth protocol reports it.
 */
public class Course {

    public long id;
    public String name;
}
