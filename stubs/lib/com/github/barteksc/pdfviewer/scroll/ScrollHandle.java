// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (Android PdfViewer, not served by any
// registry here). Not the real library: this app only passes null for it.
package com.github.barteksc.pdfviewer.scroll;

/**
 * Empty here, unlike the library's interface, which declares methods such as setScroll and
 * setupLayout.
 */
public interface ScrollHandle {
}
