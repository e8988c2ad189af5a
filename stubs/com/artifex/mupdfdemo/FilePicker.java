// Small working replacement for the MuPDF Android demo viewer (com.artifex.mupdfdemo, AGPL), which
// no registry serves. Only the type of the host that picks files for file-attachment widgets is
// needed; this reader fills in no widgets.
package com.artifex.mupdfdemo;

public abstract class FilePicker {

    public interface FilePickerSupport {
    }
}
