/*
 * Click listener for TipListWindow's ask-question control; it opens CommitAnswerActivity with -1,
 * so the context given to the window must be an Activity.
 */
package zaltenex.com.mobileclass.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import zaltenex.com.mobileclass.activity.CommitAnswerActivity;

class TipListWindow$4 implements View.OnClickListener {
   final TipListWindow window;
   final Context context;

   TipListWindow$4(TipListWindow window, Context context) {
      this.window = window;
      this.context = context;
   }

   @Override
   public void onClick(View paramView) {
      CommitAnswerActivity.start((Activity)this.context, -1);
   }
}
