/*
 * Turns report-module packets into ReportEvent objects and hands most of them to the owning
 * ReportImpl, which passes them to its watchers. onEvent picks a handler by event type. The log
 * handler writes to ProtoLog instead of notifying anyone, and the HTTP handler fires a GET request
 * on the shared ProtoThreadPool.
 */
package com.bratevik.report;

import com.bratevik.base.ProtoLog;
import com.bratevik.base.ProtoThreadPool;
import com.bratevik.outlet.ReportEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReportEventHandler {
    /**
     * Set once in the constructor and not null-checked, so a null service throws on the first
     * decoded event it is handed.
     */
    private ReportImpl mReport;

    public ReportEventHandler(ReportImpl service) {
        this.mReport = service;
    }

    private String readAllOf(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in), 8096);
        StringBuilder sb = new StringBuilder();
        String s;
        while ((s = reader.readLine()) != null) {
            sb.append(s + "\n");
        }
        return sb.toString();
    }

    public void onCrashReport(byte[] data) {
        ReportEvent.ETCrashSig evt = new ReportEvent.ETCrashSig();
        evt.unmarshal(data);
        mReport.sendEvent(evt);
    }

    /**
     * Unknown event types reach the default branch and are dropped without a log line.
     */
    public void onEvent(int evtType, byte[] data) {
        switch (evtType) {
            case 1:
                onCrashReport(data);
                break;
            case 2:
                onWriteLog(data);
                break;
            case 3:
                onStatus(data);
                break;
            case 4:
                onTimeout(data);
                break;
            case 5:
                onSendHttpData(data);
                break;
            case 6:
                onLinkNotReady(data);
                break;
            default:
                break;
        }
    }

    public void onLinkNotReady(byte[] data) {
        ReportEvent.ETReportLinkNotReady evt = new ReportEvent.ETReportLinkNotReady();
        evt.unmarshall(data);
        mReport.sendEvent(evt);
    }

    public void onSendHttpData(byte[] data) {
        final ReportEvent.ETReportHttpData dataEvent = new ReportEvent.ETReportHttpData();
        dataEvent.unmarshall(data);
        // The request runs on a pool thread, so the caller returns at once; dataEvent is final
        // because the Runnable reads it after this method has returned.
        ProtoThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                URL url;
                HttpURLConnection conn = null;

                // Both byte arrays are decoded with the platform charset and joined without
                // URL-encoding, so url bytes "h/p" and data "a=1" give "h/p?a=1".
                String urlstr = new String(dataEvent.url) + "?" + new String(dataEvent.data);

                // Every NUL character in the joined string becomes the digit 0 before the URL is
                // parsed.
                urlstr = urlstr.replaceAll("\0", "0");

                try {
                    url = new URL(urlstr);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // Opening the input stream sends the request and waits for the response,
                    // bounded by the two 5-second timeouts; the body is never read and any failure
                    // is only printed.
                    conn.getInputStream();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    public void onStatus(byte[] data) {
        ReportEvent.ETStatus evt = new ReportEvent.ETStatus();
        evt.unmarshal(data);
        mReport.sendEvent(evt);
    }

    public void onTimeout(byte[] data) {
        ReportEvent.ETReportTimeout evt = new ReportEvent.ETReportTimeout();
        evt.unmarshall(data);
        mReport.sendEvent(evt);
    }

    /**
     * Log packets end here, and no watcher hears of them.
     */
    public void onWriteLog(byte[] data) {
        ReportEvent.ETWriteLog event = new ReportEvent.ETWriteLog();
        event.unmarshall(data);
        ProtoLog.info(event.msg);
    }
}
