/*
 * Percent-encodes name/value pairs into one okio Buffer, each add appending name=value, with an &
 * before it once the buffer holds bytes. build wraps a snapshot of the bytes written so far in a
 * RequestBody with the form media type, so it can be called at any point.
 */
package com.velrono.data.http;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.Buffer;

public final class PostFormEncodingBuilder {
    private static final MediaType FORM_MEDIA_TYPE =
            MediaType.parse("application/x-www-form-urlencoded");
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private final Buffer body = new Buffer();

    /** Add new key-value pair. */
    public PostFormEncodingBuilder add(String name, String value) {
        if (body.size() > 0) {
            body.writeByte('&');
        }
        // A null name or value fails with NullPointerException at length(); space and + both end
        // up percent-encoded, so "a b+c" becomes a%20b%2Bc.
        appendEncoded(body, name, 0, name.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true);
        body.writeByte('=');
        appendEncoded(body, value, 0, value.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, true);
        return this;
    }

    /** Builds a form-encoded request body from the accumulated name-value pairs. */
    public RequestBody build() {
        return RequestBody.create(FORM_MEDIA_TYPE, body.snapshot());
    }

    static void appendEncoded(Buffer out, String string, int pos, int limit, String encodeSet,
                              boolean alreadyEncoded, boolean plusIsSpace) {
        Buffer utf8Buffer = null;

        while (pos < limit) {
            int c = string.codePointAt(pos);

            if (!alreadyEncoded || (c != '\t' && c != '\n' && c != '\f' && c != '\r')) {
                if (plusIsSpace && c == '+') {
                    out.writeUtf8(alreadyEncoded ? "%20" : "%2B");
                } else if (c < 0x20 || c >= 0x7f || encodeSet.indexOf(c) != -1
                        || (c == '%' && !alreadyEncoded)) {
                    if (utf8Buffer == null) {
                        utf8Buffer = new Buffer();
                    }

                    // Control, non-ASCII and reserved code points are written as UTF-8 one byte at
                    // a time; é (U+00E9) is bytes C3 A9, so it comes out as %C3%A9.
                    utf8Buffer.writeUtf8CodePoint(c);
                    while (!utf8Buffer.exhausted()) {
                        int b = utf8Buffer.readByte() & 0xff;
                        out.writeByte('%');
                        out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
                        out.writeByte(HEX_DIGITS[b & 0xf]);
                    }
                } else {
                    out.writeUtf8CodePoint(c);
                }
            }
            // Advancing by charCount keeps a surrogate pair together as one code point.
            pos += Character.charCount(c);
        }
    }
}
