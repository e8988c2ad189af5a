/*
 * Loads HTML-bearing homework content and script-wrapped pages and turns them into parsed element
 * lists or plain strings. parseHomeworkHtml walks a Homework's own content, each topic's question
 * and analysis, and each option, then fills their element lists in place. parseHtml either parses
 * an inline HTML string or downloads a URL through requestBody and strips a script wrapper first.
 * fetchScriptContent and fetchAllContents expose the same download-and-unwrap step as Rx streams.
 * All downloads go through the shared client from OkHttpClientUtils and block the thread that
 * subscribes.
 */
package com.velrono.data.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.app.utils.htmlparser.HtmlElement;
import com.app.utils.htmlparser.HtmlParser;
import com.velrono.data.server.entity.Homework;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HtmlParserUtils {

    public static Observable<Homework> parseHomeworkHtml(final Context context, Homework homework) {
        return Observable.just(homework)
                .map(new Func1<Homework, Homework>() {
                    @Override
                    public Homework call(Homework homework) {
                        // A null homework passes through unchanged. Otherwise the same object is
                        // mutated and emitted, so network work for every topic and option happens
                        // inside this map step.
                        if (homework != null) {
                            // parse homework
                            if (!TextUtils.isEmpty(homework.content)) {
                                // Empty top-level content is skipped and its element list stays as
                                // it was.
                                homework.contentHtmlElements = parseHtml(context, homework.content);
                            }

                            // parse topics
                            for (Homework.Topic topic: homework.topicList) {
                                // parse questions
                                topic.contentHtmlElements = parseHtml(context, topic.content);

                                // parse answer analysis, usually only contains text
                                // e.g. 【解析】正确答案：C 知识点：共同犯罪
                                topic.analysisHtmlElements = parseHtml(context, topic.analysisText);

                                // parse options
                                for (Homework.Option option: topic.optionList) {
                                    option.contentHtmlElements = parseHtml(context, option.content);
                                }

                            }
                        }
                        return homework;
                    }
                });
    }

    /**
     * parse html content
     * @param context
     * @param url html link or html content
     * @return elements
     */
    static List<HtmlElement> parseHtml(Context context, @NonNull String url) {
        List<HtmlElement> elements = null;

        // A null input yields an empty list, so callers such as the topic and option loops get a
        // list rather than null for missing text.
        if (url == null) {
            elements = new ArrayList<>(0);
        } else if (url.startsWith("http")) {
            // downlad file from network and parse
            String webResult = requestBody(context, url);
            // If the download fails or the body is empty, elements stays null and null is
            // returned.
            if (!TextUtils.isEmpty(webResult)){
                // The body is treated as a call whose arguments sit between the first "(" and the
                // last ")". The HTML is everything after the first comma: for a body of
                // cb(7,<p>x</p>), script is 7,<p>x</p> and html is <p>x</p>.
                String script = webResult.substring(webResult.indexOf("(")+1, webResult.lastIndexOf(")"));
                int index = script.indexOf(",");
                String html = script.substring(index+1, script.length());
                elements = HtmlParser.parse(html);
            }
        } else {
            // html content and parse
            elements = HtmlParser.parse(url);
        }

        return elements;
    }


    public static Observable<String> fetchScriptContent(final Context context, final String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Defaults to an empty string, so an empty or failed download still emits one
                    // value followed by completion.
                    String content = "";
                    String html = requestBody(context, url);
                    if (!TextUtils.isEmpty(html)) {
                        html = html.substring(html.indexOf("(") + 1, html.lastIndexOf(")"));
                        // Skips the comma and the character after it, and drops the last
                        // character. For a body of cb(1,'abc'), the inner text is 1,'abc' and
                        // content is abc. A body without parentheses makes substring throw, and
                        // the catch block passes that error to onError.
                        content = html.substring(html.indexOf(",") + 2, html.length() - 1);
                    }
                    subscriber.onNext(content);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static Observable<String> fetchAllContents(final Context context, List<String> urls) {
        // Each url becomes its own fetch, and flatMap merges the results into one stream with one
        // string per url. Any single failure ends the merged stream with that error.
        return Observable.from(urls)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String url) {
                        return fetchScriptContent(context, url);
                    }
                });
    }

    /**
     * Returns the body text of a successful response, or null on a non-success status or an
     * IOException.
     */
    public static String requestBody(Context context, String url) {
        OkHttpClient client = OkHttpClientUtils.getClient(context);

        Request request = new Request.Builder()
                .url(url)
                .build();
        String content = null;

        try {
            // execute runs the call synchronously and goes through the shared client's
            // interceptors.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                content = response.body().string();
            } else {
                // Failed responses still have their body closed, which releases the connection.
                response.body().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
}
