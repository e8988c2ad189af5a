/*
 * Bottom popup that shows a grid of six share targets over a dimmed activity and reports the
 * chosen target's view id to a listener. Three parallel static arrays hold the labels, ids and
 * icons, and MenuAdapter reads all three by the same index. showAtBottom makes the popup
 * focusable, lowers the host window's alpha to 0.5 and shows it. Every way of closing goes through
 * dismiss, which clears focusability, and the dismiss listener restores full alpha. The context
 * must be an Activity because the dimming casts it to one.
 */
package zaltenex.com.mobileclass.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

public class ShareMenuWindow extends PopupWindow {
    private Context context;

    /**
     * Must keep the same length and order as shareIds and shareIcons, because getCount uses this
     * array's length and getView and getItemId index all three arrays with the same position.
     */
    static final String[] shareLabels = new String[]{
            "朋友圈",
            "微信好友",
            "新浪微博",
            "QQ空间",
            "QQ好友",
            "更多"
    };


    static final int[] shareIds = new int[]{
            R.id.share_friend_circle,
            R.id.share_wechat,
            R.id.share_weibo,
            R.id.share_qzone,
            R.id.share_qq,
            R.id.share_more
    };

    static final int[] shareIcons = new int[]{
            R.mipmap.share_moments,
            R.mipmap.share_wechat,
            R.mipmap.share_weibo,
            R.mipmap.share_qzone,
            R.mipmap.share_qq,
            R.mipmap.share_more
    };

    /**
     * Receives one of the shareIds values, not a grid position.
     */
    OnShareMenuSelectListener listener;

    public ShareMenuWindow(final Context aContext, OnShareMenuSelectListener aListener) {
        super();
        context = aContext;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_share_window, null);
        setContentView(v);

        GridView gvMenu = (GridView) v.findViewById(R.id.grid_view);

        // The popup spans the full width and takes the height its content needs.
        setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // A background is set so PopupWindow can react to outside touches; the empty
        // BitmapDrawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());

        this.setAnimationStyle(R.style.ShareMenuWindowAnimationStyle);
        // Touches outside the popup close it and are consumed, and every other touch passes
        // through unchanged.
        this.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Restores the activity's full opacity whichever path closed the popup: an outside touch,
        // back key, close button or item tap.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // A tap on the content view's own area, outside the grid cells and close button, also
        // closes the popup.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                setFocusable(false);
            }
        });

        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        this.listener = aListener;

        gvMenu.setAdapter(new MenuAdapter());
        // The popup closes before the callback runs. l is the value from getItemId, a shareIds
        // entry, so tapping the third cell passes R.id.share_weibo.
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dismiss();
                if (listener != null) {
                    listener.onMenuSelect((int) l);
                }
            }
        });

        ImageButton btnClose = (ImageButton) v.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window, so the context must be an Activity or the cast
     * throws ClassCastException.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Focusable is set before showing so the popup takes key events such as back while it is open.
     */
    public void showAtBottom(View parent) {
        setFocusable(true);
        setBackgroundAlpha(0.5f);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setFocusable(false);
    }

    /**
     * 选择分享菜单的listener
     */
    public interface OnShareMenuSelectListener {
        void onMenuSelect(int id);
    }

    /**
     * Static, so it reads only the static arrays and takes its inflater from the parent view's
     * context.
     */
    static class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shareLabels.length;
        }

        /**
         * Both item and item id are the resource id at position i, and the click handler relies on
         * getItemId to supply it.
         */
        @Override
        public Object getItem(int i) {
            return shareIds[i];
        }

        @Override
        public long getItemId(int i) {
            return shareIds[i];
        }

        /**
         * Reuses convertView and its tagged ViewHolder, so each row is inflated only once per
         * recycled view.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            if (convertView == null) {
                convertView =
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_share, null);
                viewHolder = new ViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.image);
                viewHolder.label = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.label.setText(shareLabels[i]);
            viewHolder.icon.setImageResource(shareIcons[i]);

            return convertView;
        }

    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView icon;
        TextView label;
    }

}
