/*
 * Shows a lecturer's HTML content in a ClickableWebView, or a placeholder view when there is no
 * content. onFinishInflate finds both views and configures the web view's settings, so it must run
 * before the other methods. setContentHtml switches between the two views, and
 * setLactureOnClickListener passes one listener to the web view and stores it for the placeholder.
 * destroyWebView detaches and destroys the web view, so call it last.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import io.vov.vitamio.R;

/**
 * @Description: 播放器中讲师的控制View
 */
public class LectureView extends RelativeLayout {
    
    private OnClickListener mOnClickListener;
    private ClickableWebView mWbLacture;
    private View mVNoContent;
    
    public LectureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LectureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LectureView(Context context) {
        super(context);
        initView(context);
    }
    
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.widget_media_controller_lacture, this, true);
    }
    
    
    @SuppressWarnings("deprecation")
    private void initWebView() {
        if(mWbLacture == null){
            // Fails fast when the layout lacks a ClickableWebView with this id, instead of failing
            // later on the settings calls.
            throw new RuntimeException("mWbLacture is null");
        }
        // 设置WebView属性,设置支持js
        mWbLacture.setClickable(false);
        WebSettings webSettings = mWbLacture.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 这个属性设置为true 还需要通过setBuiltInZoomControls的值来判断是否展示
        webSettings.setSupportZoom(false);
        // 控制缩放
        webSettings.setBuiltInZoomControls(false);
        // JavaScript runs in the loaded HTML, while zoom is turned off and the view itself is made
        // non-clickable.
        webSettings.setJavaScriptEnabled(true);

    }
    
    public void clearWebView(){
        if (mWbLacture != null) {
            mWbLacture.removeAllViews();
            mWbLacture.clearCache(true);
        }
    }
    
    public void destroyWebView(){
        if (mWbLacture != null) {
            // The web view is taken out of its parent before it is destroyed. Afterwards
            // mWbLacture still refers to the destroyed view, so no other method of this class
            // should be used.
            if (mWbLacture.getParent() != null)
                ((ViewGroup) this.mWbLacture.getParent()).removeView(mWbLacture);
            mWbLacture.removeAllViews();
            mWbLacture.clearCache(true);
            mWbLacture.destroy();
        }
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mWbLacture = (ClickableWebView) findViewById(R.id.webview_lacture);
        mVNoContent = findViewById(R.id.rlyt_no_content);
        initWebView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    
    public void setContentHtml(String html){
        setContentHtml(html,null);
    }
    
    public void setContentHtml(String html,String baseUrl){
        if(TextUtils.isEmpty(html)){
            // The placeholder gets whichever listener is stored at this moment, so
            // setLactureOnClickListener must be called before this for a tap on it to do anything.
            mVNoContent.setVisibility(View.VISIBLE);
            mVNoContent.setOnClickListener(mOnClickListener);
        }else{
            mVNoContent.setVisibility(View.GONE);
            mWbLacture.getSettings();
            
            // Requesting a blank page first clears the page shown before, then the new HTML is
            // loaded.
            mWbLacture.loadUrl("about:blank");
            if(TextUtils.isEmpty(baseUrl)){
                // The encoding is given as utf-8 so non-ASCII text decodes as UTF-8.
                mWbLacture.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                // A base URL lets relative links and images in the HTML resolve against that site.
                mWbLacture.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
            }
        }
    }

    public void setLactureOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
        // Calling this dereferences the web view, so it also needs onFinishInflate to have run.
        mWbLacture.setOnWebViewClickListener(listener);
    }
    
}
