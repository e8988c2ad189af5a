/*
 * Holds three long ids and a course name, set only by the constructor. The fields are
 * package-private, and no accessors are defined here.
 */
package zaltenex.com.mobileclass.data;

public class UploadLiveDataBean {

    long uid;
    long sid;
    long ssid;
    String courseName;

    public UploadLiveDataBean(long uid, long sid, long ssid, String courseName) {
        this.uid = uid;
        this.sid = sid;
        this.ssid = ssid;
        this.courseName = courseName;
    }
}
