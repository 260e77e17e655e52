/*
 * Connects the login screen's layout to typed fields so callers can reach its ten child views
 * without looking them up again. A caller either inflates the login layout through one of the two
 * inflate methods or passes an already inflated view to bind; both paths end in bind, which is the
 * only place an instance is built. bind looks up every child by ID, stops at the first one absent,
 * and throws an exception naming it, so any returned binding holds all ten views. The root must be
 * a LinearLayout, because bind casts it to one.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view.CustomTextView;
import com.peldavio.app.view.widget.view_group.input.CustomInput;
import com.peldavio.app.view.widget.view_group.input.CustomInputPwd;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView forget;

  @NonNull
  public final TextView loginAgreementTextView;

  @NonNull
  public final LinearLayout loginBottomLayout;

  @NonNull
  public final LinearLayout loginKeepLayout;

  @NonNull
  public final CustomTextView loginLoginTextView;

  @NonNull
  public final TextView loginPrivacyTextView;

  @NonNull
  public final CustomInput nameInput;

  @NonNull
  public final CustomInputPwd pwdInput;

  @NonNull
  public final TextView register;

  /**
   * Private, so instances come only from bind, after every lookup has already succeeded; that is
   * why each field can be marked non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView areaTv,
      @NonNull TextView forget, @NonNull TextView loginAgreementTextView,
      @NonNull LinearLayout loginBottomLayout, @NonNull LinearLayout loginKeepLayout,
      @NonNull CustomTextView loginLoginTextView, @NonNull TextView loginPrivacyTextView,
      @NonNull CustomInput nameInput, @NonNull CustomInputPwd pwdInput,
      @NonNull TextView register) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.forget = forget;
    this.loginAgreementTextView = loginAgreementTextView;
    this.loginBottomLayout = loginBottomLayout;
    this.loginKeepLayout = loginKeepLayout;
    this.loginLoginTextView = loginLoginTextView;
    this.loginPrivacyTextView = loginPrivacyTextView;
    this.nameInput = nameInput;
    this.pwdInput = pwdInput;
    this.register = register;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the layout root's layout_ attributes
    // against, so the root gets no LayoutParams from the XML until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams fitting that
    // parent, but attaching is left to the next step; attachToRoot is false so that inflate
    // returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup leaves this labelled block early, and the code after it is reached only
    // that way, since the block otherwise ends in a return.
    missingId: {
      id = R.id.area_tv;
      // findViewById checks the given view and then its descendants, returning the first match, so
      // a duplicate ID elsewhere in the tree can satisfy this lookup.
      TextView areaTv = rootView.findViewById(id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = rootView.findViewById(id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.login_agreementTextView;
      TextView loginAgreementTextView = rootView.findViewById(id);
      if (loginAgreementTextView == null) {
        break missingId;
      }

      id = R.id.login_bottomLayout;
      LinearLayout loginBottomLayout = rootView.findViewById(id);
      if (loginBottomLayout == null) {
        break missingId;
      }

      id = R.id.login_keepLayout;
      LinearLayout loginKeepLayout = rootView.findViewById(id);
      if (loginKeepLayout == null) {
        break missingId;
      }

      id = R.id.login_loginTextView;
      CustomTextView loginLoginTextView = rootView.findViewById(id);
      if (loginLoginTextView == null) {
        break missingId;
      }

      id = R.id.login_privacyTextView;
      TextView loginPrivacyTextView = rootView.findViewById(id);
      if (loginPrivacyTextView == null) {
        break missingId;
      }

      id = R.id.name_input;
      CustomInput nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.pwd_input;
      CustomInputPwd pwdInput = rootView.findViewById(id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      // Every lookup has passed by this point; if the view given to bind is not a LinearLayout,
      // the cast throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, areaTv, forget,
          loginAgreementTextView, loginBottomLayout, loginKeepLayout, loginLoginTextView,
          loginPrivacyTextView, nameInput, pwdInput, register);
    }
    // Turns the numeric ID into its package:type/entry name for the message; an ID the resources
    // do not know would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
