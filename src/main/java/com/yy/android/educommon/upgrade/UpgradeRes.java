/*
 * Reply to the upgrade check: a Status with the server's code and message, plus a Data block
 * describing the published release. Data keeps its fields private behind getters and setters,
 * while the outer class exposes status and data as public fields. Either part may be null;
 * toString then appends the text null in its place.
 */
package com.yy.android.educommon.upgrade;

import com.yy.android.educommon.models.Status;

public class UpgradeRes {

    public Status status;
    public Data data;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpgradeRes{");
        // Delegates to Status.toString and Data.toString, so the result nests their braces, e.g.
        // UpgradeRes{status=Status{code=0, msg='ok'}, data=...}.
        sb.append("status=").append(status);
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Describes one published release: platform, version name and numeric id, publish date, update
     * text, download URL, an integer force value and an md5 string.
     */
    public static class Data {
        private String platform;
        private String updateInfo;
        private String version;
        private int versionId;
        private String publishDate;
        private String downloadUrl;
        private int force;

        private String md5;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getForce() {
            return force;
        }

        public String getMd5() {
            return md5;
        }

        public String getPlatform() {
            return platform;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionId() {
            return versionId;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setForce(int force) {
            this.force = force;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionId(int versionId) {
            this.versionId = versionId;
        }

        @Override
        public String toString() {
            // Prints every Data field except md5, wrapped in the prefix UpgradeRes{, so inside the
            // outer toString the text shows UpgradeRes{ twice.
            final StringBuilder sb = new StringBuilder("UpgradeRes{");
            sb.append("platform='").append(platform).append('\'');
            sb.append(", updateInfo='").append(updateInfo).append('\'');
            sb.append(", version='").append(version).append('\'');
            sb.append(", versionId=").append(versionId);
            sb.append(", publishDate='").append(publishDate).append('\'');
            sb.append(", downloadUrl='").append(downloadUrl).append('\'');
            sb.append(", force=").append(force);
            sb.append('}');
            return sb.toString();
        }
    }
}
