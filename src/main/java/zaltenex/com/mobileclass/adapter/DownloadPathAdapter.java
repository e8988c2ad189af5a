/*
 * Lists storage volumes as rows showing their path and free space, and puts a check mark on the
 * row whose path equals the chosen download path. That path is read from SPStorage when the
 * adapter is built; setCurrentPath replaces it and redraws the list.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.storage.storage.SPStorage;
import zaltenex.com.mobileclass.storage.storage.StorageVolume;

import java.util.List;

public class DownloadPathAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<StorageVolume> volumes;
    /**
     * Compared with each volume's getPath() using equals; when it is empty or null no row is
     * marked.
     */
    private String currentPath;

    public DownloadPathAdapter(Context context, List<StorageVolume> volumes) {
        this.context = context;
        this.volumes = volumes;
        inflater = LayoutInflater.from(context);
        currentPath = SPStorage.getStoragePath(context);
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
        // Makes visible rows run getView again so the mark moves to the new path.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return volumes.size();
    }

    @Override
    public Object getItem(int position) {
        return volumes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_download_card_info, null);
            holder = new ViewHolder();
            holder.pathText = (TextView) convertView.findViewById(R.id.card_download_path_text);
            holder.sizeText = (TextView) convertView.findViewById(R.id.card_current_download_size);
            holder.selectedImage = (ImageView) convertView.findViewById(R.id.card_current_download_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The free-byte value is turned into text and parsed as a long, then Formatter renders it
        // as a short size string with a unit such as MB or GB.
        long volumeSize = Long.valueOf(volumes.get(position).getFreeBytes().toString());
        String size = Formatter.formatFileSize(context, volumeSize);

        holder.pathText.setText(volumes.get(position).getPath() + "");
        // The available-space label from resources is placed directly in front of the formatted
        // size.
        holder.sizeText.setText(context.getResources().getString(R.string.card_item_download_available) + size);
        if (!TextUtils.isEmpty(currentPath) && currentPath.equals(volumes.get(position).getPath())) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space reserved, so marked and unmarked
            // rows lay out the same way.
            holder.selectedImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder{
        TextView pathText;
        TextView sizeText;
        ImageView selectedImage;
    }
}
