/*
 * Searches film titles across six bundled category files. The first search loads every file on an
 * io thread into allFilmList, and later searches reuse that cached list and only filter it.
 * Matches go into filterList and are pushed to a RankFilmAdapter, whose clicks open the detail
 * page through ClassifyFilmFragment.
 */
package com.prilania.base.ui.mime.flim;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.util.ToastUtil;
import com.prilania.base.adapter.RankFilmAdapter;
import com.prilania.base.databinding.ActivityFilmSearchBinding;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.fra.ClassifyFilmFragment;
import com.prilania.base.utils.DimenUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * 电影搜索页
 */
public class FilmSearchActivity extends BaseActivity<ActivityFilmSearchBinding, BasePresenter> {

    /**
     * Cache of every film from fileNames. It stays empty until the first load succeeds, and
     * startSearch checks that emptiness to decide whether to load.
     */
    private List<Film> allFilmList = new ArrayList<>();
    private List<Film> filterList = new ArrayList<>();
    private RankFilmAdapter rankFilmAdapter;

    /**
     * Films are appended in this order, and a film found in several files appears once per file.
     */
    private String[] fileNames = new String[]{"maybe_like.json", "latest.json", "calendar_film.json",
            "film4.json", "film5.json", "film6.json"}; //指定从哪些分类中搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_film_search);
    }

    @Override
    public void bindEvent() {
        binding.ivSearch.setOnClickListener(v -> {
            startSearch();
        });
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                startSearch();
                return true;
            }
        });
    }

    private void startSearch() {
        // Only a zero-length query is rejected; whitespace-only text goes on to the title match.
        if (StringUtils.isEmpty(binding.editText.getText().toString())) {
            ToastUtil.showTip("请输入搜索关键词");
            return;
        }
        if (allFilmList.size() == 0) {
            initThenSearch();
        } else {
            directSearch();
        }
    }

    private void directSearch() {
        String keyword = binding.editText.getText().toString();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Case-sensitive substring match on the title: the keyword "Star" matches "Star Wars"
            // but not "star". The stream call is gated to API 24 and above, and below that
            // filterList keeps its previous contents.
            filterList = allFilmList.stream().filter(x -> x.getTitle().contains(keyword)).collect(Collectors.toList());
        }
        // An empty result only shows a tip and leaves the list already on screen unchanged.
        if (filterList.size() == 0) {
            ToastUtil.showTip("未搜索到相关电影");
        } else {
            rankFilmAdapter.addAllAndClear(filterList);
        }
    }

    private void initThenSearch() {
        Single.create((SingleOnSubscribe<List<Film>>) emitter -> {
            List<Film> dataList = new ArrayList<>();
            for (String fn : fileNames) {
                dataList.addAll(ClassifyFilmFragment.getFilmListByFileName(mContext, fn));
            }
            emitter.onSuccess(dataList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showLoadingDialog();
                }).subscribe(dataList -> {
                    hideLoadingDialog();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The cache is assigned only on API 24 and above, so on older versions
                        // allFilmList stays empty and each search loads the files again.
                        allFilmList = dataList;
                        directSearch();
                    }
                }, throwable -> {
                    hideLoadingDialog();
                    ToastUtil.showError("加载电影数据异常");
                });
    }


    @Override
    public void initView() {
        binding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 24dp above every row except the first, giving gaps between rows without
                // padding above the top row.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = DimenUtil.dp2px(mContext, 24);
                }
            }
        });
        // The adapter is built around filterList, which starts empty, so the list stays blank
        // until the first search.
        rankFilmAdapter = new RankFilmAdapter(mContext, filterList, R.layout.item_flim_rank);
        binding.recycler.setAdapter(rankFilmAdapter);
        rankFilmAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                Film film = (Film) item;
                ClassifyFilmFragment.toDetailPage(FilmSearchActivity.this, film);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.editText.requestFocus();
    }
}
