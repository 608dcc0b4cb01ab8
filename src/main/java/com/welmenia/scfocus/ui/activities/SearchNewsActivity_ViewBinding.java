/*
 * Wires a SearchNewsActivity to its layout. The constructor looks up each required view under a
 * root view, stores it in the activity's fields and attaches click listeners, and unbind reverses
 * all of it. The voice_search and search_cancel views both send clicks to the same speakClick
 * method with the clicked view as the argument, so speakClick can tell them apart from that view.
 * Views that carry listeners are kept here so unbind can detach them, and unbind may run only
 * once.
 */
package com.welmenia.scfocus.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruihang.generalibrary.ui.widget.CustomFontEditText;
import com.ruihang.generalibrary.ui.widget.CustomFontTextView;
import com.welmenia.scfocus.R;
import com.welmenia.scfocus.ui.widget.MyStellarMap;
import com.welmenia.scfocus.ui.widget.RecyclerViewEx;
import com.welmenia.scfocus.ui.widget.VoiceLongPressView;

public class SearchNewsActivity_ViewBinding implements Unbinder {
    private SearchNewsActivity target;
    private View voiceSearchView;
    private View searchCancelView;

    @UiThread
    public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
        // Uses the window's decor view as the root, so every bound id must be found somewhere in
        // the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type. A layout
        // change that drops one of these ids therefore fails here at bind time, not later with a
        // null field.
        target.search_note = Utils.findRequiredViewAsType(source, R.id.search_notes_layout, "field 'search_note'", LinearLayout.class);
        target.search_news = Utils.findRequiredViewAsType(source, R.id.search_news_layout, "field 'search_news'", LinearLayout.class);
        target.newsListView = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'newsListView'", RecyclerViewEx.class);
        target.search_ct = Utils.findRequiredViewAsType(source, R.id.search_key_ct, "field 'search_ct'", CustomFontEditText.class);
        target.searchNotes = Utils.findRequiredViewAsType(source, R.id.search_notes, "field 'searchNotes'", CustomFontTextView.class);
        target.searchStatusTxt = Utils.findRequiredViewAsType(source, R.id.search_status_txt, "field 'searchStatusTxt'", CustomFontTextView.class);
        target.stellarMap = Utils.findRequiredViewAsType(source, R.id.stellar_map, "field 'stellarMap'", MyStellarMap.class);
        target.voiceBg = Utils.findRequiredViewAsType(source, R.id.voice_bg, "field 'voiceBg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.voice_search, "field 'voiceLongPress' and method 'speakClick'");
        // The same view is both the voiceLongPress field and a click target, so it is found once
        // and then cast.
        target.voiceLongPress = Utils.castView(view, R.id.voice_search, "field 'voiceLongPress'", VoiceLongPressView.class);
        voiceSearchView = view;
        // The debouncing listener ignores a further click until the main thread has re-enabled it,
        // so a fast double tap reaches speakClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.speakClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_cancel, "method 'speakClick'");
        searchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.speakClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second call hit the check above and throw.
        this.target = null;

        target.search_note = null;
        target.search_news = null;
        target.newsListView = null;
        target.search_ct = null;
        target.searchNotes = null;
        target.searchStatusTxt = null;
        target.stellarMap = null;
        target.voiceBg = null;
        target.voiceLongPress = null;

        // Listeners are detached because they hold the activity, and leaving them on the views
        // would keep it reachable after unbind.
        voiceSearchView.setOnClickListener(null);
        voiceSearchView = null;
        searchCancelView.setOnClickListener(null);
        searchCancelView = null;
    }
}
