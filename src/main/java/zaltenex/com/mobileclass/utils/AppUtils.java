package zaltenex.com.mobileclass.utils;

public class AppUtils {
    /**
     * The _t parameter is the current time in milliseconds, so every call builds a different URL.
     */
    public static String buildArticleTaskUrl(String apiToken, String passport, int taskId) {
        return "http://api.example/mobile/v2/taskwork/get_article_task?"
                + "_appid=" + "APP_ID"
                + "&_os=" + "1"
                + "&_v=" + apiToken
                + "&_t=" + String.valueOf(System.currentTimeMillis())
                + "&zaltenex_token=" + passport
                + "&task_id=" + taskId;
    }

    /**
     * Page of a task's study material (a private-school task of pattern 1): the same article-task
     * page, keyed by the request sequence number.
     */
    public static String getTaskDataUrl(String sequenceNum, String passport, int taskId) {
        return buildArticleTaskUrl(sequenceNum, passport, taskId);
    }
}
