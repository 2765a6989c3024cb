/*
 * Shows films from maybe_like.json in a three-column grid with 16dp spacing, and reloads them on
 * every resume. A tap opens FilmDetailActivity with the selected Film as an intent extra.
 */
package com.prilania.base.ui.mime.flim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brarefen.basecore.CoreManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.widget.view.GridSpacesItemDecoration;
import com.prilania.base.adapter.MaybeLikeFilmAdapter;
import com.prilania.base.databinding.ActivityMaybeLikeFilmBinding;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.prilania.base.utils.DimenUtil;

import java.util.ArrayList;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * 猜你喜欢电影页
 */
public class MaybeLikeActivity extends BaseActivity<ActivityMaybeLikeFilmBinding, BasePresenter> implements BaseRecylerAdapter.OnItemClickListener {

    /**
     * Column count shared by the grid layout manager and the spacing decoration, so the two stay
     * in step if it changes.
     */
    private int spanCount = 3;
    private MaybeLikeFilmAdapter maybeLikeFilmAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_maybe_like_film);
    }

    @Override
    public void bindEvent() {
        // Needs the adapter created in initView to exist already.
        maybeLikeFilmAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        binding.recycler.addItemDecoration(new GridSpacesItemDecoration(spanCount, DimenUtil.dp2px(mContext, 16), false));
        // Starts with an empty list; refreshData fills it after each load.
        maybeLikeFilmAdapter = new MaybeLikeFilmAdapter(mContext, new ArrayList<>(), R.layout.item_maybe_like_film);
        binding.recycler.setAdapter(maybeLikeFilmAdapter);

        CoreManager.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View v) {
    }

    private void refreshData() {
        // Runs on each onResume, including the first, so the grid reloads whenever the screen
        // comes back to the front.
        ClassifyFilmFragment.loadFilmList(this, "maybe_like.json", dataList -> {
            maybeLikeFilmAdapter.addAllAndClear(dataList);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The detail screen expects the film under FilmDetailActivity.EXTRA_FILM as a serializable
        // extra.
        Film film = (Film) item;
        Intent intent = new Intent(mContext, FilmDetailActivity.class);
        intent.putExtra(FilmDetailActivity.EXTRA_FILM, film);
        startActivity(intent);
    }
}
