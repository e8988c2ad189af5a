// Small working replacement for the MuPDF Android demo viewer (com.artifex.mupdfdemo, AGPL), which
// no registry serves: what a tap on a page hit.
package com.artifex.mupdfdemo;

public enum Hit {
    Nothing, Widget, Annotation
}
