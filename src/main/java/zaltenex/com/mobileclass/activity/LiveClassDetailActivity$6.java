/*
 * Long-press handler for the lesson list that asks, with cancel and confirm buttons, whether to
 * add a desktop shortcut for the pressed lesson.
 */
package zaltenex.com.mobileclass.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrono.data.server.entity.LiveClass;
import com.yy.android.educommon.widget.CommonDialog;

import zaltenex.com.mobileclass.adapter.LiveClassCommonAdapter;

class LiveClassDetailActivity$6 implements
		AdapterView.OnItemLongClickListener {
	LiveClassDetailActivity$6(final LiveClassDetailActivity activity,
							  final LiveClassCommonAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i,
								   long l) {
		// The position i indexes the adapter built by setupLiveList, so the item is the lesson
		// shown in the pressed row.
		LiveClass item = adapter.getItem(i);
		// 显示对话框
		CommonDialog dialog = new CommonDialog(activity);
		dialog.setMessage("是否添加进入该直播课讲堂的桌面快捷方式");
		dialog.setLeftButtonText("取消");
		dialog.setRightButtonText("确定");
		dialog.setRightButtonListener(new LiveClassDetailActivity$6$1(this,
				item));
		dialog.show();
		// Returning true consumes the long press so no ordinary item click follows it.
		return true;
	}

	final LiveClassDetailActivity activity;

	final LiveClassCommonAdapter adapter;
}
