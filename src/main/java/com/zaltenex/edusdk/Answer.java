package com.zaltenex.edusdk;

/**
 * One student's answer to an exercise, as the growth protocol reports it.
 */
public class Answer {

    public int uid;
    public String answer;
}
