/*
 * Fills the holder's two views for ButterKnife. inject finds each view by id in the source and
 * casts it, and findRequiredView fails when a view is missing, with the field name in its message.
 * reset clears both fields again.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaltenex.android.hqielts.R;

public class SelectSubjectAdapter$ViewHolder$$ViewInjector implements butterknife.ButterKnife.Injector<SelectSubjectAdapter$ViewHolder> {
  @Override public void inject(ButterKnife.Finder finder, final SelectSubjectAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctv_name, "field 'ctvName'");
    target.ctvName = (CheckedTextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = (ImageView) view;
  }

  @Override public void reset(SelectSubjectAdapter$ViewHolder target) {
    target.ctvName = null;
    target.ivArrow = null;
  }
}
