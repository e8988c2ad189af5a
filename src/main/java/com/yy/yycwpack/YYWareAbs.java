/*
 * Shared constants for reading the pak header: layout codes, lecture file types, and the JSON key
 * names that YYCourseware looks up in the header.
 */
package com.yy.yycwpack;

public class YYWareAbs {
	/**
	 * Values for YYCourseware's layout field: a header layout of 0 gives kLargeVideo, and any
	 * other value gives kSmallVideo.
	 */
	public static final int kLargeVideo = 0;
	public static final int kSmallVideo = 1;
	
	/**
	 * Lecture file types; eHtml is the default when ware_file_type is missing or unrecognised.
	 */
	public static final int eImages = 1;
	public static final int eCss = 2;
	public static final int eHtml = 3;
		
	/**
	 * Each video, lecture and attachment entry locates its chunk with these two keys, and
	 * positions count from the end of the encrypted header.
	 */
	public static final String kPackPos = "pack_pos";
	public static final String kPackSize = "pack_size";
	public static final String kPackMd5 = "pack_md5";
	
	public static final String kCourseInfo = "course_info";			// JSon
	public static final String kCourseName = "course_name";			// JSon string
	public static final String kCourseWares = "course_wares";		// JSon value
	public static final String kThumbnail = "thumbnail";			// JSon string
	public static final String kVideolayout = "layout";				// JSon value
	
	public static final String kCourseVideo = "course_video";		// JSon array
	public static final String kCourseAudio = "course_audio";		// JSon array
	public static final String kCourseParas = "course_paras";		// JSon array
	public static final String kCourseLectures = "course_lectures";	// JSon array
	public static final String kCourseReses = "course_reses";		// JSon array
	
	public static final String kCourseAbs = "course_abs";			// JSon
	public static final String kStartTime = "start_time";			// JSon
	public static final String kEndTime = "end_time";				// JSon
	public static final String kUseDays = "use_days";				// JSon
	public static final String kCourseTeacher = "teacher";			// JSon
	
	public static final String kParas = "paras";					// JSon
	/**
	 * para_ts values become the keys of the paragraph map after a cast to int.
	 */
	public static final String kParaTs = "para_ts";					// JSon
	public static final String kParaText = "para_text";				// JSon
	public static final String kParaLecture = "para_lecture";		// JSon
	public static final String kParaLecPath = "para_lec_path";		// JSon
	public static final String kParaCourseId = "course_id";		// JSon

	public static final String kLectureName = "lec_name";			// JSon
	public static final String kWareFileType = "ware_file_type";	// JSon
	public static final String kLectureAttach = "lec_attach";		// JSon
	
	public static final String kResName = "res_name";				// JSon
	public static final String kSubdir = "subdir";					// JSon
	
	/**
	 * Compared with ware_file_type ignoring case.
	 */
	public static final String kWareImageFile = "images";
	public static final String kWareCssFile = "css";
	public static final String kWareHtmlFile = "html";

}
