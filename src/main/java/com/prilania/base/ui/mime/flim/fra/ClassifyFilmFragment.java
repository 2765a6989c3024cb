/*
 * Shows the films of one JSON asset file in a two-column grid. onCreateView builds the grid with
 * an empty adapter, starts the load, and replaces the adapter's contents when the list arrives.
 * The file name is stored in the fragment arguments, so it is still there when Android rebuilds
 * the fragment. The static helpers work without an instance: one parses a film file, one loads it
 * off the main thread behind the host's loading dialog, and one opens the detail screen for a
 * film.
 */
package com.prilania.base.ui.mime.flim.fra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.widget.view.GridSpacesItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilania.base.adapter.FilmAdapter;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.FilmDetailActivity;
import com.prilania.base.utils.DimenUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * 电影分类列表: the films of one asset file in a grid.
 */
public class ClassifyFilmFragment extends Fragment {

    private static final int SPAN_COUNT = 2;
    /**
     * The key under which the file name is stored in the arguments.
     */
    private static final String ARG_FILE_NAME = "ARG_FILE_NAME";

    /** Used by Android when it rebuilds the fragment; the file name comes back in the arguments. */
    public ClassifyFilmFragment() {
    }

    /**
     * Uses arguments instead of a field, because a rebuilt fragment comes back through the empty
     * constructor and only the arguments survive.
     */
    public ClassifyFilmFragment(String fileName) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_FILE_NAME, fileName);
        setArguments(arguments);
    }

    public static List<Film> getFilmListByFileName(Context context, String fileName) throws IOException {
        // Decodes as UTF-8 whatever the platform default is, and try-with-resources closes the
        // asset stream even when parsing fails.
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken keeps the List<Film> element type, so Gson builds Film
            // objects rather than maps.
            return new Gson().fromJson(reader, new TypeToken<List<Film>>() {
            }.getType());
        }
    }

    /**
     * Loads the file on a background thread behind the activity's loading dialog and hands the
     * films to callback on the main thread.
     */
    public static void loadFilmList(BaseActivity<?, ?> activity, String fileName, Consumer<List<Film>> callback) {
        // The parse runs on an io thread, and an IOException or parse error goes to the error
        // branch. doOnSubscribe is below subscribeOn, so the dialog is shown on the subscribing
        // thread before the work starts.
        Single.fromCallable(() -> getFilmListByFileName(activity, fileName))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> activity.showLoadingDialog())
                .subscribe(dataList -> {
                    // The dialog is hidden on both the success and error branches, so it never
                    // stays up after the load ends.
                    activity.hideLoadingDialog();
                    callback.accept(dataList);
                }, throwable -> {
                    // The callback is not called here, so the grid stays empty. An empty asset
                    // file ends up here too, because Gson returns null for it and fromCallable
                    // rejects null.
                    activity.hideLoadingDialog();
                    ToastUtil.showError("加载电影数据异常");
                });
    }

    public static void toDetailPage(Activity activity, Film film) {
        Intent intent = new Intent(activity, FilmDetailActivity.class);
        // Works because Film and its nested types are Serializable.
        intent.putExtra(FilmDetailActivity.EXTRA_FILM, film);
        activity.startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, or this cast throws.
        RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.fragment_classify_film, container, false);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        // Spacing of 16 dp with edges: at density 2 that is 32 px, so each cell gets 32 px on its
        // outer side and 16 px on its inner side.
        recycler.addItemDecoration(new GridSpacesItemDecoration(SPAN_COUNT, DimenUtil.dp2px(requireContext(), 16), true));
        // A fresh ArrayList, so that addAllAndClear can clear and refill it.
        FilmAdapter filmAdapter = new FilmAdapter(getContext(), new ArrayList<>(), R.layout.item_film);
        // The listener passes the item as an Object; it is always a Film here.
        filmAdapter.setOnItemClickLitener((view, position, item) -> toDetailPage(requireActivity(), (Film) item));
        recycler.setAdapter(filmAdapter);
        // The host must be a BaseActivity, which provides the loading dialog. requireArguments
        // throws if the fragment was made with the empty constructor and never given arguments.
        loadFilmList((BaseActivity<?, ?>) requireActivity(), requireArguments().getString(ARG_FILE_NAME), filmAdapter::addAllAndClear);
        return recycler;
    }
}
