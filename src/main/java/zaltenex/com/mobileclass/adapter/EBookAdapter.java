/*
 * Shows e-books in a RecyclerView, each bound from an EBookDownloadInfo whose book record and
 * optional download file decide how the card looks. A card can be a folder, an unpublished title
 * with its date, a download button or a progress bar. Each view holder keeps a reference to the
 * adapter so its two click listeners can reach the current clickListener. bindBookView stores the
 * item as the tag on the card and on the download button so those listeners know which book was
 * tapped. Cover images are loaded through Glide and remembered by URL in a keyed tag on the image
 * view.
 */
package zaltenex.com.mobileclass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.db.entity.DBEBook;
import com.edu24lib.utils.TimeUtils;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.DisplayUtils;
import com.yy.android.educommon.utils.NetworkUtil;

import zaltenex.com.mobileclass.activity.EBookListActivity;
import zaltenex.com.mobileclass.data.EBookDownloadInfo;
import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * desc   : 书籍adapter
 * </pre>
 */
public class EBookAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<EBookDownloadInfo> books;

    /**
     * Set by setClickListener; while it is null, taps on cards and download buttons are ignored.
     */
    EBookListActivity.OnEBookClickListener clickListener;
    /**
     * When false, no edit icon is shown, whatever each item's isSelected flag says.
     */
    private boolean selectionMode;

    public EBookAdapter( Context context,List<EBookDownloadInfo> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEBookViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createEBookViewHolder, so this cast holds.
        bindBookView((EBookViewHolder) holder,position);
    }

    public void setClickListener(EBookListActivity.OnEBookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindBookView(EBookViewHolder viewHolder,int position){

        // Out-of-range positions leave the holder as it was.
        if (position < 0 || position >= books.size()) {
            return;
        }
        EBookDownloadInfo downloadInfo = books.get(position);
        DBEBook book = downloadInfo.dbeBook;

        //设置图书图片大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.coverImage.getLayoutParams();
        // Cover width is a third of the screen width, and height keeps a 3:4 ratio after a 24dp
        // margin. On a 1080 px wide screen where 24dp is 72 px, width is 360 and height is (360 -
        // 72) * 4 / 3 = 384, computed in integer math.
        layoutParams.width = DisplayUtils.getScreenWidth(context) / 3;
        layoutParams.height = (layoutParams.width - DisplayUtils.dipToPx(context,24.0F)) * 4/3;
        viewHolder.coverImage.setLayoutParams(layoutParams);

        if(selectionMode){
            if(downloadInfo.isSelected){
                viewHolder.editIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.editIcon.setVisibility(View.GONE);
            }
        }else{
            viewHolder.editIcon.setVisibility(View.GONE);
        }

        //类型为1且有子书籍时按文件夹显示
        if(book.getBookType() == 1 && downloadInfo.childrenBooks != null){
            viewHolder.titleText.setText(book.getProductName());
            viewHolder.coverImage.setImageResource(R.mipmap.icon_ebook_folder);
            // Clearing the URL tag makes the next bind of this recycled holder to a real book load
            // its cover again instead of skipping it as already shown.
            viewHolder.coverImage.setTag(viewHolder.coverImage.getId(), null);
            viewHolder.coverImage.setBackgroundResource(0);
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.imageBottomLayout.setVisibility(View.GONE);
        }else {
            viewHolder.coverImage.setBackgroundResource(R.drawable.border_ebook_image);

            // A book without a resource URL, or whose publish time is now or later, cannot be
            // downloaded yet, so only its publish date is shown.
            if (TextUtils.isEmpty(book.getBookResourceUrl())||(book.getBookPublishTime()>=System.currentTimeMillis())){
                viewHolder.downloadProgress.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.publishTimeText.setVisibility(View.VISIBLE);
                viewHolder.publishTimeText.setText(TimeUtils.formatDate(book.getBookPublishTime())+"发布");
                viewHolder.imageBottomLayout.setVisibility(View.VISIBLE);
            } else {
                if (downloadInfo.downloadFile == null) {
                    viewHolder.downloadButton.setVisibility(View.VISIBLE);
                    viewHolder.downloadButton.setText("下载");
                    viewHolder.downloadProgress.setVisibility(View.GONE);
                    viewHolder.imageBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    DownloadFile downloadFile = downloadInfo.downloadFile;
                    // States 0 to 3 show progress while a network is available and fall back to
                    // the download button without one. State 5 hides the bottom strip, and any
                    // other state shows the download button.
                    switch (downloadFile.getState()){
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                long haveReadLong = downloadFile.getHaveRead();
                                long fileLength = downloadFile.getFileSize();
                                int percent = 0;
                                if (fileLength != 0) {
                                    YLog.debug("downloadfile Length", "already download " + haveReadLong + " and fileLength is " + fileLength);
                                    // Percent of bytes read, rounded: 512 of 2048 bytes gives 25.
                                    // A zero file size skips this step, keeping the percent at 0
                                    // instead of dividing by zero.
                                    percent = Math.round(haveReadLong * 100.0F / fileLength);
                                }
                                viewHolder.downloadProgress.setProgress(percent);
                                viewHolder.downloadButton.setVisibility(View.GONE);
                                viewHolder.downloadProgress.setVisibility(View.VISIBLE);
                                viewHolder.imageBottomLayout.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.downloadButton.setVisibility(View.VISIBLE);
                                viewHolder.downloadButton.setText("下载");
                                viewHolder.downloadProgress.setVisibility(View.GONE);
                                viewHolder.imageBottomLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 5:
                            viewHolder.imageBottomLayout.setVisibility(View.GONE);
                            break;
                        default:
                            viewHolder.downloadButton.setVisibility(View.VISIBLE);
                            viewHolder.downloadButton.setText("下载");
                            viewHolder.downloadProgress.setVisibility(View.GONE);
                            viewHolder.imageBottomLayout.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                // Runs for every downloadable book, so a recycled holder never keeps a publish
                // date left over from an unreleased title.
                viewHolder.publishTimeText.setVisibility(View.GONE);
            }

            viewHolder.titleText.setText(book.getBookName());
            // The tag is keyed by the image view's own id and holds the cover URL last requested
            // for it.
            String imageTag = (String)viewHolder.coverImage.getTag(viewHolder.coverImage.getId());

            // Glide is asked to load only when the cover URL differs from the one already
            // requested, so rebinding the same book does not reload its image.
            if(TextUtils.isEmpty(imageTag)||!imageTag.equals(book.getBookConverUrl())){
                Glide.with(context).load(book.getBookConverUrl())
                    .placeholder(R.drawable.item_background)
                    .error(R.drawable.item_background)
                    .into(viewHolder.coverImage);
                viewHolder.coverImage.setTag(viewHolder.coverImage.getId(), book.getBookConverUrl());
            }

        }
        // Both tags point to the same item, which the listeners in EBookViewHolder read back.
        viewHolder.downloadButton.setTag(books.get(position));
        viewHolder.itemLayout.setTag(books.get(position));
    }

    /**
     * 设置是否处于选择模式，并清除所有item的选中状态
     * @param mode 是否处于选择模式
     */
    public void setSelectionMode(boolean mode){
        selectionMode = mode;
        // Selection is cleared on every item, whether entering or leaving selection mode. This
        // method does not notify the adapter, so the caller has to refresh the list for the change
        // to show.
        Iterator<EBookDownloadInfo> iterator = books.iterator();
        while (iterator.hasNext()){
            EBookDownloadInfo info = iterator.next();
            info.isSelected = false;
        }
    }

    public EBookViewHolder createEBookViewHolder(ViewGroup parent,int viewType){
        // Inflating with the parent and attachToRoot set to false lets the row take the
        // RecyclerView's layout params without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ebook_content,parent,false);
        EBookViewHolder viewHolder = new EBookViewHolder(this,view);

        return viewHolder;
    }


    /**
     * Finds each child view once and installs the click listeners. These read the bound item from
     * the tapped view's tag and forward it to owner.clickListener.
     */
    public static class EBookViewHolder extends RecyclerView.ViewHolder {

        final EBookAdapter owner;

        public RelativeLayout itemLayout;

        public TextView titleText;

        public TextView downloadButton;

        public ImageView coverImage;

        ImageView editIcon;

        public RelativeLayout imageBottomLayout;

        ProgressBar downloadProgress;

        TextView publishTimeText;


        public EBookViewHolder(EBookAdapter owner,View itemView) {
            super(itemView);
            this.owner = owner;
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.ebook_item_layout);

            titleText = (TextView) itemView.findViewById(R.id.ebook_content_title);

            downloadButton = (TextView) itemView.findViewById(R.id.ebook_bottom_download);

            coverImage = (ImageView) itemView.findViewById(R.id.ebook_content_image);

            editIcon = (ImageView) itemView.findViewById(R.id.ebook_edit_icon);

            imageBottomLayout = (RelativeLayout) itemView.findViewById(R.id.ebook_image_bottom_layout);

            downloadProgress = (ProgressBar) itemView.findViewById(R.id.ebook_bottom_progressbar);

            publishTimeText = (TextView) itemView.findViewById(R.id.ebook_bottom_publishTime) ;

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EBookDownloadInfo downloadInfo = (EBookDownloadInfo) view.getTag();
                    if(owner.clickListener!=null){
                        owner.clickListener.onItemClick(downloadInfo);
                    }
                }
            });

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EBookDownloadInfo downloadInfo = (EBookDownloadInfo) view.getTag();
                    if(owner.clickListener!=null){
                        owner.clickListener.onDownloadClick(downloadInfo);
                    }
                }
            });


        }
    }




}
