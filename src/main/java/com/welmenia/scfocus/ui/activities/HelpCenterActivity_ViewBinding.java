/*
 * ButterKnife binding for the help screen: it finds the required views in the given root (by
 * default the activity's decor view), casts them into the activity's fields, and sends clicks on
 * the error panel through a debouncing listener to itemClick. unbind nulls the fields, removes the
 * listener, and throws if it is called a second time.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Keeps the clickable error panel so unbind can detach its listener after the activity's fields
   * are nulled.
   */
  private View view2131297053;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.load_error, "field 'webViewError' and method 'itemClick'");
    target.webViewError = Utils.castView(view, R.id.load_error, "field 'webViewError'", LinearLayout.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick(p0);
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_str, "field 'errorText'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webViewError = null;
    target.errorText = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
