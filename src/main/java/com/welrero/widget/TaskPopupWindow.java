/*
 * Inflates the filter layout into a focusable popup, gives all four text choices one click handler
 * and marks "all" at the start. A click maps the view's id to a new fragment, passes it to the
 * AllRuningTaskView, re-marks the choices and dismisses the popup.
 */
package com.welrero.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.mvp.view.AllRuningTaskView;
import com.welrero.ui.fragment.DailyRuningFragment;
import com.welrero.ui.fragment.GameRuningFragment;
import com.welrero.ui.fragment.RuningTaskFragment;
import com.welrero.ui.fragment.ScreenshotRuningFragment;

/**
 * Filter of the running-task tab: all, game, screenshot or daily tasks. A choice swaps the list
 * that the running-task page shows and closes the popup; the current choice is marked.
 */
public class TaskPopupWindow extends PopupWindow {
    private final AllRuningTaskView taskView;
    /**
     * The order is all, game, screenshot, daily, and index 0 is the choice marked at the start.
     */
    private final TextView[] choices;

    public TaskPopupWindow(Context context, AllRuningTaskView taskView) {
        // The last argument makes the popup focusable, so it takes input focus while it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.popup_task_filter, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.taskView = taskView;
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        View content = getContentView();
        choices = new TextView[]{content.findViewById(R.id.tv_all), content.findViewById(R.id.tv_game),
                content.findViewById(R.id.tv_screenshot), content.findViewById(R.id.tv_daily)};
        for (TextView choice : choices) {
            choice.setOnClickListener(this::onChoice);
        }
        // Each new popup starts with "all" marked.
        mark(choices[0]);
    }

    private void onChoice(View view) {
        BaseFragment fragment;
        int id = view.getId();
        if (id == R.id.tv_game) {
            fragment = GameRuningFragment.newInstance();
        } else if (id == R.id.tv_screenshot) {
            fragment = ScreenshotRuningFragment.newInstance();
        } else if (id == R.id.tv_daily) {
            fragment = DailyRuningFragment.newInstance();
        } else {
            // Any other id, which among these choices means tv_all, falls back to the full
            // running-task list.
            fragment = RuningTaskFragment.newInstance();
        }
        // A fresh fragment is made on every click, even when the choice tapped is already marked.
        taskView.selectFragment(fragment);
        mark((TextView) view);
        dismiss();
    }

    private void mark(TextView chosen) {
        for (TextView choice : choices) {
            // The chosen text gets the orange colour and the selected state; every other choice
            // goes back to c333333 and is unselected.
            int color = choice == chosen ? R.color.public_orange : R.color.c333333;
            choice.setTextColor(ContextCompat.getColor(choice.getContext(), color));
            choice.setSelected(choice == chosen);
        }
    }
}
