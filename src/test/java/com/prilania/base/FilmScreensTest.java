/*
 * Robolectric tests of the film screens. Each list test starts its activity and waits with
 * idleUntil until the loaded films reach the adapter, then reads row texts. It then taps a row and
 * checks that FilmDetailActivity was started with that film as a serializable extra. The category
 * test also recreates its activity with RxJava's io scheduler swapped for trampoline. The detail
 * tests either serve the film page from a local HttpServer or point at a port with nothing
 * listening.
 */
package com.prilania.base;

import static com.prilania.base.TestSupport.idleUntil;
import static com.prilania.base.TestSupport.row;
import static com.prilania.base.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prilania.base.entitys.Film;
import com.prilania.base.ui.mime.flim.ClassifyFilmActivity;
import com.prilania.base.ui.mime.flim.FilmDetailActivity;
import com.prilania.base.ui.mime.flim.FilmSearchActivity;
import com.prilania.base.ui.mime.flim.LatestActivity;
import com.prilania.base.ui.mime.flim.MaybeLikeActivity;
import com.prilania.base.ui.mime.flim.RankFilmActivity;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import xiaoy.lsrlpwchsjr.wtgy.R;

@RunWith(RobolectricTestRunner.class)
public class FilmScreensTest {

    /**
     * Sets the intent's component to the screen and runs Robolectric's full setup, so the returned
     * activity is already resumed.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Loading reaches the main looper from another thread, so this polls until the adapter exists
     * and holds at least one row.
     */
    private static RecyclerView loadedList(Activity activity) throws InterruptedException {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        return recycler;
    }

    /** Taps the row and returns the film that the detail page was opened with. */
    private static Film tapOpensDetail(Activity activity, RecyclerView recycler, int position) {
        row(recycler, position).performClick();
        // Takes the next intent recorded by the activity's shadow. If the tap started nothing,
        // this is null and the next line fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilmDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (Film) intent.getSerializableExtra(FilmDetailActivity.EXTRA_FILM);
    }

