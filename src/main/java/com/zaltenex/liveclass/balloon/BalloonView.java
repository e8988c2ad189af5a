/*
 * Fragment showing falling balloons and a temporary count banner. The presenter must be set before
 * onCreateView, which starts it. The view turns each gift type into batches of balloons: some drop
 * at once and the rest are scheduled through a main-thread handler in 500 ms steps. It also shows
 * a milestone banner that the same handler hides three seconds later.
 */
package com.zaltenex.liveclass.balloon;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.liveclass.R;
import com.zaltenex.liveclass.util.DisplayUtils;
import com.zaltenex.liveclass.widget.Ballon;

import java.util.Random;

public class BalloonView extends Fragment implements BalloonContract$View {

  private BalloonContract$Presenter presenter;
  private TextView countTips;

  private com.zaltenex.liveclass.widget.BallonView balloonView;
  private AbsoluteSizeSpan smallSizeSpan;
  private AbsoluteSizeSpan largeSizeSpan;
  private StyleSpan boldStyleSpan;

  private BalloonView$MyHandler handler = new BalloonView$MyHandler(this);

  final void hideTips() {
    this.countTips.setVisibility(View.GONE);
  }

  /**
   * The three spans are created on first use and reused; the fixed prefix gets the 16 dp size and
   * the count gets 20 dp bold. Removing any pending code 3 first restarts the hide timer, so a tip
   * shown 2 s after another still stays visible for 3 s.
   */
  private void showTips(String giftCount) {
    if (smallSizeSpan == null) {
      smallSizeSpan = new AbsoluteSizeSpan(DisplayUtils.dp2px(this.getActivity(), 16.0F));
      boldStyleSpan = new StyleSpan(Typeface.BOLD);
      largeSizeSpan = new AbsoluteSizeSpan(DisplayUtils.dp2px(this.getActivity(), 20.0F));
    }

    Spannable sp = new SpannableString("恭喜，本节课气球数达到 " + giftCount);
    sp.setSpan(smallSizeSpan, 0, "恭喜，本节课气球数达到 ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(largeSizeSpan, "恭喜，本节课气球数达到 ".length(), "恭喜，本节课气球数达到 ".length() +
            giftCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    sp.setSpan(boldStyleSpan, "恭喜，本节课气球数达到 ".length(), "恭喜，本节课气球数达到 ".length() +
            giftCount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    this.countTips.setText(sp);
    this.countTips.setVisibility(View.VISIBLE);
    handler.removeMessages(3);
    handler.sendEmptyMessageDelayed(3, 3000L);
  }

  final void dropBalloons(int dropNum) {
    Random random = new Random();

    for (int i = 0; i < dropNum; i++) {
      int type = random.nextInt(8);
      float vx = random.nextFloat() * 20.0F - 10.0F;
      float vy = random.nextFloat() * 20.0F;
      // Each balloon starts at the bottom centre with horizontal speed in [-10, 10), vertical
      // speed in [0, 20), radius 8 to 10 and a type from 0 to 7. The width is halved as an int
      // before the cast.
      float x = (float) (balloonView.getWidth() / 2);
      float y = (float) (balloonView.getHeight());
      int radius = 10 - random.nextInt(3);
      Ballon ballon = new Ballon(type, x, y, vx, vy, 0, radius);
      balloonView.addBallon(ballon);
    }

  }

  @Override
  public void playBalloonAnimation(int giftType) {
    // Totals per type: 1 drops 1. Type 2 drops 2 now plus 2 at each 500 ms step to 2000 ms, making
    // 10. Type 3 drops 3 at 0 and 500 ms, 2 at 1000 and 1500 ms and 1 at 2000 ms, making 11. Type
    // 4 drops 3, 4, 2, 2 and 1, making 12. Type 5 drops 4 six times up to 2500 ms, making 24. Any
    // other type drops nothing.
    switch (giftType) {
      case 1:
        dropBalloons(1);
        break;
      case 2:
        dropBalloons(2);

        for (int i = 1; i < 5; ++i) {
          handler.sendEmptyMessageDelayed(22, i * 500);
        }

        return;
      case 3:
        for (int i = 0; i < 2; ++i) {
          handler.sendEmptyMessageDelayed(23, i * 500);
        }

        for (int i = 2; i < 4; ++i) {
          handler.sendEmptyMessageDelayed(22, i * 500);
        }

        handler.sendEmptyMessageDelayed(21, 2000L);
        break;
      case 4:
        dropBalloons(3);
        handler.sendEmptyMessageDelayed(24, 500L);

        for (int i = 2; i < 4; ++i) {
          handler.sendEmptyMessageDelayed(22, i * 500);
        }

        handler.sendEmptyMessageDelayed(21, 2000L);
        break;
      case 5:
        for (int i = 0; i < 6; ++i) {
          handler.sendEmptyMessageDelayed(24, i * 500);
        }
    }

  }

  @Override
  public void setPresenter(BalloonContract$Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showCountTips(int giftCount) {
    // Shows the highest milestone reached; for example, 2500 gives 1000, and counts below 100 show
    // nothing.
    if (giftCount >= 10000) {
      showTips("10000");
    } else if (giftCount >= 1000) {
      showTips("1000");
    } else if (giftCount >= 100) {
      showTips("100");
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.lc_fragment_balloon, container, false);
    countTips = (TextView) view.findViewById(R.id.balloon_count_tips_view);
    balloonView = (com.zaltenex.liveclass.widget.BallonView) view.findViewById(R.id.ballonview);
    presenter.start();
    hideTips();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(balloonView != null) {
      balloonView.release();
    }

    presenter.stop();
  }

}
