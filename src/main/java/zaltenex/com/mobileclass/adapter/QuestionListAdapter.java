/*
 * Shows a list of DBQuestion entries with one title per row. A marker text view is visible for
 * status 1 questions that are not yet read, and hidden for read ones and for status 0. Rows are
 * recycled through a holder stored in each view's tag. The list given to the constructor is read
 * on every call, so it must not be null.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.data.db.entity.DBQuestion;
import com.zaltenex.android.hqielts.R;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
	private List<DBQuestion> questions;
	private LayoutInflater inflater;
	private Context context;

	public QuestionListAdapter(Context context, List<DBQuestion> faqInfos) {
		this.context = context;
		this.questions = faqInfos;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return this.questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionListAdapter$ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_question_list, null);
			holder = new QuestionListAdapter$ViewHolder();
			holder.questionText = (TextView) convertView
					.findViewById(R.id.question_item_text);
			holder.newQuestionImage = (TextView) convertView
					.findViewById(R.id.new_question_image);

			convertView.setTag(holder);
		} else {
			holder = (QuestionListAdapter$ViewHolder) convertView.getTag();
		}
		holder.questionText.setText(String.valueOf(questions.get(position)
				.getTitle()));
		// INVISIBLE hides the marker but keeps its space, so the title stays in the same place
		// whether or not the marker is shown.
		if (questions.get(position).getStatus() == 1) {
		
			if(questions.get(position).getRead()) {
				holder.newQuestionImage.setVisibility(View.INVISIBLE);
			}else {
				holder.newQuestionImage.setVisibility(View.VISIBLE);
			}
		} else if (questions.get(position).getStatus() == 0) {
			holder.newQuestionImage.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
