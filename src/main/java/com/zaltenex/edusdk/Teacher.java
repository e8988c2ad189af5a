package com.zaltenex.edusdk;

/**
 * The class's teacher as the growth protocol reports it.
 */
public class Teacher {

    public int uid;
    public String name;
}
