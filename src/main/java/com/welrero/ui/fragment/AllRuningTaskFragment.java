/*
 * Container fragment with no presenter. When its lazy load runs, it places a RuningTaskFragment
 * into fragment_container, and selectFragment later swaps another fragment into that same
 * container. Both transactions go through the hosting activity's fragment manager, so the
 * container belongs to the activity's layout.
 */
package com.welrero.ui.fragment;

import com.welrero.R;
import com.welrero.base.BaseFragment;
import com.welrero.base.BasePresenter;
import com.welrero.mvp.view.AllRuningTaskView;

public class AllRuningTaskFragment extends BaseFragment implements AllRuningTaskView {
    public static AllRuningTaskFragment newInstance() {
        return new AllRuningTaskFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allruningtask;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadLazyData() {
        super.loadLazyData();
        // The task list is added only once the lazy load fires, not in initView, so it appears
        // only when this fragment is first shown.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new RuningTaskFragment()).commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void selectFragment(BaseFragment f) {

        // replace removes the fragments currently in fragment_container before adding f, so only f
        // remains there.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).commit();
    }
}
