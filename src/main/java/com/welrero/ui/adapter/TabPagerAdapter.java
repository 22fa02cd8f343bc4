/*
 * Supplies the pager's fragments and its tab headers from one list of TabItemInfo, so the tab
 * count, the page order and the header views stay matched by index.
 */
package com.welrero.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welrero.R;
import com.welrero.mvp.model.TabItemInfo;

import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private Context context;
    private List<TabItemInfo> tabItems;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager,
                           List<TabItemInfo> tabItems) {
        super(fragmentManager);
        this.context = context;
        this.tabItems = tabItems;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for this position yet, and
        // the list's own fragment instance is returned.
        return tabItems.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }


    /**
     * position must lie within the list; otherwise get throws IndexOutOfBoundsException.
     */
    public View createTabView(int position) {
        TabItemInfo tabItem = tabItems.get(position);
        // Inflating with a null parent drops the layout_ attributes of the item's root view, so
        // the tab that hosts the view decides its size.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tablayout_item, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(tabItem.getName());
        ImageView imageView = view.findViewById(R.id.tab_image);
        // a negative icon resource means the tab has no icon
        if (tabItems.get(position).getIconResource()<0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(tabItem.getIconResource());
        }
        return view;
    }
}
