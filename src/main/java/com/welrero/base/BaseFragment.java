package com.welrero.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrero.mvp.model.EventBusBaseBean;
import com.welrero.utils.DialogUtils;
import com.welrero.utils.EventBusUtil;
import com.welrero.widget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment with a presenter, view binding, lazy loading and a unified visible/invisible
 * callback.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected Unbinder unbinder;
    protected Activity activity;

    //父类持有子类的引用
    protected P presenter;

    protected boolean isFragmentVisible = false; // 是否对用户可见
    protected boolean isCreated = false; // 是否已创建

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 由子类创建对应的Presenter。
     *
     * @return
     */
    protected abstract P createPresenter();

    /**
     * @param savedInstanceState 用来判断时候已经存在
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //临时缓存
        activity = getActivity();
        //是否已创建。Fragment内在onCreate即创建。
        isCreated = true;
        //在实例中返回泛型对象。多态
        presenter = createPresenter();
        if (needsEventBus()) {
            EventBusUtil.register(this);
        }
        // Created with the activity cached above, so getActivity must not be null at onCreate.
        loadingDialog = new LoadingDialog(activity);
        //获得保存的状态，为了判断是否隐藏还是显示
        if (savedInstanceState != null) {
            //获取存贮恢复
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            //判断是显示还是隐藏
            // 获取FragmentManger
            final FragmentManager fragmentManager = getFragmentManager();
            // 获取本Fragment对应的FragmentTransaction，开启事务
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                //隐藏
                ft.hide(this);
            } else {
                //显示
                ft.show(this);
            }
            // 提交事务
            ft.commit();
        }
    }

    /**
     * 懒加载方式，看有没有获取数据的必要.
     */
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    protected boolean isDataLoaded;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreate.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    public void lazyLoad() {
        lazyLoadIfNeeded(false);
    }

    /**
     * Loads only when visible and the view exists; data loads once unless force is true.
     */
    public void lazyLoadIfNeeded(boolean force) {
        if (isVisibleToUser && isViewCreated && (!isDataLoaded || force)) {
            loadLazyData();
            // Set after loading, so a throwing loadLazyData leaves it false and a later call
            // retries.
            isDataLoaded = true;
        }
    }

    protected void loadLazyData() {

    }

    protected View rootView;

    /**
     * 加载布局和View控制在此方法内
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // Set before lazyLoad, because lazyLoad requires the view to exist.
        isViewCreated = true;
        isCreated = true;
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cleared so setUserVisibleHint stops firing visibility callbacks while there is no view.
        isCreated = false;
    }

    /**
     * 判断此碎片是否对用户可见。
     *
     * @param isVisibleToUser 是否可见的布尔值
     * @see #onResume() 可见处
     * @see #onPause() 不可见处
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //判断是否可见后，执行懒加载
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Runs before the isCreated check, so lazy loading can trigger even if visibility
        // callbacks are skipped.
        if (isVisibleToUser) {
            lazyLoad();
        }
        if (!isCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            //可见
            if (isFragmentVisible) {
                return;
            }
            isFragmentVisible = true;
            onVisible();
        } else {
            //不可见
            if (!isFragmentVisible) {
                return;
            }
            isFragmentVisible = false;
            onInvisible();
        }
    }

    /**
     * 总的可见和不可见，跳转时，和Fragment滑动切换点时，进行拦截监听
     */
    @Override
    public void onResume() {
        super.onResume();
        // Hidden or detached fragments are not reported visible on resume.
        if (!isAdded() || isHidden()) {
            return;
        }
        onVisible();
        isFragmentVisible = true;
    }

    /**
     * 可见时暂停则回调不可见。
     */
    @Override
    public void onPause() {
        // Called before super.onPause so subclasses still see a paused-but-attached state.
        if (isVisible() || isFragmentVisible) {
            onInvisible();
            isFragmentVisible = false;
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setUserVisibleHint, this path does not check the current flag, so a repeat
        // callback is possible.
        if (!hidden) {
            onVisible();
            isFragmentVisible = true;
        } else {
            onInvisible();
            isFragmentVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registration done in onCreate.
        if (needsEventBus()) {
            EventBusUtil.unregister(this);
        }
        rootView = null;
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusBaseBean eventBusBaseBean) {
        if (eventBusBaseBean != null) {
            onEventMessage(eventBusBaseBean);
        }
    }
    protected void onEventMessage(EventBusBaseBean eventBusBaseBean) {
    }

    protected boolean needsEventBus() {
        return false;
    }

    /**
     * Called when the fragment becomes visible to the user.
     */
    protected void onVisible() {

    }

    /**
     * Called when the fragment is no longer visible to the user.
     */
    protected void onInvisible() {

    }

    protected LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Only needed if loadingDialog was cleared, since onCreate always creates one.
            loadingDialog = new LoadingDialog(getActivity());
        }

        loadingDialog.show();
    }


    @Override
    public void showError(ErrorInfo errorInfo) {

    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(activity, loadingDialog);
    }
}
