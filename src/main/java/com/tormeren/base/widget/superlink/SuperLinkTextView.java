/*
 * Rewrites each text passed to setText so that its links become LinkSpans. Existing URLSpans are
 * swapped for LinkSpans in place, and then Patterns.WEB_URL finds bare links that no clickable
 * span covers yet. Each LinkSpan reports its link string to the listener as it stands at tap time.
 * LinkMovementMethod, set in the constructor, is what delivers the taps to the spans.
 */
package com.tormeren.base.widget.superlink;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;

/**
 * TextView whose web links, written out or given as URL spans, are clickable and reported to a
 * {@link SuperLinkClickListener} instead of being opened directly.
 */
public class SuperLinkTextView extends AppCompatTextView {

    public interface SuperLinkClickListener {
        void onClick(View view, String content);
    }

    private SuperLinkClickListener superLinkClickListener;

    public SuperLinkTextView(Context context) {
        this(context, null);
    }

    public SuperLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setSuperLinkClickListener(SuperLinkClickListener superLinkClickListener) {
        this.superLinkClickListener = superLinkClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null skips the span work and goes straight to the superclass.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        // Copying into a new SpannableString leaves the caller's text unchanged and gives a text
        // whose spans can be edited.
        SpannableString spannable = new SpannableString(text);
        for (URLSpan urlSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            // The URLSpan is removed so that its own click handling no longer applies; the
            // LinkSpan keeps the same range and the same link.
            spannable.removeSpan(urlSpan);
            spannable.setSpan(new LinkSpan(urlSpan.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher matcher = Patterns.WEB_URL.matcher(spannable);
        while (matcher.find()) {
            // A match that overlaps any clickable span is skipped, so an existing link keeps its
            // own target rather than the visible text.
            if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length == 0) {
                spannable.setSpan(new LinkSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The SPANNABLE buffer type keeps the clickable spans in the stored text.
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private class LinkSpan extends ClickableSpan {
        private final String content;

        LinkSpan(String content) {
            this.content = content;
        }

        @Override
        public void onClick(View widget) {
            // With no listener set, a tap on a link does nothing.
            if (superLinkClickListener != null) {
                superLinkClickListener.onClick(widget, content);
            }
        }
    }
}
