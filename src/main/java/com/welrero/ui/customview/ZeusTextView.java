/*
 * A TextView that draws its own text: the first five characters in a fixed orange-red, then the
 * rest in the current text color. The first line continues after the orange part with as much as
 * breakText reports fits in the remaining width. The loop then steps down one line height at a
 * time through the remaining text, measured against the full view width.
 */
package com.welrero.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ZeusTextView extends TextView {

    private int viewWidth;
    private int lineY;

    public ZeusTextView(Context context) {
        super(context);
    }

    public ZeusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZeusTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so TextView's own text layout is not drawn; only the
        // drawText calls below render text.
        TextPaint textPaint = getPaint();
        textPaint.setColor(Color.parseColor("#DD4410"));
        textPaint.setTextSize(getTextSize());
        textPaint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        // The first baseline sits at the text size with no padding applied. For example, a text
        // size of 42 px puts it at y 42.
        lineY = (int) getTextSize();

        String fullText = getText().toString();
        // Text shorter than five characters is drawn all in orange-red.
        String orangeText = fullText.substring(0, Math.min(5, fullText.length()));
        String otherText = fullText.substring(orangeText.length());

        // The orange width is where the second color starts on the first line and shrinks the room
        // left there. In a 1080 px view, 200 px of orange leaves 880 px.
        float orangeWidth = textPaint.measureText(orangeText);
        float[] measuredWidth = {};
        canvas.drawText(orangeText, 0, lineY, textPaint);
        textPaint.setColor(getCurrentTextColor());
        //从剩余的字符串中取出最大宽度的字符集
        int indexPos = textPaint.breakText(otherText, true, viewWidth - orangeWidth, measuredWidth);
        canvas.drawText(otherText.substring(0, indexPos), orangeWidth, lineY, textPaint);
        otherText = otherText.substring(indexPos);

        while (!TextUtils.isEmpty(otherText)) {
            // Each further line is placed one getLineHeight below the previous baseline.
            lineY += getLineHeight();
            canvas.drawText(otherText, 0, lineY, textPaint);
            // A line where not even one character fits still takes one, so the loop ends.
            indexPos = textPaint.breakText(otherText, true, viewWidth, null);
            otherText = otherText.substring(Math.max(indexPos, 1));
        }

    }
}
