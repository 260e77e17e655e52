/*
 * Holds typed references to the views of the dialog_screen_route layout under a LinearLayout root:
 * a bottom dialog bar, a top bar, a RecyclerView and a toast text. Callers get an instance from
 * inflate, which inflates the layout and passes it to bind, or call bind on a view already
 * inflated. bind looks up each required id in turn and either builds the holder or throws, naming
 * the first id it could not find.
 */
package com.mellano.module_video_collect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_collect.R;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomDialog;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;

public final class DialogScreenRouteBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout, so the layout's root must be
   * of that type or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomBottomDialog bottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTopLayout top;

  @NonNull
  public final TextView tvToast;

  private DialogScreenRouteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBottomDialog bottom, @NonNull RecyclerView recyclerView,
      @NonNull CustomTopLayout top, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.recyclerView = recyclerView;
    this.top = top;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and the view is added separately, so the parent only supplies
    // layout parameters during inflation; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_screen_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order and stop at the first null. id still holds the failing id, which the
    // code after the block turns into a resource name for the exception message.
    missingId: {
      id = R.id.bottom;
      CustomBottomDialog bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      CustomTopLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      return new DialogScreenRouteBinding((LinearLayout) rootView, bottom, recyclerView, top,
          tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
