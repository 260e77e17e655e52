/*
 * Holds typed references to the views of frag_search_keyword: the et_ldbm and et_lxmc text fields
 * and the nested bottom option bar. inflate builds the view tree and passes it to bind, which
 * looks up every required child by id. If one is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.mellano.module_video_query.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.module_video_query.R;

public final class FragSearchKeywordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLdbm;

  @NonNull
  public final EditText etLxmc;

  @NonNull
  public final LayoutSearchBottomOptionBinding option;

  private FragSearchKeywordBinding(@NonNull LinearLayout rootView, @NonNull EditText etLdbm,
      @NonNull EditText etLxmc, @NonNull LayoutSearchBottomOptionBinding option) {
    this.rootView = rootView;
    this.etLdbm = etLdbm;
    this.etLxmc = etLxmc;
    this.option = option;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. The root is attached by
    // addView, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_search_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchKeywordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing view. For
    // example, an absent et_lxmc puts that resource name in the exception message, and option is
    // never looked up.
    missingId: {
      id = R.id.et_ldbm;
      EditText etLdbm = rootView.findViewById(id);
      if (etLdbm == null) {
        break missingId;
      }

      id = R.id.et_lxmc;
      EditText etLxmc = rootView.findViewById(id);
      if (etLxmc == null) {
        break missingId;
      }

      id = R.id.option;
      View option = rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }
      // The option view goes through its own binding, which throws on a missing query or reset
      // button before this constructor is reached.
      LayoutSearchBottomOptionBinding binding_option = LayoutSearchBottomOptionBinding.bind(option);

      // The cast requires the layout's root to be a LinearLayout.
      return new FragSearchKeywordBinding((LinearLayout) rootView, etLdbm, etLxmc, binding_option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
