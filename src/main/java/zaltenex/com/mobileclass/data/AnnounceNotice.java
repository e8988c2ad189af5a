/*
 * Plain holder for an announcement: its id, its title, and its push and expiry times. The times
 * are kept as strings, with one getter and setter per field and no parsing or checks.
 */
package zaltenex.com.mobileclass.data;

public class AnnounceNotice {
    private int aid; // 公告id
    private String exptime; // 过期时间
    private String pushtime; // 推送时间
    private String title; // 公告内容

    public int getAid() {
        return aid;
    }

    /**
     * Returned exactly as stored; no date format is enforced or checked here.
     */
    public String getExptime() {
        return exptime;
    }

    public String getPushtime() {
        return pushtime;
    }

    public String getTitle() {
        return title;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setExptime(String exptime) {
        this.exptime = exptime;
    }
    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
