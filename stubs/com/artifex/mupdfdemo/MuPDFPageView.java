// Small working replacement for the MuPDF Android demo viewer (com.artifex.mupdfdemo, AGPL), which
// no registry serves: one page, fitted into the view with its aspect ratio kept, on a grey
// background. The page is rendered by the core into a bitmap of the shown size.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

public class MuPDFPageView extends View implements MuPDFView {

    private static final int BACKGROUND = 0xFF808080;

    private final MuPDFCore core;
    private int page;
    private Bitmap bitmap;

    public MuPDFPageView(Context context, MuPDFCore core, int page) {
        super(context);
        this.core = core;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        if (this.page != page) {
            this.page = page;
            releaseBitmaps();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        int viewW = getWidth();
        int viewH = getHeight();
        if (viewW <= 0 || viewH <= 0) {
            return;
        }
        PointF size = core.getPageSize(page);
        float scale = Math.min(viewW / size.x, viewH / size.y);
        int pageW = Math.max(1, (int) (size.x * scale));
        int pageH = Math.max(1, (int) (size.y * scale));
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != pageW || bitmap.getHeight() != pageH) {
            releaseBitmaps();
            bitmap = Bitmap.createBitmap(pageW, pageH, Bitmap.Config.ARGB_8888);
            core.drawPage(bitmap, page, pageW, pageH, 0, 0, pageW, pageH);
        }
        canvas.drawBitmap(bitmap, (viewW - pageW) / 2f, (viewH - pageH) / 2f, null);
    }

    @Override
    public void releaseBitmaps() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
