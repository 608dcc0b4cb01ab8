/*
 * Binds a ServiceFragment to its layout: five required views are looked up by id and assigned to
 * the fragment's fields. The address label and the error layout also get click listeners, and both
 * call the fragment's click method, which switches on the view id. unbind clears the fields,
 * detaches both listeners and throws if it is called twice.
 */
package com.welmenia.scfocus.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View view7f0904ed;

  private View view7f09031d;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.homeLog = Utils.findRequiredViewAsType(source, R.id.title_top_logo, "field 'homeLog'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast. The
    // reference is kept so that unbind can remove the listener; the error layout below is handled
    // the same way.
    view = Utils.findRequiredView(source, R.id.title_top_address, "field 'address' and method 'click'");
    target.address = Utils.castView(view, R.id.title_top_address, "field 'address'", CustomFontTextView.class);
    view7f0904ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.service_web, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.load_error, "field 'webViewError' and method 'click'");
    target.webViewError = Utils.castView(view, R.id.load_error, "field 'webViewError'", LinearLayout.class);
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_str, "field 'errorText'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeLog = null;
    target.address = null;
    target.webView = null;
    target.webViewError = null;
    target.errorText = null;

    view7f0904ed.setOnClickListener(null);
    view7f0904ed = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
  }
}
