/*
 * Displays one film passed in the launching intent. The cover, star rating, score and title come
 * from the Film object, and the introduction text is then fetched from the film's web page off the
 * main thread. The fetch's subscription is kept in remarkDisposable so that onDestroy can dispose
 * it and drop a result that would otherwise reach an activity being torn down.
 */
package com.prilania.base.ui.mime.flim;

import android.os.Bundle;
import android.view.View;

import org.jsoup.Jsoup;

import java.io.IOException;

import com.bumptech.glide.Glide;
import com.brarefen.basecore.CoreManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.util.ToastUtil;
import com.prilania.base.databinding.ActivityFilmDetailBinding;
import com.prilania.base.entitys.Film;

import io.github.xxmd.HistoryUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class FilmDetailActivity extends BaseActivity<ActivityFilmDetailBinding, BasePresenter> {

    public static final String EXTRA_FILM = "EXTRA_FILM";
    private Film film;
    private Disposable remarkDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_film_detail);
    }

    @Override
    public void bindEvent() {
        //返回键
        binding.ivLeftIcon.setOnClickListener(v -> finish());
    }

    /**
     * Loads the introduction text from the film's page on the io thread. The loading dialog is
     * hidden on both success and failure. Leaving the screen cancels the load.
     */
    private void setRemark() {
        showLoadingDialog("加载电影详情中");
        remarkDisposable = Single.create((SingleOnSubscribe<String>) emitter -> {
            try {
                // Joins the text of every span directly under the element with id
                // link-report-intra. If nothing matches, the result is an empty string and the
                // text view is simply blanked.
                String introduction = Jsoup.connect(film.getUrl()).get().select("#link-report-intra>span").text();

                emitter.onSuccess(introduction);
            } catch (IOException e) {
                // tryOnError drops a failure that comes after leaving the screen disposed the load.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(introduction -> {
                    hideLoadingDialog();
                    binding.tvIntroduction.setText(introduction);
                }, throwable -> {
                    hideLoadingDialog();
                    ToastUtil.showError("加载电影详情异常");
                });
    }

    @Override
    public void initView() {
        // Must be assigned before setRemark runs, because the background fetch reads this film's
        // URL.
        film = (Film) getIntent().getSerializableExtra(EXTRA_FILM);
        HistoryUtil.getList(mContext, "KEY_LINKED_LIST", String.class);
        Glide.with(mContext).load(film.getCoverUrl()).placeholder(R.drawable.ps_image_placeholder).into(binding.ivMain);
        // Maps a 0-10 score onto five stars and truncates: a value of 7 gives 7 / 10.0 * 5 = 3.5,
        // shown as 3 stars.
        binding.rating.setRating((int) (film.getRating().getValue() / 10.0 * 5.0));
        binding.tvScore.setText(film.getRating().getValue().toString());
        binding.tvFilmTitle.setText(film.getTitle());

        setRemark();
        CoreManager.getInstance().showInContainer(this, binding.container5);
    }


    @Override
    public void onClickCallback(View v) {
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the pending fetch callbacks, so they cannot touch the binding after
        // the activity is destroyed.
        remarkDisposable.dispose();
    }
}
