/*
 * Click handler for one banner page, bound to that page's banner. A banner with a URL reports a
 * click event and then opens the URL by redirect type: type 1 in the in-app browser with the login
 * token added when there is one, type 2 through IntentUtils.openUrl. Any other type is only
 * logged.
 */
package zaltenex.com.mobileclass.frg;

import android.text.TextUtils;
import android.view.View;

import com.velrono.data.server.entity.Banner;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.utils.IntentUtils;

import zaltenex.com.mobileclass.UserHelper;
import zaltenex.com.mobileclass.stat.StatAgent;
import zaltenex.com.mobileclass.utils.ActUtils;

class HomeFragment$ImgPagerAdapter$1 implements View.OnClickListener {
    final HomeFragment$ImgPagerAdapter adapter;
    final Banner banner;

    HomeFragment$ImgPagerAdapter$1(HomeFragment$ImgPagerAdapter adapter, Banner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(this.banner.url)) {
            StatAgent.reportEvent(this.adapter.fragment.getActivity().getApplicationContext(), "HomePage_click_Banner");
            if(TextUtils.isEmpty(this.banner.url)) {
                YLog.warn(this, "banner url is empty");
            } else {
                switch(this.banner.redirectType) {
                    case 1:
                        String bannerUrl = this.banner.url;
                        // Without a passport, the URL is opened unchanged.
                        if(!TextUtils.isEmpty(UserHelper.getPassport())) {
                            // The separator depends on whether a query already exists: a becomes
                            // a?token=T, while a?x=1 becomes a?x=1&token=T.
                            if(this.banner.url.contains("?")) {
                                bannerUrl = bannerUrl + "&token=" + UserHelper.getPassport();
                            } else {
                                bannerUrl = bannerUrl + "?token=" + UserHelper.getPassport();
                            }
                        }

                        ActUtils.startBrowse(this.adapter.fragment.getActivity(), false, bannerUrl, R.anim.exit_by_alpha, R.anim.enter_from_centre);
                        break;
                    case 2:
                        IntentUtils.openUrl(this.adapter.fragment.getActivity(), this.banner.url);
                        break;
                    default:
                        YLog.warn(this, "unknown redirect type: %d ", new Object[]{Integer.valueOf(this.banner.redirectType)});
                }
            }
        }

    }
}
