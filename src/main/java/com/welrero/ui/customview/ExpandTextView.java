package com.welrero.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text block that shows its first lines and a toggle to expand it to the whole text and
 * collapse it again. The toggle only shows when the text is longer than the collapsed lines.
 */
public class ExpandTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private final TextView contentView;
    private final TextView toggleView;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setLineSpacing(0, 1.2f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setTextColor(0xFFF64C0F);
        toggleView.setPadding(0, 8, 0, 0);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(v -> setExpanded(!expanded));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        expanded = false;
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        toggleView.setVisibility(GONE);
        // The line count is known only after the text has been laid out.
        contentView.post(() -> {
            boolean longText = contentView.getLineCount() > COLLAPSED_LINES;
            toggleView.setVisibility(longText ? VISIBLE : GONE);
            if (longText) {
                setExpanded(false);
            }
        });
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    /**
     * Lets the reader select and copy the text.
     */
    public void setIsSelectable(boolean selectable) {
        contentView.setTextIsSelectable(selectable);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开全文");
    }
}
