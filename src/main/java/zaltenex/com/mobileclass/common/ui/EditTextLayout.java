/*
 * Wraps one EditText, taken as child 0, and adds a clear icon at its right edge that empties the
 * text when tapped. On inflation the EditText's right compound drawable becomes the icon, or a
 * default selector if there is none. That drawable is removed from the EditText and its right
 * padding is widened so text does not run under the icon. A TextWatcher shows the icon only while
 * the field has text and posts an ON_EDIT_TEXT_CHANGE message with an "isEmpty" flag on the event
 * bus for each change. Setup happens only in onFinishInflate, so the layout must be inflated with
 * the EditText as its first child.
 */
package zaltenex.com.mobileclass.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.message.EventBusProxy;
import zaltenex.com.mobileclass.message.LogicMessage;
import zaltenex.com.mobileclass.message.LogicType;

/**
 * Text layout with delete icon
 */
public class EditTextLayout extends RelativeLayout{
    /**
     * Cached child 0. It is cleared on detach and looked up again on attach.
     */
    EditText editText;
    ImageView clearIcon;
    private Context context;
    private Drawable clearDrawable;

    public EditTextLayout(Context context) {
        this(context, null);
    }

    public EditTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The icon is created here but only added to the layout in onFinishInflate, once the
        // EditText child exists.
        clearIcon = new ImageView(this.context);
    }

    public EditText getEditText() {
        // Falls back to child 0 while the cached reference is cleared, without storing it again.
        if (editText == null)
            return (EditText) getChildAt(0);
        return editText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (editText == null)
            editText = (EditText) getChildAt(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // References are released on detach. onAttachedToWindow restores editText from child 0,
        // but clearDrawable stays null afterwards.
        context = null;
        editText = null;
        clearDrawable = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) getChildAt(0);
        if (editText == null) {
            throw new RuntimeException("must contain ONE edittext");
        }
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable.
        clearDrawable = editText.getCompoundDrawables()[2];
        if (clearDrawable != null) {
            Drawable[] compound = editText.getCompoundDrawables();
            // The right drawable is removed so it is not drawn twice; the clear icon view draws it
            // instead.
            editText.setCompoundDrawables(compound[0], compound[1], null, compound[3]);
        }
        Drawable drawable = clearDrawable != null ? clearDrawable : getResources().getDrawable(R.drawable.selector_clear);
        int width = drawable.getIntrinsicWidth();
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL);
        params.addRule(ALIGN_PARENT_RIGHT);

        // The margin is taken before the padding below is widened, so the icon sits inside the
        // EditText's original right padding.
        params.rightMargin = editText.getPaddingRight();
        int padding = editText.getCompoundDrawablePadding() == 0 ? 10 : editText.getCompoundDrawablePadding();
        // Example: right padding 16, icon 40 px wide and compound padding 0 (so padding becomes
        // 10) gives a new right padding of 16 + 40 + 20 = 76. Top and bottom padding are set to 0.
        editText.setPadding(editText.getPaddingLeft(), 0, editText.getPaddingRight() + width + padding * 2, 0);

        clearIcon.setImageDrawable(drawable);
        addView(clearIcon, params);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides the icon and posts isEmpty
                // true.
                editText.setText("");
            }
        });
        // The icon starts hidden and only appears after the first text change.
        clearIcon.setVisibility(GONE);
        editText.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This reads the EditText's whole text, not just the changed range, so the flag
            // reflects the entire field.
            if (editText != null && editText.getText().toString().length() == 0){
                clearIcon.setVisibility(GONE);
                EventBusProxy.getBus().post(LogicMessage.create(LogicType.ON_EDIT_TEXT_CHANGE).put("isEmpty", Boolean.valueOf(true)));
            }else{
                clearIcon.setVisibility(VISIBLE);
                EventBusProxy.getBus().post(LogicMessage.create(LogicType.ON_EDIT_TEXT_CHANGE).put("isEmpty", Boolean.valueOf(false)));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Disabling detaches the watcher, so the icon and events stop updating. Enabling again
        // re-attaches it.
        if(!enable){
            editText.removeTextChangedListener(textWatcher);
        } else {
            // Removing the watcher before adding it keeps it from being attached twice when
            // setEnabled(true) is called repeatedly.
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    }
}
