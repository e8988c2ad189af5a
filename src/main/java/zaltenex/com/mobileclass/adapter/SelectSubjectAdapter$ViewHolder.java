/*
 * Caches a subject row's name and arrow views. The constructor has ButterKnife inject the
 * annotated fields from the given row view, so both are set before the adapter binds any data.
 */
package zaltenex.com.mobileclass.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zaltenex.android.hqielts.R;

/**
 * 使用ButterKnife注解对convertView进行依赖注入
 */
class SelectSubjectAdapter$ViewHolder {

	@InjectView(R.id.ctv_name)
	CheckedTextView ctvName;
	@InjectView(R.id.iv_arrow)
	ImageView ivArrow;
	final SelectSubjectAdapter adapter;

	SelectSubjectAdapter$ViewHolder(SelectSubjectAdapter selectSubjectAdapter, View view) {
		adapter = selectSubjectAdapter;
		ButterKnife.inject(this, view);
	}
}
