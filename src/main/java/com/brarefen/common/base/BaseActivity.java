/*
 * Base activity whose concrete subclass must extend it directly with a real binding class as the
 * first type argument, because the binding class is read from the generic superclass at runtime.
 * The layout's views are bound through that class's static bind(View), and only then do the
 * subclass hooks run, so the hooks can use binding. One loading dialog per activity is created on
 * first use and reused, with only its message changing between shows.
 */
package com.brarefen.common.base;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;

/**
 * Base screen. {@link #setDataBindingLayout(int)} sets the layout, binds it with the binding class
 * named by the VB type argument, then calls initView() and bindEvent() in that order.
 */
public abstract class BaseActivity<VB, P extends BasePresenter> extends AppCompatActivity {

    protected VB binding;
    /**
     * Refers to this activity, so lambdas and subclasses can pass it wherever a Context is needed.
     */
    protected BaseActivity<VB, P> mContext = this;
    private AlertDialog loadingDialog;

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    @SuppressWarnings("unchecked")
    protected void setDataBindingLayout(int layoutId) {
        setContentView(layoutId);
        // Works only for a class that extends BaseActivity directly, as HomeActivity does; a
        // subclass of HomeActivity would get a plain Class here and the cast would throw
        // ClassCastException.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // bind is static, so it is invoked with a null receiver; android.R.id.content holds
            // the layout just set, so bind finds every id in it.
            binding = (VB) bindingClass.getMethod("bind", View.class).invoke(null, findViewById(android.R.id.content));
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes unchecked and stops the screen from being created.
            throw new IllegalStateException(e);
        }
        initView();
        bindEvent();
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    public void showLoadingDialog(String message) {
        // Not cancelable, so only hideLoadingDialog closes it.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setCancelable(false).create();
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
