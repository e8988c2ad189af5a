/*
 * Annotation kept only in source, with no members.
 */
package zaltenex.com.mobileclass.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadInfo$ValidResult {
}
