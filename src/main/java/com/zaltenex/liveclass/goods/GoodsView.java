/*
 * Fragment showing goods as a web page inside a dialog that collapses into a floating cart icon,
 * with animations moving between the two. The presenter calls setGoods to load the page and
 * updateBuyCount or notifyPaySuccess to run JavaScript in it, which happens only once pageLoaded
 * is set by the WebViewClient; the page calls back through custom-scheme URLs handled by
 * handleWechatPay, handleOpenCourse and handleCloseWindow. Three ValueAnimators are created
 * lazily, each with one listener that reads a per-run direction flag, and share a cart offset
 * computed on first use.
 */
package com.zaltenex.liveclass.goods;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltenex.liveclass.CLog;
import com.zaltenex.liveclass.LiveClassActivity;
import com.zaltenex.liveclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsView extends Fragment implements View.OnClickListener, GoodsContract$View {
    private static final String TAG = "LC:GoodsView";

    /**
     * Target is set in onCreateView and cleared in onDestroyView; tags map onto the
     * begin*Animation methods.
     */
    GoodsView$MyEventHandler eventHandler = new GoodsView$MyEventHandler();

    View rootView;
    View cartView;
    TextView addOneText;
    View dialogView;
    private View closeView;
    private WebView webView;

    GoodsContract$Presenter presenter;

    /**
     * Created on first use and reused; the listener attached at creation reads the matching
     * *Reversed flag, so each run's direction comes from that field.
     */
    private ValueAnimator translationAnimator;
    private ValueAnimator scaleAnimator;
    private ValueAnimator transformAnimator;
    private ValueAnimator loopAnimator;

    /**
     * Set at the start of each run from the reverse argument.
     */
    boolean translationReversed;
    boolean scaleReversed;
    boolean transformReversed;
    /**
     * Cart centre to dialog centre in pixels, computed from laid-out positions on the first
     * translation or transform run and reused; exactly 0 counts as not yet computed, and
     * beginScaleAnimation only reads it.
     */
    float cartOffsetX;
    float cartOffsetY;
    /**
     * Set just before a payment launch so the next onResume reopens the dialog; cleared if the
     * launch returns non-zero.
     */
    private boolean showOnResume = false;
    /**
     * False while a page loads; updateBuyCount and notifyPaySuccess skip their JavaScript until
     * onPageFinished sets it.
     */
    boolean pageLoaded = false;
    /**
     * Lets a late onPageFinished avoid calling the detached presenter.
     */
    boolean destroyed = false;

    /**
     * Set by translation and transform runs, not scale, and cleared on completion; while true
     * maybeStartAnimation does not start the +1 loop.
     */
    boolean animating = false;

    /**
     * Cart rotation at the far end of the translation and scale animations: two full turns.
     */
    float rotationDegrees = 720f;
    /**
     * Dialog scale at which it matches the cart's width, recomputed at the start of each transform
     * run.
     */
    float transformScale;

    public GoodsView() {

    }

    /**
     * Running animations are stopped first so their listeners cannot overwrite what is set here;
     * unanimated shows the dialog at once over the 0xcc dim, animated runs the translation
     * backwards.
     */
    private void showGoodsDialog(boolean animated) {
        CLog.info(TAG, "showGoods " + animated);

        cancelAnimations();

        if (!animated) {
            resetCartView(false);
            setDialogVisible(true);
            rootView.setBackgroundColor(0xcc000000);
        } else {
            beginTranslationAnimation(true);
        }
    }

    /**
     * Reads the payment fields from the query, reports the listed goods, hides the dialog and asks
     * the hosting LiveClassActivity to pay. Returns true in every case so the WebView never loads
     * the URL; any exception, including a host of another type, is logged and swallowed.
     */
    boolean handleWechatPay(String url) {
        CLog.debug(TAG, "onWechatPay " + url);

        try {
            Uri uri = Uri.parse(url);

            String appId = uri.getQueryParameter("appId");
            String nonceStr = uri.getQueryParameter("nonceStr");
            String packageValue = uri.getQueryParameter("package");
            String partnerId = uri.getQueryParameter("partnerId");
            String prepayId = uri.getQueryParameter("prepayId");
            String timestamp = uri.getQueryParameter("timeStamp");
            String sign = uri.getQueryParameter("sign");
            String goodIds = uri.getQueryParameter("goodsIds");

            // goodsIds is comma-separated, e.g. "12,34" reports [12, 34]; empty or the text null
            // reports nothing, and one non-numeric entry drops the whole report while payment
            // still proceeds.
            if (!TextUtils.isEmpty(goodIds) && !goodIds.equalsIgnoreCase("null")) {
                try {
                    String[] slice = goodIds.split(",");
                    List<Integer> ids = new ArrayList<Integer>(slice.length);
                    for(int i = 0; i < slice.length; ++i) {
                        ids.add(Integer.parseInt(slice[i]));
                    }

                    presenter.reportPurchase(ids);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            this.showOnResume = true;
            // 关闭商品界面
            setDialogVisible(false);

            LiveClassActivity activity = (LiveClassActivity) getActivity();

            int payResult = activity.onWeChatPay(appId, partnerId, prepayId, packageValue, nonceStr, timestamp, sign);
            // A non-zero result counts as a failed launch: the dialog returns at once and the
            // resume flag is cleared.
            if (payResult != 0) {
                this.showOnResume = false;
                setDialogVisible(true);
            }
        } catch (Exception e) {
            CLog.warn(TAG, "parse wechat pay fail.");
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Unanimated leaves both cart and dialog hidden on a transparent background; animated shrinks
     * the dialog with the reversed transform animation, which ends with the cart shown.
     */
    private void hideGoodsDialog(boolean animated) {
        CLog.info(TAG, "hideGoods " + animated);

        cancelAnimations();

        if (!animated) {
            resetCartView(false);
            setDialogVisible(false);
            rootView.setBackgroundColor(0x00ffffff);
        } else {
            beginTransformAnimation(true);
        }
    }

    /**
     * Page-requested close without animation: the cart reappears at home and the dim is cleared;
     * the URL content is ignored.
     */
    boolean handleCloseWindow(String url) {
        resetCartView(true);
        setDialogVisible(false);
        rootView.setBackgroundColor(0x00ffffff);
        return true;
    }

    /**
     * Clears every transform the animations apply so the next run starts from the cart's layout
     * position.
     */
    private void resetCartView(boolean visible) {
        int visibility = (visible ? View.VISIBLE : View.INVISIBLE);
        cartView.setVisibility(visibility);
        cartView.setTranslationX(0);
        cartView.setTranslationY(0);
        cartView.setScaleX(1f);
        cartView.setScaleY(1f);
        cartView.setRotation(0);
    }

    /**
     * The host must be a LiveClassActivity; returning true stops the WebView from navigating.
     */
    boolean handleOpenCourse(String url) {
        LiveClassActivity activity = ((LiveClassActivity) getActivity());
        activity.onOpenCourseCenter();

        return true;
    }

    /**
     * Also resets the dialog scale, which the transform animation leaves fractional.
     */
    private void setDialogVisible(boolean visible) {
        int visibility = (visible ? View.VISIBLE : View.INVISIBLE);
        dialogView.setVisibility(visibility);

        dialogView.setScaleX(1f);
        dialogView.setScaleY(1f);
    }

    /**
     * Floats the +1 label over one second: x moves linearly by width/3.2, y rises quadratically by
     * the same amount, alpha holds at 1 until halfway then falls to 0. For a 64 px label, value
     * 0.5 gives x +10, y -5, alpha 1; value 0.75 gives alpha 0.5.
     */
    private void startLoopAnimation() {
        if (loopAnimator == null) {
            loopAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            loopAnimator.setDuration(1000);
            loopAnimator.setTarget(this);
            loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 数字+1
                    float value = (float) animation.getAnimatedValue();

                    float transX = addOneText.getWidth() / 3.2f;
                    float transY = -(value * value * transX);
                    float alpha = 1f;
                    if (value > 0.5f) {
                        alpha = (1 - value) / 0.5f;
                    }
                    if (addOneText.getVisibility() != View.VISIBLE) {
                        addOneText.setVisibility(View.VISIBLE);
                    }
                    addOneText.setAlpha(alpha);
                    // The base offset centres the label over the cart; both widths are ints, so
                    // the halving truncates.
                    addOneText.setTranslationX((cartView.getWidth() - addOneText.getWidth()) / 2 + transX *value);
                    addOneText.setTranslationY(transY);
                }
            });
        }

        // Calls during a run are ignored rather than restarting it; the label ends at alpha 0 but
        // stays VISIBLE.
        if (!loopAnimator.isRunning()) {
            addOneText.setTranslationX((cartView.getWidth() - addOneText.getWidth()) / 2);
            addOneText.setY(cartView.getY());
            addOneText.setTranslationY(0);

            loopAnimator.start();
        }
    }

    /**
     * Moves the cart between home and the offset over 800 ms while spinning, scaling and fading
     * the dim. Forward starts from an untransformed cart and plays from value 0; reverse presets
     * the cart at the offset, turned 720 degrees on the 0xcc dim, and plays backwards.
     */
    final void beginTranslationAnimation(boolean reverse) {
        CLog.info(TAG, "beginTranslationAnimation " + reverse);

        animating = true;

        if (translationAnimator == null) {
            translationAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            translationAnimator.setDuration(800);
            translationAnimator.setTarget(this);
            translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    float transX, transY, rotate, scale;

                    // Phases by value: up to 0.6 only rotation and the quadratic vertical move
                    // progress; to 0.8 the horizontal move progresses; above 0.8 every factor is
                    // 1. Value 0.3 gives rotateDiv 0.5, transYDiv 0.25 and no x move, so a forward
                    // run shows 360 degrees.
                    float percent1 = 0.6f;
                    float percent2 = 0.8f;
                    float startScale = 1.1f;
                    float transXDiv = value;
                    float rotateDiv = value;
                    float transYDiv;
                    if (value <= percent1) {
                        transXDiv = 0f;
                        rotateDiv = value / percent1;
                        transYDiv = rotateDiv * rotateDiv;
                    } else if (value <= percent2) {
                        transXDiv = (value-percent1)/percent1;
                        transYDiv = 1;
                    } else {
                        transXDiv = 1;
                        transYDiv = 1;
                        rotateDiv = 1;
                    }

                    if (!translationReversed) {
                        rotate = rotationDegrees * (1 - rotateDiv);
                        // Forward scale falls from 1 to 1/1.1, about 0.91, as transXDiv reaches 1;
                        // reversed it rises from 1 to 1.1.
                        scale = 1f - (1f - 1/startScale) * transXDiv;
                    } else {
                        rotate = rotationDegrees * rotateDiv;
                        scale = startScale - (startScale - 1) * (1-transXDiv);
                    }

                    transX = -cartOffsetX * transXDiv;
                    transY = -cartOffsetY * transYDiv;

                    cartView.setTranslationX(transX);
                    cartView.setTranslationY(transY);
                    cartView.setRotation(rotate);

                    cartView.setScaleX(scale);
                    cartView.setScaleY(scale);

                    if (translationReversed) {
                        float maxAlpha = 0.8f;
                        // Alpha byte is value × 255 × 0.8, so value 1 gives 204 = 0xcc, the static
                        // dim; shifting into the top byte gives a negative int, which is valid
                        // ARGB.
                        rootView.setBackgroundColor((int)(value * 0xff * maxAlpha) << 24);
                    } else {
                        float maxAlpha = 0.8f;
                        rootView.setBackgroundColor((int)((1 - value) * 0xff * maxAlpha) << 24);
                    }

                    // Completion puts the views in a static end state: forward with cart home and
                    // dialog hidden, reversed with dialog shown and buy counts re-requested.
                    if (value == 1f) {
                        animating = false;
                        // 1. 分享界面消失， 购物车回到原位置
                        if (!translationReversed) {
                            resetCartView(true);
                            setDialogVisible(false);
                            rootView.setBackgroundColor(0x00ffffff);
                        } else {
                            presenter.refreshBuyCount();

                            // 2. 购物车消失，分享界面回到原位置
                            resetCartView(false);
                            setDialogVisible(true);
                            rootView.setBackgroundColor(0xcc000000);
                        }
                    }
                }
            });
        }

        translationReversed = reverse;

        // Dialog centre minus cart centre: a dialog at x 100, 600 wide, and a cart at x 20, 80
        // wide give 400 - 60 = 340.
        if (cartOffsetX == 0f) {
            cartOffsetX = dialogView.getX() + dialogView.getWidth() / 2.0f - cartView.getX() - cartView.getWidth() / 2.0f;
            cartOffsetY = dialogView.getY() + dialogView.getHeight() / 2.0f - cartView.getY() - cartView.getHeight() / 2.0f;
        }

        // The cart stands in for the dialog throughout, so the dialog stays hidden until
        // completion.
        cartView.setVisibility(View.VISIBLE);
        dialogView.setVisibility(View.INVISIBLE);

        if (!reverse) {
            cartView.setTranslationX(0);
            cartView.setTranslationY(0);
            cartView.setRotation(0);
            cartView.setScaleX(1f);
            cartView.setScaleY(1f);

            rootView.setBackgroundColor(0x00ffffff);

            translationAnimator.start();
        } else {
            cartView.setTranslationX(cartOffsetX);
            cartView.setTranslationY(cartOffsetY);
            cartView.setRotation(rotationDegrees);
            cartView.setScaleX(1f);
            cartView.setScaleY(1f);

            rootView.setBackgroundColor(0xcc000000);

            translationAnimator.reverse();
        }
    }

    /**
     * cancel() leaves translation and scale where they stopped for the caller to overwrite, while
     * end() jumps the transform to its final value, so its completion runs and shows the cart,
     * hides the dialog before the caller continues.
     */
    private void cancelAnimations() {
        if (translationAnimator != null && translationAnimator.isRunning()) {
            translationAnimator.cancel();
        }

        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }

        if (transformAnimator != null && transformAnimator.isRunning()) {
            transformAnimator.end();
        }
    }

    /**
     * Shorter 300 ms variant: the cart moves, spins and scales linearly, forward shrinking from 1
     * to 1/3.5, about 0.29, reversed from 3.5 at value 1 to 1 at 0. It relies on cartOffsetX/Y
     * from an earlier translation or transform run and leaves animating untouched.
     */
    final void beginScaleAnimation(boolean reverse) {
        CLog.info(TAG, "beginScaleAnimation " + reverse);

        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            scaleAnimator.setDuration(300);
            scaleAnimator.setTarget(this);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    float transX, transY, rotate, scale;

                    float startScale = 3.5f;
                    if (!scaleReversed) {
                        transX = -cartOffsetX * value;
                        transY = -cartOffsetY * value;
                        rotate = rotationDegrees * (1 - value);
                        scale = 1f - (1f - 1/startScale) * value;
                    } else {
                        transX = -cartOffsetX * (1-value);
                        transY = -cartOffsetY * (1-value);
                        rotate = rotationDegrees * value;
                        scale = startScale - (startScale - 1) * (1-value);
                    }

                    cartView.setTranslationX(transX);
                    cartView.setTranslationY(transY);
                    cartView.setRotation(rotate);

                    cartView.setScaleX(scale);
                    cartView.setScaleY(scale);

                    float maxAlpha = 0.8f;
                    rootView.setBackgroundColor((int)((scaleReversed ? value : (1f - value)) * 0xff * maxAlpha) << 24);

                    if (value == 1f) {
                        // 1. 分享界面消失， 购物车回到原位置
                        if (!scaleReversed) {
                            resetCartView(true);
                            setDialogVisible(false);
                            rootView.setBackgroundColor(0x00ffffff);
                        } else {
                            presenter.refreshBuyCount();

                            // 2. 购物车消失，分享界面回到原位置
                            resetCartView(false);
                            setDialogVisible(true);
                            rootView.setBackgroundColor(0xcc000000);
                        }
                    }
                }
            });
        }

        scaleReversed = reverse;

        cartView.setVisibility(View.VISIBLE);
        dialogView.setVisibility(View.INVISIBLE);

        if (!reverse) {
            cartView.setScaleX(1f);
            cartView.setScaleY(1f);

            scaleAnimator.start();
        } else {
            cartView.setScaleX(3.5f);
            cartView.setScaleY(3.5f);
            cartView.setTranslationX(cartOffsetX);
            cartView.setTranslationY(cartOffsetY);
            cartView.setRotation(rotationDegrees);

            scaleAnimator.reverse();
        }
    }

    /**
     * Swaps the dialog in for the cart over 300 ms, hiding the cart and scaling the dialog between
     * 0.8 and transformScale. A reversed run ends on value 0, where its completion check sits;
     * either way completion leaves the cart shown and the dialog hidden.
     */
    final void beginTransformAnimation(boolean reverse) {
        CLog.info(TAG, "beginTransformAnimation " + reverse);

        animating = true;

        if (transformAnimator == null) {
            transformAnimator = ValueAnimator.ofFloat(0f, 1.0f);
            transformAnimator.setDuration(300);
            transformAnimator.setTarget(this);
            transformAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();

                    if (transformReversed) {
                        // Reversed runs go from value 1 to 0, so the dialog shrinks from 0.8 to
                        // transformScale while cart alpha follows value down.
                        float scale = transformScale - value * (transformScale - 0.8f);
                        dialogView.setScaleX(scale);
                        dialogView.setScaleY(scale);
                        cartView.setAlpha(value);
                    } else {
                        // Forward runs grow the dialog from 0.8 to transformScale and fade the
                        // cart as 1 - value.
                        float scale = 0.8f + value * (transformScale - 0.8f);
                        dialogView.setScaleX(scale);
                        dialogView.setScaleY(scale);
                        cartView.setAlpha(1 - value);
                    }

                    float maxAlpha = 0.8f;
                    rootView.setBackgroundColor((int)((transformReversed ? value : (1f - value)) * 0xff * maxAlpha) << 24);

                    if (value == (transformReversed ? 0f : 1f)) {
                        animating = false;
                        // 1. 分享界面消失， 购物车回到原位置
                        if (!transformReversed || value == 0f) {
                            resetCartView(true);
                            setDialogVisible(false);
                            rootView.setBackgroundColor(0x00ffffff);
                        } else {
                            presenter.refreshBuyCount();

                            // 2. 购物车消失，分享界面回到原位置
                            resetCartView(false);
                            setDialogVisible(true);
                            rootView.setBackgroundColor(0xcc000000);
                        }
                    }
                }
            });
        }

        transformReversed = reverse;

        if (cartOffsetX == 0f) {
            cartOffsetX = dialogView.getX() + dialogView.getWidth() / 2.0f - cartView.getX() - cartView.getWidth() / 2.0f;
            cartOffsetY = dialogView.getY() + dialogView.getHeight() / 2.0f - cartView.getY() - cartView.getHeight() / 2.0f;
        }

        cartView.setVisibility(View.INVISIBLE);
        dialogView.setVisibility(View.VISIBLE);

        if (!reverse) {
            // Cart width as a fraction of dialog width: a 100 px cart at scale 1 over a 500 px
            // dialog gives 0.2, plus 0.15 forward, 0.35.
            transformScale = cartView.getScaleX() * cartView.getWidth() / dialogView.getWidth() + 0.15f;
            dialogView.setScaleX(transformScale);
            dialogView.setScaleY(transformScale);
            transformAnimator.start();
        } else {
            transformScale = cartView.getScaleX() * cartView.getWidth() / dialogView.getWidth();
            dialogView.setScaleX(transformScale);
            dialogView.setScaleY(transformScale);
            transformAnimator.reverse();
        }
    }


    @Override
    public void showGoods() {
        showGoodsDialog(false);
    }

    @Override
    public void setPresenter(GoodsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setGoods(List<Integer> ids, String wechatAppId, String appId, String termVersion, String token, String teacherId, String lessonId) {
        String documentUrl;
        if (ids != null && ids.size() > 0) {
            Map<String, String> paramMap = new HashMap<String, String>();

            StringBuffer buffer = new StringBuffer();
            for (Integer id : ids) {
                if (buffer.length() > 0) {
                    buffer.append(",");
                }
                buffer.append(id);
            }
            CLog.info(TAG, "setGoods " + buffer.toString());
            paramMap.put("goods_ids", buffer.toString());
            paramMap.put("wechat_appid", wechatAppId);
            paramMap.put("zaltenex_token", token);
            paramMap.put("os", "1");
            paramMap.put("appid", appId);
            paramMap.put("term_version", termVersion);
            paramMap.put("teacher_id", teacherId);
            paramMap.put("lesson_id", lessonId);

            StringBuffer paramBuffer = new StringBuffer();
            for(Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (paramBuffer.length() > 0) {
                    paramBuffer.append("&");
                }
                paramBuffer.append(entry.getKey());
                paramBuffer.append("=");
                paramBuffer.append(entry.getValue());
            }

            String baseUrl = System.getProperty("url.goodspay", "https://mapp.shop.example/mobile/goodspush/student/pay") + "?";
            documentUrl = baseUrl + paramBuffer.toString();

            // the full url carries the user token, so only the base is logged
            Log.d(TAG, "set goods url " + baseUrl);

            // Cleared before loading so JavaScript calls during the load are skipped;
            // onPageFinished sets it and re-requests counts.
            pageLoaded = false;
            webView.loadUrl(documentUrl);
        }
    }

    @Override
    public void updateBuyCount(boolean paid, Map<Integer, Integer> buyNumberMap) {
        try {
            int payMode = paid ? 1 : 0;

            JSONArray array = new JSONArray();
            for(Map.Entry<Integer, Integer> entry : buyNumberMap.entrySet()) {
                JSONObject obj = new JSONObject();
                obj.put("goodsid", entry.getKey());
                obj.put("count", entry.getValue());

                array.put(obj);
            }

            JSONObject json = new JSONObject();
            json.put("goodslist", array);

            String jsonString = json.toString();
            if (pageLoaded) {
                String paramUrl = "javascript:updateBuyCount(" + payMode + ",'" + jsonString + "')";
                Log.d(TAG, "numer url" + paramUrl);

                webView.loadUrl(paramUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideGoods() {
        hideGoodsDialog(false);
    }

    @Override
    public void maybeStartAnimation() {
        if (!animating && cartView.getVisibility() == View.VISIBLE
                && dialogView.getVisibility() != View.VISIBLE) {
            startLoopAnimation();
        }
    }

    @Override
    public void notifyPaySuccess() {
        if (pageLoaded) {
            webView.loadUrl("javascript:paySuccess()");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lc_goods_close) {
            hideGoodsDialog(true);
        } else if(id == R.id.lc_goods_cart) {
            showGoodsDialog(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lc_fragment_goods, container, false);
        this.rootView = rootView;

        cartView = rootView.findViewById(R.id.lc_goods_cart);
        cartView.setClickable(true);
        cartView.setOnClickListener(this);
        addOneText = (TextView) rootView.findViewById(R.id.lc_goods_add_one);

        dialogView = rootView.findViewById(R.id.lc_goods_dialog);

        closeView = rootView.findViewById(R.id.lc_goods_close);
        closeView.setClickable(true);
        closeView.setOnClickListener(this);

        webView = (WebView) rootView.findViewById(R.id.lc_goods_webview);
        // JavaScript is needed for the updateBuyCount and paySuccess calls made through loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GoodsView$1(this));

        presenter.attach();
        eventHandler.setTarget(this);

        resetCartView(false);
        setDialogVisible(false);

        destroyed = false;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Detaches and clears the handler's target before marking destroyed, so suite callbacks
        // and tag messages stop reaching this view.
        presenter.detach();
        eventHandler.clear();

        destroyed = true;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reopens the dialog once after handleWechatPay hid it for payment; clearing the flag
        // first keeps later resumes from reopening it.
        if (showOnResume) {
            showOnResume = false;
            setDialogVisible(true);
        }
    }
}
