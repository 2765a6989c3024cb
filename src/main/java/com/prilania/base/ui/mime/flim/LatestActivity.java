/*
 * Lists the films from latest.json as cards in a vertical list with 16dp gaps, and reloads the
 * data each time the screen resumes. Tapping a card puts the Film into an intent and opens
 * FilmDetailActivity.
 */
package com.prilania.base.ui.mime.flim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarefen.basecore.CoreManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.prilania.base.adapter.CardFilmAdapter;
import com.prilania.base.databinding.ActivityLatestFilmBinding;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.prilania.base.utils.DimenUtil;

import io.github.xxmd.LinearGapDecoration;

import java.util.ArrayList;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * 最新电影页
 */
public class LatestActivity extends BaseActivity<ActivityLatestFilmBinding, BasePresenter> implements BaseRecylerAdapter.OnItemClickListener {

    private CardFilmAdapter cardFilmAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_latest_film);
    }

    @Override
    public void bindEvent() {
        // Relies on initView having already created cardFilmAdapter, because the adapter is only
        // assigned there.
        cardFilmAdapter.setOnItemClickLitener(this);
    }

    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new LinearGapDecoration(DimenUtil.dp2px(mContext, 16)));
        // Starts empty; rows appear once refreshData hands over the loaded list.
        cardFilmAdapter = new CardFilmAdapter(mContext, new ArrayList<>(), R.layout.item_card_film);
        binding.recycler.setAdapter(cardFilmAdapter);
        CoreManager.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View v) {
    }

    private void refreshData() {
        // Called from onResume, so returning from the detail page loads latest.json again and
        // refreshes the adapter's contents.
        ClassifyFilmFragment.loadFilmList(this, "latest.json", dataList -> {
            cardFilmAdapter.addAllAndClear(dataList);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The Film is passed as an extra under EXTRA_FILM, the key FilmDetailActivity reads back
        // in its initView.
        Film film = (Film) item;
        Intent intent = new Intent(mContext, FilmDetailActivity.class);
        intent.putExtra(FilmDetailActivity.EXTRA_FILM, film);
        startActivity(intent);
    }
}
