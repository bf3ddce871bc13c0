// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener (Android PdfViewer, not served by
// any registry here). Not the real library: written from this app's callers.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
