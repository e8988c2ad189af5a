// Small working replacement for the MuPDF Android demo viewer (com.artifex.mupdfdemo, AGPL), which
// no registry serves: one page view per page of the document.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Builds or reuses one page view per position; the file picker support is stored but, unlike the
 * MuPDF demo, never handed to page views.
 */
public class MuPDFPageAdapter extends BaseAdapter {

    private final Context context;
    private final FilePicker.FilePickerSupport filePickerSupport;
    private final MuPDFCore core;

    public MuPDFPageAdapter(Context context, FilePicker.FilePickerSupport filePickerSupport, MuPDFCore core) {
        this.context = context;
        this.filePickerSupport = filePickerSupport;
        this.core = core;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView instanceof MuPDFPageView) {
            ((MuPDFPageView) convertView).setPage(position);
            return convertView;
        }
        return new MuPDFPageView(context, core, position);
    }
}
