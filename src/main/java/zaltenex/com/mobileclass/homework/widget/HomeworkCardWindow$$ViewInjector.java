/*
 * Binds HomeworkCardWindow's injected fields. inject looks up the grid and close button by id in
 * the given source and assigns them to the target, and reset sets both fields back to null.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class HomeworkCardWindow$$ViewInjector implements butterknife.ButterKnife.Injector<HomeworkCardWindow> {
  @Override public void inject(ButterKnife.Finder finder, HomeworkCardWindow target, Object source)
  {
    target.gridView = ((GridView)finder.findRequiredView(source, R.id.card_view, "field 'gridView'"));
    target.closeBtn = ((TextView)finder.findRequiredView(source, R.id.close_btn, "field 'closeBtn'"));
  }

  @Override public void reset(HomeworkCardWindow target)
  {
    target.gridView = null;
    target.closeBtn = null;
  }
}
