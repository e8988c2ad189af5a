/*
 * Full-screen viewer that pages through image sources passed in an Intent. The static factories
 * put the list, an optional start position and a save flag into extras, and onCreate reads them
 * back. With saving on, a presenter is injected, the title bar and save button show, and single
 * taps toggle the title bar. With saving off, both stay hidden and a tap outside the image closes
 * the viewer. The class also acts as the presenter's view, reporting a save's progress, failure
 * and success through a dialog and toasts.
 */
package zaltenex.com.mobileclass.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.edu24lib.utils.ToastUtil;
import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.app.BaseFragmentActivity;
import com.yy.android.educommon.log.YLog;
import com.yy.android.educommon.widget.TitleBar;

import zaltenex.com.mobileclass.Edu24App;
import zaltenex.com.mobileclass.common.ui.indicator.CirclePageIndicator;
import zaltenex.com.mobileclass.ui.saveimage.DaggerSaveImageComponent;
import zaltenex.com.mobileclass.ui.saveimage.SaveImageContract$Presenter;
import zaltenex.com.mobileclass.ui.saveimage.SaveImageContract$View;
import zaltenex.com.mobileclass.ui.saveimage.SaveImagePresenter;
import zaltenex.com.mobileclass.ui.saveimage.SaveImagePresenterModule;
import zaltenex.com.mobileclass.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.FilenameUtils;

public class ImageViewerActivity extends BaseFragmentActivity implements SaveImageContract$View {
    /**
     * One entry per page, read by the pager adapter; null when the extra is absent.
     */
    List<String> sources;
    /**
     * Last bitmap delivered by any page's Glide target. The save button saves this one, and null
     * means nothing has loaded yet.
     */
    Bitmap currentBitmap;
    /**
     * Set by the injector in onCreate only in save mode and replaceable through showData; it stays
     * null otherwise.
     */
    @Inject
    SaveImagePresenter presenter;
    TitleBar titleBar;
    private TextView saveImageView;

    private boolean saveSource;
    private int selectPosition = 0;
    /**
     * Shared with the tap listener that toggles the title bar. It starts true to match the bar
     * shown in save mode.
     */
    Boolean titleBarVisible = true;

    /**
     * Wraps one source in a one-element list under the same extras key the other factories use,
     * leaving saving off.
     */
    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        ArrayList<String> sources = new ArrayList<String>(1);
        sources.add(source);
        intent.putStringArrayListExtra("extra_sources", sources);
        return intent;
    }

    /**
     * Same as createIntent, but also sets the save flag, which switches onCreate into save mode.
     */
    public static Intent createSaveIntent(Context context, String source, boolean saveSource) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        ArrayList<String> sources = new ArrayList<String>(1);
        sources.add(source);
        intent.putStringArrayListExtra("extra_sources", sources);
        intent.putExtra("save_source", saveSource);
        return intent;
    }

    public static Intent createListIntent(Context context, ArrayList<String> sources) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra("extra_sources", sources);
        return intent;
    }

    /**
     * The position is applied only after the adapter is set, and out-of-range values are left to
     * ViewPager.
     */
    public static Intent createPositionIntent(Context context, ArrayList<String> sources, int position) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putStringArrayListExtra("extra_sources", sources);
        intent.putExtra("select_position", position);
        return intent;
    }

    @Override
    public void showData(SaveImageContract$Presenter presenter) {
        // The cast requires the supplied presenter to be a SaveImagePresenter.
        this.presenter = (SaveImagePresenter) presenter;
    }

    /**
     * 显示出错
     */
    @Override
    public void showMessage(String message) {
        // Closes the dialog opened by showLoading, then shows the message appended to the
        // localized failure prefix.
        ProgressDialogUtil.dismissProgressDialog();
        YLog.error(this, "save iamge error " + message);
        ToastUtil.showText(this, getResources().getString(R.string.save_image_failure) + message);
    }

    @Override
    public void showLoading() {
        ProgressDialogUtil.showCancelableProgressDialog(this, false);
    }

    @Override
    public void showSaveSuccess() {
        ToastUtil.showText(this, getResources().getString(R.string.save_image_success));
    }

    @Override
    public boolean isAlive() {
        // Turns false as soon as finish has been called, even before the activity is destroyed.
        return !isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras are optional: missing sources leave the list null, the position
        // defaults to 0 and saving defaults to off.
        sources = getIntent().getStringArrayListExtra("extra_sources");
        selectPosition = getIntent().getIntExtra("select_position", 0);
        saveSource = getIntent().getBooleanExtra("save_source", false);
        setContentView(R.layout.activity_image_viewer);
        saveImageView = (TextView) findViewById(R.id.save_iamge_view);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setOnLeftClickListener(new ImageViewerActivity$1(this));

        if (saveSource) {
            // Injection runs only in save mode, so presenter stays null in view-only mode; the
            // module receives this activity as the view.
            DaggerSaveImageComponent.builder()
                    .setApiComponent(((Edu24App) getApplication()).getApiComponent())
                    .setPresenterModule(new SaveImagePresenterModule(ImageViewerActivity.this))
                    .build().inject(ImageViewerActivity.this);
            titleBar.setVisibility(View.VISIBLE);
            saveImageView.setVisibility(View.VISIBLE);

            // The time in milliseconds is the fallback name when there is no source. Otherwise the
            // name is the last path segment, so a source ending in /img/a.png gives a.png.
            String imageName = String.valueOf(System.currentTimeMillis());
            if (sources != null && sources.size() > 0) {
                String path = sources.get(0);
                imageName = FilenameUtils.getName(path);
            }

            titleBar.setTitle(imageName);
            // The name is captured once, so the save button always uses the first source's name,
            // even after paging to another image.
            saveImageView.setOnClickListener(new ImageViewerActivity$2(ImageViewerActivity.this, imageName));
        } else {
            titleBar.setVisibility(View.INVISIBLE);
            saveImageView.setVisibility(View.INVISIBLE);
        }


        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The listener chosen here sets the tap behaviour: toggle the title bar in save mode,
        // close on outside taps otherwise.
        if (saveSource) {
            viewPager.setAdapter(new ImageViewerActivity$ImagePagerAdapter(ImageViewerActivity.this, new ImageViewerActivity$3(ImageViewerActivity.this)));
        } else {
            viewPager.setAdapter(new ImageViewerActivity$ImagePagerAdapter(ImageViewerActivity.this, new ImageViewerActivity$4(ImageViewerActivity.this)));
        }

        CirclePageIndicator mCircleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mCircleIndicator.setViewPager(viewPager);
        // Runs after the adapter is set, since ViewPager needs a page count before it can move to
        // the requested position.
        viewPager.setCurrentItem(selectPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
