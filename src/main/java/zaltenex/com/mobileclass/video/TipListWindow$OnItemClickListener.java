/*
 * Callback that receives the TipInfo a user picks from TipListWindow's list.
 */
package zaltenex.com.mobileclass.video;

import com.velrono.data.server.response.VideoTagRes;

public abstract interface TipListWindow$OnItemClickListener
{
    public abstract void onTipSelected(VideoTagRes.TipInfo tipInfo);
}
