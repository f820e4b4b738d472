/*
 * Binds the views of the home screen layout to typed final fields, so callers get its logo, cart
 * icon, container, Compose view, logout controls and toolbar without repeated lookups. Callers
 * either use an inflate overload, which inflates the layout and passes its root to bind, or call
 * bind on a root they already inflated. bind resolves each child by id and stops at the first one
 * it cannot find.
 */
package co.belvirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.belvirex.app.R;
import co.belvirex.app.utils.customviews.CartIconView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final CartIconView cartIconView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ComposeView homeComposeView;

  @NonNull
  public final ConstraintLayout logoutButton;

  @NonNull
  public final ImageView logoutIcon;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appLogo,
      @NonNull CartIconView cartIconView, @NonNull FrameLayout container,
      @NonNull ComposeView homeComposeView, @NonNull ConstraintLayout logoutButton,
      @NonNull ImageView logoutIcon, @NonNull RelativeLayout parentLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.cartIconView = cartIconView;
    this.container = container;
    this.homeComposeView = homeComposeView;
    this.logoutButton = logoutButton;
    this.logoutIcon = logoutIcon;
    this.parentLayout = parentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object as parentLayout, since bind passes the root in for both.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed for attachment here; the code adds the root itself below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; the code after the block uses it for the error message.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.cartIconView;
      CartIconView cartIconView = ViewBindings.findChildViewById(rootView, id);
      if (cartIconView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.home_compose_view;
      ComposeView homeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (homeComposeView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ConstraintLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logoutIcon;
      ImageView logoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoutIcon == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can never trigger the missing-id
      // path; the cast requires the root to be a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityHomeBinding((RelativeLayout) rootView, appLogo, cartIconView, container,
          homeComposeView, logoutButton, logoutIcon, parentLayout, toolbar);
    }
    // Reached only through a break. For example, if appLogo is found but cartIconView is not, id
    // holds R.id.cartIconView, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
