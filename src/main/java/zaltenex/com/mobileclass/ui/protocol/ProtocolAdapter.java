/*
 * Renders each Agreement as a title plus an action text, which reads 签署 when status is 0 and 查看
 * otherwise. Tapping the action opens ProtocolDetailActivity with the agreement as an extra. It
 * also stores the agreement as the activity's selectedAgreement, so the activity's sign receiver
 * can update that row later.
 */
package zaltenex.com.mobileclass.ui.protocol;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.server.entity.Agreement;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.common.base.AbstractBaseAdapter;

class ProtocolAdapter extends AbstractBaseAdapter<Agreement> {
    final MyProtocolActivity activity;
    public ProtocolAdapter(MyProtocolActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder stored as the view's tag, so findViewById runs
        // only when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_protocol, null);
            holder = new ViewHolder();

            holder.agreeText = (TextView) convertView.findViewById(R.id.agree_protocol);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Agreement item = getItem(position);
        // The listener is replaced on every bind because a recycled view may last have shown
        // another item. The final item ensures the click uses this position's agreement.
        holder.agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(activity, ProtocolDetailActivity.class);
                intent.putExtra("agreement", item);
                activity.startActivity(intent);

                // This value is only read later, when the sign broadcast arrives.
                activity.selectedAgreement = item;
            }
        });

        holder.titleText.setText(item.title);

        if (item.status == 0) {
            holder.agreeText.setText("签署");
        } else {
            holder.agreeText.setText("查看");
        }

        holder.agreeText.setTag(item);
        return convertView;
    }
    class ViewHolder {
        TextView titleText;
        TextView agreeText;
    }
}
