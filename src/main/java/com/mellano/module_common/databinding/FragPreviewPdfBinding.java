/*
 * Binds the frag_preview_pdf layout, whose root view is itself a PdfViewer with no child lookups.
 * bind casts the given root and exposes it twice: through getRoot and through the pdfViewer field.
 */
package com.mellano.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_common.R;
import com.mellano.module_common.widget.PdfViewer;

public final class FragPreviewPdfBinding implements ViewBinding {
  @NonNull
  private final PdfViewer rootView;

  /**
   * pdfViewer refers to the same object as rootView, so changes made through either reference
   * affect the one viewer.
   */
  @NonNull
  public final PdfViewer pdfViewer;

  private FragPreviewPdfBinding(@NonNull PdfViewer rootView, @NonNull PdfViewer pdfViewer) {
    this.rootView = rootView;
    this.pdfViewer = pdfViewer;
  }

  @Override
  @NonNull
  public PdfViewer getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPreviewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_preview_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPreviewPdfBinding bind(@NonNull View rootView) {
    // This explicit check is needed because casting null succeeds in Java. Without it, a null root
    // would yield a binding whose fields are null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PdfViewer throws ClassCastException at this cast.
    PdfViewer pdfViewer = (PdfViewer) rootView;

    return new FragPreviewPdfBinding((PdfViewer) rootView, pdfViewer);
  }
}
