/*
 * Looping pager adapter that builds one ImageView per banner. Each view crops to fill and gets a
 * click handler bound to its banner. It shows either the bundled default image or the banner's
 * path loaded by Glide, which falls back to the default image on error.
 */
package zaltenex.com.mobileclass.frg;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.Banner;
import com.zaltenex.android.hqielts.R;

import zaltenex.com.mobileclass.ui.widget.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class HomeFragment$ImgPagerAdapter extends LoopPagerAdapter {
    final HomeFragment fragment;
    private List<Banner> banners;
    /**
     * When true, no image is loaded and every page shows the default image. showBanners sets it
     * through setDefaultImage before calling notifyDataSetChanged.
     */
    private boolean useDefaultImage;

    public HomeFragment$ImgPagerAdapter(HomeFragment fragment, List<Banner> dataList, boolean useDefault) {
        super(fragment.getActivity(), dataList, null);
        this.fragment = fragment;
        this.banners = new ArrayList();
        this.useDefaultImage = useDefault;
        if(dataList != null) {
            this.banners.addAll(dataList);
        }

    }

    protected Object createBannerView(ViewGroup container, int position, Banner banner) {
        ImageView imgView = new ImageView(this.fragment.getActivity());
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgView.setOnClickListener(new HomeFragment$ImgPagerAdapter$1(this, banner));
        // The placeholder banner that showBanners adds comes with this flag on, so its path is
        // never loaded.
        if(this.useDefaultImage) {
            imgView.setImageResource(R.mipmap.banner_default);
        } else {
            Glide.with(this.fragment.getActivity()).load(banner.path).error(R.mipmap.banner_default).into(imgView);
        }

        container.addView(imgView);
        return imgView;
    }

    public void setDefaultImage(boolean useDefaultImage) {
        this.useDefaultImage = useDefaultImage;
    }

    /**
     * Each data item is cast to Banner, so the data list passed to the superclass must hold only
     * banners.
     */
    @Override
    protected Object createView(ViewGroup container, int position, Object data) {
        return this.createBannerView(container, position, (Banner)data);
    }
}
