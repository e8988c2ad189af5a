package com.yy.yycwpack;

import java.util.List;

/**
 * An encrypted course package (.pak), made by YYCourewareCreator.createYYCourware.
 */
public interface IYYCourseware {
    int parsePak();

    int getLessonId();

    String getName();

    String getThumbFile();

    int getWareLayout();

    int buildAllAttach(String folder);

    void clearAllAttach();

    WareVideo getWareVideo();

    List<WarePara> getWareParas();
}
