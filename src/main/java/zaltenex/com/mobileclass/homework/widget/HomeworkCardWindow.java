/*
 * Shows the question grid of a homework as a full-width popup dialog with a close button. The
 * constructor builds the view once: it inflates the layout, binds the grid and button, sizes the
 * content and attaches a HomeworkCardAdapter. Callers feed it through setData, setIsAnalyzeView
 * and setSelectPosition. Tapping a cell records the selection in the adapter, reports the position
 * to the select listener and closes the dialog.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.DisplayUtils;

import zaltenex.com.mobileclass.common.ui.PopupDialog;
import zaltenex.com.mobileclass.homework.adapter.HomeworkCardAdapter;
import zaltenex.com.mobileclass.homework.bean.QuestionInfo;

import java.util.List;

public class HomeworkCardWindow extends PopupDialog {

  private static final String LOG_TAG = HomeworkCardWindow.class.getSimpleName();

  private LayoutInflater mInflater;
  private View contentView;
  HomeworkCardAdapter mAdapter;

  private DialogInterface.OnDismissListener mOnDismissListener;

  @InjectView(R.id.card_view) GridView gridView;
  @InjectView(R.id.close_btn) TextView closeBtn;

  public HomeworkCardWindow(Context context) {
    super(context);
    setOnDismissListener(mOnDismissListener);
    setupView();
  }

  private void setupView() {
    mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = mInflater.inflate(R.layout.window_homework_card, null);
    setContentView(contentView);

    // Binding must follow inflation and come before any use of gridView or closeBtn, which stay
    // null until then.
    ButterKnife.inject(this, contentView);
    setAnimation(R.style.BottomDialogAnimation);
    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
    layoutParams.width = DisplayUtils.getScreenWidth(getContext());
    // The height fills the screen minus the status bar, so a 1920 px screen with a 72 px bar gives
    // 1920 - 72 = 1848 px.
    layoutParams.height = DisplayUtils.getScreenHeight(getContext()) - DisplayUtils.getStatusBarHeight(getContext());
    contentView.setLayoutParams(layoutParams);

    mAdapter = new HomeworkCardAdapter(getContext());
    gridView.setAdapter(mAdapter);
    gridView.setOnItemClickListener(itemClickListener);

    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        HomeworkCardWindow.this.dismiss();
      }
    });
  }

  public interface OnHomeworkSelectListener {
    public void OnHomeworkSelect(int position);
  }

  /**
   * Field initializers run before the constructor body, so this listener already exists when
   * setupView attaches it. The select listener is read only at click time, so it may be set after
   * construction.
   */
  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      mAdapter.setSelectedPosition(position);
      mAdapter.notifyDataSetChanged();
      if (onHomeworkSelectListener != null) {
        onHomeworkSelectListener.OnHomeworkSelect(position);
      }
      HomeworkCardWindow.this.dismiss();
    }
  };

  @Override
  protected void onShow() {

  }

  @Override
  protected void onDismiss() {

  }

  OnHomeworkSelectListener onHomeworkSelectListener;
  public void setData(List<QuestionInfo> list) {
    mAdapter.setData(list);
  }

  /**
   * This only flips the adapter flag and does not notify the adapter, so the grid shows the new
   * mode on its next redraw, such as the one setSelectPosition triggers.
   */
  public void setIsAnalyzeView(boolean isAnalyze) {
    mAdapter.setAnalyzeMode(isAnalyze);
  }

  /**
   * The listener is stored in this class and passed to the superclass.
   */
  @Override
  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.mOnDismissListener = onDismissListener;
    super.setOnDismissListener(onDismissListener);
  }

  public void setOnHomeworkSelectListener(OnHomeworkSelectListener onHomeworkSelectListener) {
    this.onHomeworkSelectListener = onHomeworkSelectListener;
  }

  public void setSelectPosition(int index) {
    mAdapter.setSelectedPosition(index);
    mAdapter.notifyDataSetChanged();
  }
}
