/*
 * A ScrollView that turns a further drag at the top or bottom edge of its content into a vertical
 * stretch of the whole view, then springs it back on release. onInterceptTouchEvent records the
 * start point and claims the gesture once it moves past the touch slop in a direction pointing out
 * of the content. onTouchEvent then maps the drag distance to a scale through dampenOverscroll and
 * scales the view about the top or bottom edge. On release, springBack animates the scale back to
 * 1. The animating flag makes interception defer to ScrollView until the animation ends or a new
 * press arrives. The active pointer id is tracked across pointer down and up events so another
 * finger can take over the drag.
 */
package com.welrero.ui.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

public class PersonalScrollView extends ScrollView {
  private int      touchSlop;
  /**
   * Y of the active pointer, in view coordinates, that the stretch is measured from. It is set on
   * the press during interception and follows the finger while the content is away from both
   * edges.
   */
  private float    startY;
  /**
   * Last signed drag distance. When the content fits inside the view, its sign at release decides
   * which edge springs back.
   */
  private float    dragDelta;
  private float    dragScale;
  /**
   * -1 after an up or cancel event, which makes later moves fall straight through to ScrollView
   * during interception.
   */
  private int      activePointerId;
  private boolean  isDragging;
  private boolean  animating;

  public PersonalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(getContext())
                                 .getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = MotionEventCompat.getActionMasked(ev);
    // A new press during a spring-back clears the flag so the new gesture can be intercepted. The
    // animation itself is not cancelled and keeps running.
    if (animating && action == MotionEvent.ACTION_DOWN) {
      animating = false;
    }
    // In the middle of the content, plain ScrollView handling applies.
    if (!isEnabled() || animating || (!isAtTop() && !isAtBottom())) {
      return super.onInterceptTouchEvent(ev);
    }

    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        activePointerId = ev.getPointerId(0);
        isDragging = false;
        final float y = getActivePointerY(ev);
        if (y == -1) {
          return super.onInterceptTouchEvent(ev);
        }
        startY = y;
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        if (activePointerId == -1) {
          return super.onInterceptTouchEvent(ev);
        }

        final float y = getActivePointerY(ev);
        if (y == -1) {
          return super.onInterceptTouchEvent(ev);
        }

