/*
 * Splits the raw string on ";" and, for each part, keeps the text between "={" and the last "}"
 * under its key. Parts without that shape and unknown keys are ignored. toString writes the three
 * fields back in the same shape, with "null" for any field that was missing.
 */
package com.zaltenex.android.pay;

import android.text.TextUtils;

/**
 * Reads the result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}".
 * resultStatus 9000 is paid, 8000 still being confirmed, 6001 cancelled; anything else failed.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            int open = resultParam.indexOf("={");
            int close = resultParam.lastIndexOf('}');
            // Skips parts with no "={" or with no "}" after it, such as a stray empty segment.
            if (open < 0 || close < open) {
                continue;
            }
            String key = resultParam.substring(0, open).trim();
            // For "resultStatus={9000}", open is 12 and close is 18, which gives the key
            // "resultStatus" and the value "9000". A ";" inside a value would split it across
            // parts.
            String value = resultParam.substring(open + 2, close);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
