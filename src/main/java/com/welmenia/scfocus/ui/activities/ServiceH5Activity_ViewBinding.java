/*
 * Wires a ServiceH5Activity to its layout. The web view, the error layout and the error text are
 * looked up as required views and stored in the activity's fields, and clicks on the error layout
 * go to itemClick. unbind clears those fields and detaches the listener, and it may run only once.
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

public class ServiceH5Activity_ViewBinding implements Unbinder {
    private ServiceH5Activity target;
    private View loadErrorView;

    @UiThread
    public ServiceH5Activity_ViewBinding(ServiceH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceH5Activity_ViewBinding(final ServiceH5Activity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView_h5, "field 'webView'", WebView.class);
        View view;
        // The error layout is both a field and the click target that lets the user retry. It is
        // found once and cast, and kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.load_error, "field 'webViewError' and method 'itemClick'");
        target.webViewError = Utils.castView(view, R.id.load_error, "field 'webViewError'", LinearLayout.class);
        loadErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.itemClick(clicked);
            }
        });
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_str, "field 'errorText'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceH5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields are cleared makes a second unbind throw at the check
        // above.
        this.target = null;

        target.webView = null;
        target.webViewError = null;
        target.errorText = null;

        loadErrorView.setOnClickListener(null);
        loadErrorView = null;
    }
}
