/*
 * Lists news items with a cover, title, digest and up to three tags. Each title is colored by
 * whether its id appears in the read-ids string kept in PrefStore. setInformations swaps the
 * backing list and redraws it, and getView reads that preference string once per row through
 * isIdSaved.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.response.HomeInformationRes;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.storage.PrefStore;

import java.util.List;

public class HomeInformAdapter extends BaseAdapter{

    private Context context;
    private List<HomeInformationRes.Information> informations;


    public HomeInformAdapter( Context context,List<HomeInformationRes.Information> informations) {
        this.context = context;
        this.informations = informations;
    }


    /**
     * 判断是否已读
     */
    private boolean isIdSaved(long id){

        // The stored value is a comma-separated list of ids; a comma is put in front of it below
        // so the first id can match too.
        String raw = PrefStore.getInstance().getInformReadInfo();

        String targetStr = "";
        // Commas on both sides match whole ids only. With raw "12,345," the search text ",12,345,"
        // contains ",12," but not ",34,". An id with no comma after it in the stored string is not
        // found.
        targetStr+= ","+id+",";

        // Empty or missing data means no item counts as read.
        if(!TextUtils.isEmpty(raw)&&(","+raw).contains(targetStr)){
            return true;
        }
        return false;
    }

    public void setInformations(List<HomeInformationRes.Information> informations){
        this.informations = informations;
        // Redraws the list so rows show the new items.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return informations.size();
    }

    @Override
    public Object getItem(int position) {
        return informations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_information, null);
            viewHolder = new ViewHolder();

            viewHolder.coverImage = (ImageView) convertView.findViewById(R.id.inform_img);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.inform_title);
            viewHolder.tagText1 = (TextView) convertView.findViewById(R.id.inform_tag_1);
            viewHolder.tagText2 = (TextView) convertView.findViewById(R.id.inform_tag_2);
            viewHolder.tagText3 = (TextView) convertView.findViewById(R.id.inform_tag_3);
            viewHolder.digestText = (TextView) convertView.findViewById(R.id.inform_dig);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeInformationRes.Information information = informations.get(position);
        viewHolder.titleText.setText(information.title);
        
        // Recycled rows may still show tags of an earlier item, so all three are hidden before
        // information.setTag fills them for this item.
        viewHolder.tagText1.setVisibility(View.GONE);
        viewHolder.tagText2.setVisibility(View.GONE);
        viewHolder.tagText3.setVisibility(View.GONE);


        information.setTag(viewHolder.tagText1,viewHolder.tagText2,viewHolder.tagText3);
        // Items without a digest repeat their title in the digest line.
        if (TextUtils.isEmpty(information.digest)) {
            viewHolder.digestText.setText(information.title);
        } else {
            viewHolder.digestText.setText(information.digest);
        }

        // The placeholder shows while the cover loads and also stands in for covers that fail to
        // load.
        Glide.with(context).load(information.coverImage)
                .placeholder(R.mipmap.inform_item_default_image)
                .error(R.mipmap.inform_item_default_image)
                .into(viewHolder.coverImage);

        // Read items get title_text_selected_color and unread ones home_fragment_item_title_color.
        // Both branches set the color because the row view is reused.
        if(this.isIdSaved(information.id)){
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.title_text_selected_color));
        }else{
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.home_fragment_item_title_color));
        }
        return convertView;
    }


    static class ViewHolder {
        TextView titleText;
        TextView digestText;

        ImageView coverImage;
        TextView tagText1;
        TextView tagText2;
        TextView tagText3;
    }
}
