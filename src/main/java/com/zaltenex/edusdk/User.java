package com.zaltenex.edusdk;

/**
 * A classroom user as the growth protocol reports it (answer to GrowthService.queryUserInfo).
 */
public class User {

    public int uid;
    public String name;
}
