/*
 * Base for all screens. onCreate records the activity on a static stack, sets the layout, binds
 * ButterKnife, and then calls initView, argIntent and initData in that order. onDestroy undoes the
 * binding, clears Rx work and drops the activity from the stack. The static close methods pop from
 * that same stack and finish activities, so screens can be closed by count or all at once without
 * an activity reference.
 */
package com.zennedor.liuxue.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zennedor.commomutils.MySPUtils;
import com.zennedor.liuxue.BaseApplication;
import com.zennedor.liuxue.R;
import com.zennedor.liuxue.utils.LanguageSettingUtils;

import java.util.Stack;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jpush.android.api.JPushInterface;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有页面的基类：布局、ButterKnife绑定、标题栏、自有的页面栈
 */
public abstract class CommonBaseActivity extends AppCompatActivity {

    /**
     * 正在运行的页面，栈顶为当前页面
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    /**
     * 首页按类名打开，基类不依赖首页的代码
     */
    private static final String HOME_PAGE_ACTIVITY = "com.zennedor.liuxue.feature.main.ui.HomePageActivity";

    protected Context mContext;
    protected Handler mHandler = new Handler();
    protected Bundle mSavedInstanceState;

    /**
     * Holds the Rx subscriptions added through addDisposable; it is cleared in onDestroy so they
     * stop with the screen.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Unbinder mUnbinder;
    private TextView mTitleCenterTv;

    protected abstract int initViewLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Optional hook for reading launch extras, called after initView and before initData; the
     * default ignores the intent.
     */
    protected void argIntent(Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        // Pushed before anything else, so the activity is on the stack from creation until
        // onDestroy removes it.
        activityStack.push(this);
        setContentView(initViewLayout());
        // Binds after setContentView, because the views must exist, and before initView, so bound
        // fields are ready there.
        mUnbinder = ButterKnife.bind(this);
        initView();
        argIntent(getIntent());
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Uses remove rather than pop because the destroyed activity need not be on top; if a
        // close method already popped it, nothing changes.
        activityStack.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 子类自己覆写时由子类转交EasyPermissions，这里只替没有覆写的页面转交，避免回调两次
        try {
            // getMethod returns the most derived public override, so its declaring class is this
            // base class only when no subclass overrides the method.
            if (getClass().getMethod("onRequestPermissionsResult", int.class, String[].class, int[].class)
                    .getDeclaringClass() == CommonBaseActivity.class) {
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            }
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the live stack, not a copy, so a caller's changes alter what the close methods see.
     */
    public static Stack<Activity> getRunningActivityTask() {
        return activityStack;
    }

    /**
     * 关闭栈顶页面
     */
    public static void closeCurrentActivity() {
        if (!activityStack.isEmpty()) {
            // Popped before finish, so the later remove in onDestroy finds nothing to do.
            activityStack.pop().finish();
        }
    }

    /**
     * 关闭栈顶的amount个页面（含当前页面）
     */
    protected void closeCurrentActivityAmount(int amount) {
        closeCurrentActivityAmount2(amount);
    }

    /**
     * 关闭栈顶的amount个页面（含当前页面），供没有页面实例的调用方使用；首页是根页面，不会被关闭
     */
    public static void closeCurrentActivityAmount2(int amount) {
        // Stops after amount pops, on an empty stack, or when the home page is on top. With Home,
        // A, B, C and amount 5, it closes C, B and A and leaves Home.
        for (int i = 0; i < amount && !activityStack.isEmpty()
                && !HOME_PAGE_ACTIVITY.equals(activityStack.peek().getClass().getName()); i++) {
            activityStack.pop().finish();
        }
    }

    public static void closeAllActivity() {
        // Unlike the amount variant, this also finishes the home page.
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    protected void initTitle() {
        // Must run before setTitleText, which uses the view found here; the layout needs
        // title_center_tv and title_left_rl.
        mTitleCenterTv = findViewById(R.id.title_center_tv);
        findViewById(R.id.title_left_rl).setOnClickListener(v -> finish());
    }

    protected void setTitleText(String title) {
        mTitleCenterTv.setText(title);
    }

    protected void setRightTv(String text, View.OnClickListener listener) {
        TextView rightTv = findViewById(R.id.title_right_tv);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(text);
        rightTv.setOnClickListener(listener);
    }

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void hideInput() {
        // Falls back to the decor view when nothing has focus, so there is still a view whose
        // window token can be passed.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 聊天需要重新登录：记下NEED_IM_LOGIN并回到首页，首页读到后打开登录页
     */
    protected void IMNeedLogin() {
        MySPUtils.getInstance().putBoolean(BaseApplication.getmContext(), "NEED_IM_LOGIN", true);
        Intent intent = new Intent().setClassName(this, HOME_PAGE_ACTIVITY);
        // With CLEAR_TOP and SINGLE_TOP, screens above an existing home page are finished, and
        // that home page receives the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 用登录时保存的别名设置极光推送别名
     */
    protected void setJPAlias() {
        String alias = MySPUtils.getInstance().getString(BaseApplication.getmContext(), "JPUSH_ALIAS");
        if (!TextUtils.isEmpty(alias)) {
            JPushInterface.setAlias(getApplicationContext(), 0, alias);
        }
    }

    /**
     * 把应用设置的语言应用到资源配置
     */
    protected void setLanguage() {
        LanguageSettingUtils.getLanguageSettingUtils().applyLanguage(getResources(),
                LanguageSettingUtils.getLanguageSettingUtils().currentAppLanguageIsChinese());
    }
}
