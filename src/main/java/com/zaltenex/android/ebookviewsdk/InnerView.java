/*
 * A TextView with a fixed light grey background that survives ArrayIndexOutOfBoundsException from
 * text layout. onMeasure, setGravity and setText each catch that exception and try again with the
 * text reduced to a plain String, so any spans are dropped. Styled text is kept whenever layout
 * succeeds and is given up only for the failing call.
 */
package com.zaltenex.android.ebookviewsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 主要用来修改不规范书籍的限制使用，主要是优化tag不正确的情况
 */
public class InnerView extends TextView {

    private BookView bookView;

    public InnerView(Context context) {
        this(context, null);
    }

    public InnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initBackground();
    }

    private void initBackground() {
        // Opaque ARGB colour: alpha FF followed by F7 for each of red, green and blue.
        setBackgroundColor(0xFFF7F7F7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // toString() removes every span, so the second measure runs on unstyled text; an
            // exception on that retry is not caught.
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setBookView(BookView bookView) {
        this.bookView = bookView;
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // Same fallback as onMeasure: the spans are dropped first, then the gravity change is
            // applied once more.
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException exception) {
            // This goes through TextView's setText(CharSequence) overload, which comes back into
            // this override with a span-free String.
            setText(text.toString());
        }
    }

}