    @Test
    public void latestShowsCardsFromItsFile() throws Exception {
        // Keeps the controller so the test can pause and resume the same activity.
        ActivityController<LatestActivity> controller = Robolectric.buildActivity(LatestActivity.class).setup();
        LatestActivity activity = controller.get();
        RecyclerView recycler = loadedList(activity);
        // After a pause and resume, the test waits for the latest dialog to close and still
        // expects exactly four rows, so the resume must neither drop nor duplicate items.
        controller.pause().resume();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, recycler.getAdapter().getItemCount());
        View card = row(recycler, 0);
        assertEquals("流浪地球2", text(card, R.id.tv_title));
        assertEquals("8.3", text(card, R.id.tv_score));
        assertEquals("人类命运共同体的抉择。", text(card, R.id.tv_description));
        // A score of 8.3 is expected to show as exactly 4 on the rating bar; the delta is 0.
        assertEquals(4, ((MaterialRatingBar) card.findViewById(R.id.rating)).getRating(), 0);
        assertEquals("满江红", tapOpensDetail(activity, recycler, 1).getTitle());
    }

    @Test
    public void maybeLikeShowsAThreeColumnGrid() throws Exception {
        MaybeLikeActivity activity = start(MaybeLikeActivity.class, new Intent());
        RecyclerView recycler = loadedList(activity);
        // The grid must be a GridLayoutManager, or the cast fails.
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals("霸王别姬", text(row(recycler, 1), R.id.tv_title));
        assertEquals("泰坦尼克号", tapOpensDetail(activity, recycler, 3).getTitle());
    }

    @Test
    public void rankNumbersItsFilms() throws Exception {
        RankFilmActivity activity = start(RankFilmActivity.class, new Intent());
        RecyclerView recycler = loadedList(activity);
        // Rank labels are one-based: row 0 shows "1" and row 2 shows "3".
        assertEquals("1", text(row(recycler, 0), R.id.tv_rank));
        assertEquals("3", text(row(recycler, 2), R.id.tv_rank));
        assertEquals("忠犬八公的故事", text(row(recycler, 2), R.id.tv_title));
        assertEquals("教父", tapOpensDetail(activity, recycler, 0).getTitle());
    }

    /** Checks the category title and waits until the list holds the four films of film5.json. */
    private static RecyclerView categoryList(Activity activity) throws InterruptedException {
        assertEquals("动画片", text(activity.findViewById(R.id.top_nav_bar), R.id.tv_title));
        // Assumes the fragment's root view is the RecyclerView and is the container's first child.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        // Waits for exactly four rows, the size of film5.json, not just any row.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        return list;
    }

    @Test
    public void categoryShowsTitleAndFilmsOfItsFileAndSurvivesRecreate() throws Exception {
        // The category name and the data file both travel as intent extras; the fragment that
        // shows the list depends on them.
        ActivityController<ClassifyFilmActivity> controller = Robolectric.buildActivity(ClassifyFilmActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ClassifyFilmActivity.class)
                .putExtra(ClassifyFilmActivity.EXTRA_CLASSIFY_NAME, "动画片")
                .putExtra(ClassifyFilmActivity.EXTRA_FILE_NAME, "film5.json")).setup();
        categoryList(controller.get());
        // Loads run in order on the main thread here, so the fragment that Android rebuilds has
        // loaded before the activity's replacement fills the list.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ClassifyFilmActivity activity;
        RecyclerView list;
        try {
            // recreate keeps the same controller but yields a new activity instance, so the
            // activity and list are fetched again.
            activity = controller.recreate().get();
            list = categoryList(activity);
        } finally {
            // Resets in finally so the trampoline scheduler does not stay in place for later
            // tests, even if the wait fails.
            RxJavaPlugins.reset();
        }
        // Any toast after the recreate counts as a failed load; the message names the expected
        // cause.
        assertNull("the rebuilt fragment lost its file", ShadowToast.getLatestToast());
        View first = row(list, 0);
        assertEquals("千与千寻", text(first, R.id.tv_title));
        assertEquals("动画/奇幻/冒险", text(first, R.id.tv_tag));
        assertEquals("龙猫", tapOpensDetail(activity, list, 2).getTitle());
        // The back arrow must finish the activity.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersAllFilesByTitle() throws Exception {
        FilmSearchActivity activity = start(FilmSearchActivity.class, new Intent());
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        View search = activity.findViewById(R.id.iv_search);
        android.widget.EditText editText = activity.findViewById(R.id.edit_text);

        // Searching with an empty field is expected only to show a prompt toast.
        search.performClick();
        idleUntil(() -> "请输入搜索关键词".equals(ShadowToast.getTextOfLatestToast()));

        editText.setText("星际");
        search.performClick();
        // Two titles match the keyword, and rows 0 and 1 are expected in that order.
        idleUntil(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals("星际穿越", text(row(recycler, 0), R.id.tv_title));
        assertEquals("星际宝贝", text(row(recycler, 1), R.id.tv_title));
        assertEquals("星际宝贝", tapOpensDetail(activity, recycler, 1).getTitle());

        editText.setText("不存在的片名");
        search.performClick();
        idleUntil(() -> "未搜索到相关电影".equals(ShadowToast.getTextOfLatestToast()));
        // A search with no match shows a toast but leaves the previous two rows in place.
        assertEquals(2, recycler.getAdapter().getItemCount());
    }

    /**
     * Builds the film from JSON so the nested rating object is filled the same way the data files
     * fill it: empty cover, rating 9.3, and the given page url.
     */
    private static Intent detailOf(String url) {
        Film film = new Gson().fromJson("{\"title\":\"活着\",\"coverUrl\":\"\",\"rating\":{\"value\":9.3},\"url\":\"" + url + "\"}", Film.class);
        return new Intent().putExtra(FilmDetailActivity.EXTRA_FILM, film);
    }

    @Test
    public void detailReadsTheIntroductionFromTheFilmPage() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves a page whose introduction sits in a span inside the div with id
        // link-report-intra; the detail screen is expected to show that span's text.
        server.createContext("/subject/1/", exchange -> {
            byte[] page = "<html><body><div id=\"link-report-intra\"><span>福贵的一生。</span></div></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // Sends the exact body length before writing. Closing the body stream in
            // try-with-resources completes the exchange.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(page);
            }
        });
        server.start();
        try {
            FilmDetailActivity activity = start(FilmDetailActivity.class,
                    detailOf("http://127.0.0.1:" + server.getAddress().getPort() + "/subject/1/"));
            assertEquals("活着", text(activity.getWindow().getDecorView(), R.id.tv_film_title));
            assertEquals("9.3", text(activity.getWindow().getDecorView(), R.id.tv_score));
            assertEquals(4, ((MaterialRatingBar) activity.findViewById(R.id.rating)).getRating(), 0);
            idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_introduction).equals("福贵的一生。"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Stops the server with no delay even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void detailReportsAnUnreachablePage() throws Exception {
        // Nothing is expected to listen on port 1 on the loopback address, so the page load fails.
        // The loading dialog taken right after start must be hidden once the error toast appears.
        start(FilmDetailActivity.class, detailOf("http://127.0.0.1:1/subject/1/"));
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> "加载电影详情异常".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
}
