/*
 * Draws a filled triangle pointing in one of four directions, with its color, size and direction
 * read from layout attributes. The measured size always equals the triangle's box, whatever the
 * parent asks for. onDraw builds a closed three-point path inside that box.
 */
package com.welrero.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.welrero.R;

public class SanJiaoView extends View {
  /**
   * Direction codes matched against the triangleDirection attribute. A value outside 0 to 3 leaves
   * the path empty, so nothing is drawn.
   */
  private final int upType = 0;
  private final int downType = 1;
  private final int rightType = 2;
  private final int leftType = 3;
  private Paint paint = new Paint();
  private int fillColor = Color.BLACK;
  /**
   * Default size of 50 by 50 pixels, used when an attribute is absent and always by the
   * one-argument constructor.
   */
  private int triangleWidth = 50;
  private int triangleHeight = 50;
  private int shape = upType;


  public SanJiaoView(Context context) {
    super(context);
  }

  public SanJiaoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.getTheme()
                                   .obtainStyledAttributes(attrs, R.styleable.SanJiaoView, 0, 0);
    fillColor = typedArray.getColor(R.styleable.SanJiaoView_triangleColor, fillColor);
    // getDimension converts the attribute's unit to pixels as a float; the cast drops the
    // fraction.
    triangleWidth = (int) typedArray.getDimension(R.styleable.SanJiaoView_triangleWidth,
                                                  triangleWidth);
    triangleHeight = (int) typedArray.getDimension(R.styleable.SanJiaoView_triangleHeight,
                                                   triangleHeight);
    shape = typedArray.getInt(R.styleable.SanJiaoView_triangleDirection, shape);
    typedArray.recycle();
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Parent constraints are overridden: the view is sized to the triangle's box, for example 50
    // by 50 px by default even under match_parent.
    setMeasuredDimension(triangleWidth, triangleHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setColor(fillColor);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    Path path = new Path();
    switch (shape) {
      case upType:
        path.moveTo(0, triangleWidth);
        path.lineTo(triangleWidth, triangleHeight);
        path.lineTo(triangleWidth / 2, 0);
        break;
      case downType:
        // Down runs from the top-left corner to the bottom center to the top-right corner. The
        // right and left cases put the apex at the middle of the right or left edge. Halving is
        // integer division, so a width of 51 puts the apex at x 25.
        path.moveTo(0, 0);
        path.lineTo(triangleWidth / 2, triangleHeight);
        path.lineTo(triangleWidth, 0);
        break;
      case rightType:
        path.moveTo(0, 0);
        path.lineTo(0, triangleHeight);
        path.lineTo(triangleWidth, triangleHeight / 2);
        break;
      case leftType:
        path.moveTo(0, triangleHeight / 2);
        path.lineTo(triangleWidth, triangleHeight);
        path.lineTo(triangleWidth, 0);
        break;
      default:
        break;
    }
    // Closing joins the last point back to the first, which draws the third side.
    path.close();
    canvas.drawPath(path, paint);
  }
}
