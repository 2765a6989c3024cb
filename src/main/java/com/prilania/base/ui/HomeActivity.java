/*
 * The home screen: a vertical list of six cards, each of which starts another screen when tapped.
 * Four cards open their screen directly. The two category cards open ClassifyFilmActivity with a
 * display name and an asset file name as extras. There are no other events, so bindEvent and
 * onClickCallback stay empty.
 */
package com.prilania.base.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.prilania.base.adapter.CardTabAdapter;
import com.prilania.base.databinding.ActivityHomeBinding;
import com.prilania.base.entitys.CardTab;
import com.prilania.base.ui.mime.flim.ClassifyFilmActivity;
import com.prilania.base.ui.mime.flim.FilmSearchActivity;
import com.prilania.base.ui.mime.flim.LatestActivity;
import com.prilania.base.ui.mime.flim.MaybeLikeActivity;
import com.prilania.base.ui.mime.flim.RankFilmActivity;

import java.util.Arrays;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * 首页: one tab card per film screen.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate; through the base class it also runs initView, which
        // needs binding to be set.
        setDataBindingLayout(R.layout.activity_home);
    }

    @Override
    public void initView() {
        // mContext is this activity.
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Each card takes a colour and passes 0 for background, which keeps the layout's own
        // background; the click handlers are lambdas that hold this activity.
        binding.recycler.setAdapter(new CardTabAdapter(mContext, Arrays.asList(
                new CardTab(Color.parseColor("#FC964C"), 0, R.mipmap.ic_tab_latest, "最新电影", "近期上映", v -> open(LatestActivity.class)),
                new CardTab(Color.parseColor("#FC5F72"), 0, R.mipmap.ic_tab_like, "猜你喜欢", "为你推荐", v -> open(MaybeLikeActivity.class)),
                new CardTab(Color.parseColor("#7B7FE0"), 0, R.mipmap.ic_tab_rank, "排行榜", "高分榜单", v -> open(RankFilmActivity.class)),
                new CardTab(Color.parseColor("#3A8FD9"), 0, R.mipmap.ic_tab_search, "搜索", "按片名查找", v -> open(FilmSearchActivity.class)),
                new CardTab(Color.parseColor("#2E9E6B"), 0, R.mipmap.ic_tab_classify, "剧情片", "分类", v -> openClassify("剧情片", "film4.json")),
                new CardTab(Color.parseColor("#8A5A44"), 0, R.mipmap.ic_tab_classify, "动画片", "分类", v -> openClassify("动画片", "film5.json"))),
                R.layout.item_card_tab));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(mContext, screen));
    }

    /**
     * The extra keys are ClassifyFilmActivity's own constants, so the sender and the receiver
     * agree on the names.
     */
    private void openClassify(String name, String fileName) {
        startActivity(new Intent(mContext, ClassifyFilmActivity.class)
                .putExtra(ClassifyFilmActivity.EXTRA_CLASSIFY_NAME, name)
                .putExtra(ClassifyFilmActivity.EXTRA_FILE_NAME, fileName));
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
