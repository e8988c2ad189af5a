/*
 * Binds PersonFragment's annotated view fields. inject looks up three views by id in the given
 * source and casts them into the fragment's fields, and reset clears the same three fields so the
 * fragment keeps no views once its layout is gone.
 */
package zaltenex.com.mobileclass.frg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zaltenex.android.hqielts.R;

public class PersonFragment$$ViewInjector implements butterknife.ButterKnife.Injector<zaltenex.com.mobileclass.frg.PersonFragment> {
  @Override public void inject(Finder finder, final zaltenex.com.mobileclass.frg.PersonFragment target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.rlyt_mine_announ, "field 'rlytMineAnnoun'");
    target.rlytMineAnnoun = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlyt_mine_setup, "field 'rlytMineSetup'");
    target.rlytMineSetup = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.new_announce_count, "field 'announceCountView'");
    target.announceCountView = (TextView) view;
  }

  @Override public void reset(zaltenex.com.mobileclass.frg.PersonFragment target) {
    target.rlytMineAnnoun = null;
    target.rlytMineSetup = null;
    target.announceCountView = null;
  }
}
