/*
 * init creates three grid adapters, attaches them to the view's grids, shows the skeleton and
 * starts a load, while refresh only starts a load. Each load sends a signed login flag, runs on an
 * io() thread and passes the result to showData on the main thread. showData hides the skeleton
 * and fills the user, sign, point and three tool areas. init must run first, because showData
 * refills the adapters that init creates.
 */
package com.elrivik.shoppingguide.page.index.personal.presenter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.PersonalCenterBean;
import com.dtk.lib_net.api.ApiHelper;
import com.dtk.lib_net.sign.SignUtil;
import com.elrivik.shoppingguide.page.index.personal.PersonalCenterView;
import com.elrivik.shoppingguide.page.index.personal.adapter.PersonalToolGridAdapter;
import com.elrivik.shoppingguide.user.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心:加载用户信息、签到、积分和三组工具,填入PersonalCenterView给出的控件
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    private final PersonalCenterView view;
    private PersonalToolGridAdapter tkToolsAdapter, activityAdapter, toolsAdapter;
    /**
     * Holds the subscription of the latest load, so the next loadData can cancel it.
     */
    private Disposable loading;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        tkToolsAdapter = new PersonalToolGridAdapter(view.getHostActivity());
        activityAdapter = new PersonalToolGridAdapter(view.getHostActivity());
        toolsAdapter = new PersonalToolGridAdapter(view.getHostActivity());
        view.getTkToolsGridView().setAdapter(tkToolsAdapter);
        view.getActivityGridView().setAdapter(activityAdapter);
        view.getToolsGridView().setAdapter(toolsAdapter);
        view.getSkeletonRootLayout().setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void refresh() {
        loadData();
    }

    private void loadData() {
        // 上一次未完成的请求由这一次取代
        if (loading != null) {
            loading.dispose();
        }
        Map<String, String> params = new HashMap<>();
        // Login state goes out as "1" or "0" and is read from local preferences on every load, so
        // a login between loads is picked up by refresh.
        params.put("is_login", UserManager.getInstance().isLogin(view.getHostActivity()) ? "1" : "0");
        // subscribeOn runs the request on an io() thread and observeOn returns the result to the
        // main thread, where views may be touched. An error is only printed, so a failed first
        // load leaves the skeleton showing.
        loading = ApiHelper.INSTANCE.getPersonalCenter(SignUtil.sign(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showData, Throwable::printStackTrace);
    }

    private void showData(BaseResult<PersonalCenterBean> result) {
        // 请求期间视图已被销毁(解绑后控件为null)
        if (result.getCode() != 0 || view.getSkeletonRootLayout() == null) {
            return;
        }
        PersonalCenterBean data = result.getData();
        view.getSkeletonRootLayout().setVisibility(View.GONE);
        showUser(data);
        // Each group goes through the same helper, which hides the group's section when its list
        // is empty and still refills its adapter, so no stale items remain.
        showTools(view.getTkToolsBaseLayout(), tkToolsAdapter, data.getTk_tools());
        showTools(view.getActivityBaseLayout(), activityAdapter, data.getActivities());
        showTools(view.getToolsBaseLayout(), toolsAdapter, data.getTools());
    }

    // 未登录时只显示登录注册,签到和积分部分隐藏
    private void showUser(PersonalCenterBean data) {
        // The logged-out layout is chosen by a null user in the response, not by the flag sent
        // with the request.
        PersonalCenterBean.UserInfo user = data.getUser();
        boolean login = user != null;
        view.getSignBaseLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getPointInfoLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            view.getLoginRegisterView().setText(R.string.personal_login_register);
            // Clearing first cancels an avatar load still in progress, so it cannot overwrite the
            // placeholder set next.
            Glide.clear(view.getUserLogoView());
            view.getUserLogoView().setImageResource(R.drawable.shape_personal_placeholder);
            return;
        }
        view.getLoginRegisterView().setText(user.getNickname());
        Glide.with(view.getHostActivity()).load(user.getAvatar())
                .placeholder(R.drawable.shape_personal_placeholder).into(view.getUserLogoView());

        PersonalCenterBean.SignInfo sign = data.getSign();
        // Only the value 1 counts as signed, and any other value shows the not-signed layout. The
        // remind text goes to whichever of the two layouts is visible.
        boolean signed = sign.getIs_signed() == 1;
        view.getSignInLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        (signed ? view.getSignRemindView() : view.getNotSignRemindView()).setText(sign.getRemind());

        PersonalCenterBean.PointInfo point = data.getPoint();
        view.getPointNumView().setText(point.getNum());
        view.getEstimateThisMonthView().setText(point.getEstimate_this_month());
        view.getEstimateLastMonthView().setText(point.getEstimate_last_month());
    }

    private void showTools(View base, PersonalToolGridAdapter adapter, List<PersonalCenterBean.ToolItem> tools) {
        // For example, an empty list hides base and a list of 3 items shows it with 3 cells. A
        // null list also hides it.
        base.setVisibility(tools == null || tools.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setNewData(tools);
    }
}