        // The drag must point out of the content: downward at the top, upward at the bottom, and
        // either way when the content is at both edges at once.
        if (isAtTop() && !isAtBottom()) {
          if ((y - startY) > touchSlop && !isDragging) {
            isDragging = true;
          }
        } else if (!isAtTop() && isAtBottom()) {
          if ((startY - y) > touchSlop && !isDragging) {
            isDragging = true;
          }
        } else if (isAtTop() && isAtBottom()) {
          if (Math.abs(y - startY) > touchSlop && !isDragging) {
            isDragging = true;
          }
        } else {
          return super.onInterceptTouchEvent(ev);
        }
        break;
      }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        activePointerId = -1;
        isDragging = false;
        break;
      }

      case MotionEvent.ACTION_POINTER_UP: {
        onPointerUp(ev);
        break;
      }
    }
    // Once dragging has started, returning true routes the rest of the gesture to onTouchEvent.
    return isDragging || super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float y;
    switch (MotionEventCompat.getActionMasked(event)) {
      // startY is not set here. It comes from the press seen during interception, or from the last
      // move made away from the edges.
      case MotionEvent.ACTION_DOWN: {
        activePointerId = event.getPointerId(0);
        isDragging = false;
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        y = getActivePointerY(event);
        if (isAtTop() && !isAtBottom()) {
          dragDelta = y - startY;
          // A drag back toward the content is handed to ScrollView so the content scrolls
          // normally.
          if (dragDelta < 0) {
            return super.onTouchEvent(event);
          }
          dragScale = dampenOverscroll(dragDelta);
          stretchTop(dragScale);
        } else if (!isAtTop() && isAtBottom()) {
          dragDelta = startY - y;
          if (dragDelta < 0) {
            return super.onTouchEvent(event);
          }
          dragScale = dampenOverscroll(dragDelta);
          stretchBottom(dragScale);
        } else if (isAtTop() && isAtBottom()) {
          dragDelta = y - startY;
          if (dragDelta > 0) {
            dragScale = dampenOverscroll(dragDelta);
            stretchTop(dragScale);
          } else {
            // The drag is negated so dampenOverscroll receives a positive distance.
            dragScale = dampenOverscroll(-dragDelta);
            stretchBottom(dragScale);
          }
        } else {
          // Away from the edges the stretch's origin follows the finger, so one reached in this
          // gesture stretches from there.
          startY = y;
          return super.onTouchEvent(event);
        }
        return true;
      }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL: {
        if (isAtTop() && !isAtBottom()) {
          springBack(true);
        } else if (!isAtTop() && isAtBottom()) {
          springBack(false);
        } else if (isAtTop() && isAtBottom()) {
          // When the content fits, a positive last drag means the top was stretched, so the top
          // springs back.
          if (dragDelta > 0) {
            springBack(true);
          } else {
            springBack(false);
          }
        } else {
          return super.onTouchEvent(event);
        }
        break;
      }

      case MotionEvent.ACTION_POINTER_UP: {
        onPointerUp(event);
        break;
      }

      case MotionEvent.ACTION_POINTER_DOWN: {
        // A newly pressed finger becomes the active pointer immediately, but startY is kept, so
        // the stretch is measured from the old origin.
        activePointerId = event.getPointerId(MotionEventCompat.getActionIndex(event));
        break;
      }
    }

    return super.onTouchEvent(event);
  }

  private boolean isAtTop() {
    // canScrollVertically with -1 asks whether the view can scroll up; false means the content is
    // already at its top.
    return !ViewCompat.canScrollVertically(this, -1);
  }

  private boolean isAtBottom() {
    return !ViewCompat.canScrollVertically(this, 1);
  }

  private float getActivePointerY(MotionEvent event) {
    int pointerIndex = event.findPointerIndex(activePointerId);
    // -1 signals that the active pointer is absent from this event, and callers treat it as having
    // no position.
    if (pointerIndex < 0) {
      return -1;
    }
    return event.getY(pointerIndex);
  }

  private void onPointerUp(MotionEvent event) {
    int actionIndex = MotionEventCompat.getActionIndex(event);
    if (event.getPointerId(actionIndex) == activePointerId) {

      // When the active finger lifts, the other of the first two pointers takes over: index 1 if
      // the lifted pointer was at index 0, otherwise index 0.
      int newPointerIndex = actionIndex == 0 ? 1 : 0;
      activePointerId = event.getPointerId(newPointerIndex);
    }
  }

  // Maps the drag distance to a scale between 1.0 and 1.2, easing out as the drag grows
  private float dampenOverscroll(float deltaY) {
    // part is the drag as a fraction of the screen height, capped at 1. A drag of half the screen
    // gives (1 - 0.25) / 5 + 1 = 1.15. A drag of the full screen height or more gives 1.2.
    float part = Math.min(1f, deltaY / getResources().getDisplayMetrics().heightPixels);
    return (2 * part - (float) Math.pow(part, 2)) / 5 + 1;
  }

  private void springBack(final boolean isTop) {
    // The animation starts from the current scale, so a release before any stretch simply animates
    // from 1 to 1.
    ValueAnimator anim = ValueAnimator.ofFloat(getScaleY(), 1f);
    anim.setDuration(300);
    anim.setInterpolator(new DecelerateInterpolator(2));
    // Each frame re-applies the pivot for the chosen edge, so the view shrinks back toward the
    // same edge it stretched from.
    anim.addUpdateListener(valueAnimator -> onSpringUpdate(isTop, valueAnimator));
    anim.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        animating = true;
      }

      @Override public void onAnimationEnd(Animator animation) {
        animating = false;
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    anim.start();
  }

  private void onSpringUpdate(boolean isTop, ValueAnimator animation) {
    float scale = (Float) animation.getAnimatedValue();
    if (isTop) {
      stretchTop(scale);
    } else {
      stretchBottom(scale);
    }
  }

  private void stretchTop(float scale) {
    // Pivot 0 keeps the top edge fixed so the view grows downward. stretchBottom pins the bottom
    // edge instead, so the view grows upward.
    setPivotY(0f);
    setScaleY(scale);
  }

  private void stretchBottom(float scale) {
    setPivotY(getHeight());
    setScaleY(scale);
  }
}
