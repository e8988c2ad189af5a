package zaltenex.com.mobileclass.homework.widget;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class HomeworkCardWindow$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, HomeworkCardWindow target, Object source)
  {
    target.gridView = ((GridView)finder.findRequiredView(source, R.id.card_view, "field 'gridView'"));
    target.closeBtn = ((TextView)finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'"));
  }

  /**
   * Clears both view references after use.
   */
  public static void reset(HomeworkCardWindow target)
  {
    target.gridView = null;
    target.closeBtn = null;
  }
}
