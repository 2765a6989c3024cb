/*
 * Shows a ranking built from film6.json. Once the list loads, the first film's cover fills the
 * header image and the whole list appears in a vertical RecyclerView. The layout manager,
 * decoration and adapter are set up only inside the load callback, and tapping a row opens the
 * detail page through ClassifyFilmFragment.
 */
package com.prilania.base.ui.mime.flim;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.prilania.base.adapter.RankFilmAdapter;
import com.prilania.base.databinding.ActivityRankFilmBinding;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.prilania.base.utils.DimenUtil;

import java.util.ArrayList;
import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * 排行榜页
 */
public class RankFilmActivity extends BaseActivity<ActivityRankFilmBinding, BasePresenter> {

    private RankFilmAdapter rankFilmAdapter;
    /**
     * Replaced by the loaded list before initRecycler runs, so the adapter is built on the loaded
     * list rather than this initial empty one.
     */
    private List<Film> filmList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_rank_film);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void initView() {
        ClassifyFilmFragment.loadFilmList(this, "film6.json", dataList -> {
            filmList = dataList;
            // The first film in the loaded list supplies the header image.
            Glide.with(mContext).load(filmList.get(0).getCoverUrl()).placeholder(R.drawable.ps_image_placeholder).into(binding.ivMain);
            // initRecycler runs from this callback so the adapter is created with the loaded data.
            // Each call also adds one more item decoration to the RecyclerView.
            initRecycler();
        });
    }

    private void initRecycler() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row after the first gets a 24dp top offset, which spaces rows apart
                // without a gap above the first row.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = DimenUtil.dp2px(mContext, 24);
                }
            }
        });
        rankFilmAdapter = new RankFilmAdapter(mContext, filmList, R.layout.item_flim_rank);
        binding.recycler.setAdapter(rankFilmAdapter);
        rankFilmAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                Film film = (Film) item;
                ClassifyFilmFragment.toDetailPage(RankFilmActivity.this, film);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
    }
}
