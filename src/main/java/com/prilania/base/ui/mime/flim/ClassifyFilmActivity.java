/*
 * Shows one film category: the category name from the launching intent becomes the toolbar title,
 * and the data-file name from the intent goes to a ClassifyFilmFragment placed in the fragment
 * container. initView reads the extras before it builds the fragment, because the fragment takes
 * the file name in its constructor.
 */
package com.prilania.base.ui.mime.flim;

import android.os.Bundle;
import android.view.View;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.prilania.base.databinding.ActivityClassifyFilmBinding;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * 电影分类页
 */
public class ClassifyFilmActivity extends BaseActivity<ActivityClassifyFilmBinding, BasePresenter> {

    /**
     * Intent extra keys: callers put the title text under the first key and the film data file
     * name under the second.
     */
    public static final String EXTRA_CLASSIFY_NAME = "EXTRA_CLASSIFY_NAME";
    public static final String EXTRA_FILE_NAME = "EXTRA_FILE_NAME";
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_classify_film);
    }

    @Override
    public void bindEvent() {

    }

    private void initData() {
        String className = getIntent().getStringExtra(EXTRA_CLASSIFY_NAME);
        binding.topNavBar.getBinding().tvTitle.setText(className);
        fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
    }

    @Override
    public void initView() {
        initData();
        mContext.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ClassifyFilmFragment(fileName)).commit();
    }

    @Override
    public void onClickCallback(View v) {
    }
}
