/*
 * Fills a rectangle covering all but the bottom arcOffset pixels, together with a region under a
 * quadratic curve that bows below it, painted with a vertical gradient from the yellow color to
 * the orange one. onSizeChanged rebuilds the rectangle path, the curve points and the gradient for
 * each new size. onDraw appends the curve to the path and fills it.
 */
package com.welrero.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.welrero.R;

public class SemicircleView extends View {
  /**
   * Height in pixels left below the rectangle, where the ends of the curve sit.
   */
  private int             arcOffset = 100;
  private Paint           paint;
  private LinearGradient  gradient;
  private Path            curvePath = new Path();
  private int             viewWidth;
  private int             viewHeight;
  private PointF          startPoint;
  private PointF          endPoint;
  private PointF          controlPoint;
  private int             startColor;
  private int             endColor;


  public SemicircleView(Context context) {
    super(context);
    init();
  }

  public SemicircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStrokeWidth(10);
    paint.setStyle(Paint.Style.FILL);
    startPoint = new PointF(0, 0);
    endPoint = new PointF(0, 0);
    controlPoint = new PointF(0, 0);
    startColor = getResources().getColor(R.color.public_yellow);
    endColor = getResources().getColor(R.color.public_orange);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
    curvePath.reset();
    curvePath.moveTo(0, 0);
    // With a height of 400, the rectangle spans y 0 to 300. The curve runs from (0, 300) to (w,
    // 300) with its control point at (w/2 - 50, 500). At its midpoint it reaches y 0.5·300 +
    // 0.5·500 = 400, exactly the bottom of the view, at x w/2 - 25.
    curvePath.addRect(0, 0, viewWidth, viewHeight - arcOffset, Path.Direction.CCW);
    startPoint.x = 0;
    startPoint.y = viewHeight - arcOffset;
    endPoint.x = viewWidth;
    endPoint.y = viewHeight - arcOffset;
    // Integer division, so an odd width rounds the control point's x down.
    controlPoint.x = viewWidth / 2 - 50;
    controlPoint.y = viewHeight + 100;
    // The gradient runs along the center line from the top of the view in the start color to its
    // bottom in the end color.
    gradient = new LinearGradient(viewWidth / 2,
                                  0,
                                  viewWidth / 2,
                                  viewHeight,
                                  startColor,
                                  endColor,
                                  Shader.TileMode.MIRROR);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setShader(gradient);
    // moveTo starts a new contour at the left end of the curve. Filling closes it with the
    // straight chord at y h - arcOffset, so the area between the chord and the curve is painted.
    curvePath.moveTo(startPoint.x, startPoint.y);
    curvePath.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
    canvas.drawPath(curvePath, paint);
  }
}
