/*
 * Robolectric tests of the list adapters, each hosted in a fresh AppCompatActivity. Most adapters
 * are placed in a vertical RecyclerView that becomes the content view. The banner adapters are
 * instead bound by hand or through a Banner. Media files are created in a temporary folder, and
 * playback durations are registered with Robolectric's media player by path. Image loads are
 * checked through the Glide target tag on each view, and selection through check box clicks and
 * cover foregrounds.
 */
package com.prilania.base;

import static com.prilania.base.TestSupport.row;
import static com.prilania.base.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prilania.base.adapter.AlbumVideoAdapter;
import com.prilania.base.adapter.BannerFilmAdapter;
import com.prilania.base.adapter.CalendarAdapter;
import com.prilania.base.adapter.CastBannerAdapter;
import com.prilania.base.adapter.CastHistoryAdapter;
import com.prilania.base.adapter.ImageAdapter;
import com.prilania.base.adapter.ImageSelectAdapter;
import com.prilania.base.adapter.LinearFilmAdapter;
import com.prilania.base.adapter.VideoHistoryAdapter;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.prilania.base.entitys.Film;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

@RunWith(RobolectricTestRunner.class)
public class ListPartsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A new activity for each test keeps views and content from leaking between tests.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Each call replaces the activity's content, so an earlier list is detached once the next one
     * is made.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        return recycler;
    }

    /**
     * File size matters: a 2048-byte file is expected to show as "2 KB".
     */
    private String file(String name, int bytes) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[bytes]);
        return file.getAbsolutePath();
    }

    /**
     * Reads the object Glide keeps on a view under its custom view target tag. String.valueOf
     * turns a missing tag into "null", so a missing load fails the contains checks that follow.
     */
    private static String glideModel(View view) {
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /**
     * Every fixture film has the description "简介" and the given score inside a nested rating
     * object.
     */
    private static Film film(String title, double score) {
        return new Gson().fromJson("{\"title\":\"" + title + "\",\"description\":\"简介\",\"rating\":{\"value\":" + score + "}}", Film.class);
    }

    /** Adds a duration for the file to Robolectric's media player. */
    private static void duration(String path, int millis) {
        // The second MediaInfo argument is the preparation delay, kept at 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /**
     * Wraps the click in the pressed state, as a touch would leave it, and clears it afterwards.
     */
    private static void tick(CheckBox checkBox) {
        checkBox.setPressed(true);
        checkBox.performClick();
        checkBox.setPressed(false);
    }

    @Test
    public void filmRowsAndBannersShowTheirFilms() {
        RecyclerView recycler = list(new LinearFilmAdapter(activity, Arrays.asList(film("活着", 9.3)), R.layout.item_card_film));
        View row = row(recycler, 0);
        assertEquals("活着", text(row, R.id.tv_title));
        assertEquals("9.3", text(row, R.id.tv_score));
        // A score of 9.3 is expected to show as exactly 4 stars.
        assertEquals(4, ((MaterialRatingBar) row.findViewById(R.id.rating)).getRating(), 0);

        Banner<Film, BannerFilmAdapter> banner = new Banner<>(activity);
        activity.setContentView(banner);
        banner.setAdapter(new BannerFilmAdapter(Arrays.asList(film("龙猫", 9.2))));
        // Runs the main looper so the banner's posted work finishes and its pages are laid out
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The ViewPager2's first child is its inner RecyclerView, whose row 0 is the first page.
        View page = row((RecyclerView) banner.getViewPager2().getChildAt(0), 0);
        assertEquals("龙猫", text(page, R.id.tv_title));
        assertEquals("简介", text(page, R.id.tv_subtitle));
        TextView score = page.findViewById(R.id.tv_score);
        assertEquals("9.2", score.getText().toString());
        // The score must use a set typeface other than the default.
        assertTrue(score.getTypeface() != null && score.getTypeface() != Typeface.DEFAULT);
    }

    @Test
    public void calendarSelectsOneDayAtATime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, 13);
        List<Date> days = new ArrayList<>();
        // Builds seven consecutive days; row 0 and row 6 are expected to show the first and last
        // weekday labels.
        for (int i = 0; i < 7; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        RecyclerView recycler = list(new CalendarAdapter(days));
        assertEquals("13", text(row(recycler, 0), R.id.tv_num));
        assertEquals("周日", text(row(recycler, 0), R.id.tv_week));
        assertEquals("周六", text(row(recycler, 6), R.id.tv_week));

        row(recycler, 2).performClick();
        // Fetches the row again after the click because the rebind may change the row's view.
        View day = row(recycler, 2);
        assertEquals(Color.WHITE, ((TextView) day.findViewById(R.id.tv_num)).getCurrentTextColor());
        assertEquals(R.mipmap.bg_selected, shadowOf(day.findViewById(R.id.container).getBackground()).getCreatedFromResId());

        // Selecting a second day must restore the first one's normal color and background, so only
        // one day is selected at a time.
        row(recycler, 4).performClick();
        assertEquals(Color.WHITE, ((TextView) row(recycler, 4).findViewById(R.id.tv_week)).getCurrentTextColor());
        day = row(recycler, 2);
        assertEquals(Color.parseColor("#0B2959"), ((TextView) day.findViewById(R.id.tv_num)).getCurrentTextColor());
        assertEquals(R.mipmap.bg_normal, shadowOf(day.findViewById(R.id.container).getBackground()).getCreatedFromResId());
    }

    @Test
    public void localMediaListsShowFilesAndCovers() throws Exception {
        String first = file("first.mp4", 2048);
        String second = file("second.mp4", 10);
        String unreadable = file("unreadable.mp4", 10);
        duration(first, 125000);
        duration(second, 3000);
        List<String> tapped = new ArrayList<>();
        // The adapter reports a tapped row's path to the callback, which here collects paths in
        // tapped.
        RecyclerView recycler = list(new AlbumVideoAdapter(Arrays.asList(first, second, unreadable), tapped::add));
        View row = row(recycler, 0);
        assertEquals("first.mp4", text(row, R.id.tv_name));
        // 2048 bytes shows as "2 KB", and 125000 ms is 125 s, or 2 min 5 s, shown as "02:05".
        assertEquals("2 KB", text(row, R.id.tv_size));
        assertEquals("02:05", text(row, R.id.tv_duration));
        assertEquals("00:03", text(row(recycler, 1), R.id.tv_duration));
        assertEquals("unreadable.mp4", text(row(recycler, 2), R.id.tv_name));
        // A file with no registered duration shows an empty duration, and the row still shows its
        // name.
        assertEquals("", text(row(recycler, 2), R.id.tv_duration));
        // Only the row's touch_more_region is clicked, and it must report that row's path.
        row(recycler, 1).findViewById(R.id.touch_more_region).performClick();
        assertEquals(Arrays.asList(second), tapped);

        recycler = list(new VideoHistoryAdapter(activity, Arrays.asList(first), R.layout.item_video));
        assertTrue(glideModel(row(recycler, 0).findViewById(R.id.iv_cover)).contains(first));

        String image = file("cover.jpg", 10);
        String audio = file("song.mp3", 10);
        // Raw types allow onCreateViewHolder and onBindViewHolder to be called directly without
        // Banner.
        @SuppressWarnings({"rawtypes", "unchecked"})
        BannerAdapter images = new ImageAdapter(Arrays.asList(image));
        RecyclerView.ViewHolder page = images.onCreateViewHolder(recycler, 0);
        images.onBindViewHolder(page, 0);
        assertTrue(glideModel(page.itemView).contains(image));

        CastBannerAdapter cast = new CastBannerAdapter(Arrays.asList(audio, image));
        CastBannerAdapter.ViewHolder castPage = cast.onCreateViewHolder(recycler, 0);
        // Binding the audio path is expected to show the music note bitmap in the rounded cover.
        // Binding the image path is expected to load the image through Glide into the same cover.
        cast.onBindView(castPage, audio, 0, 2);
        ImageView cover = castPage.itemView.findViewById(R.id.iv_cover);
        Bitmap note = ((BitmapDrawable) activity.getDrawable(R.drawable.baseline_music_note_24)).getBitmap();
        assertTrue(((RoundedDrawable) cover.getDrawable()).getSourceBitmap().sameAs(note));
        cast.onBindView(castPage, image, 1, 2);
        assertTrue(glideModel(cover).contains(image));
    }

    @Test
    public void selectableMediaSelectByPathInEditMode() throws Exception {
        String video = file("clip.mp4", 10);
        String image = file("photo.jpg", 10);
        String other = file("other.jpg", 10);
        String unreadable = file("unreadable.mp4", 10);
        String noExtension = file("notes", 10);
        // 61000 ms is expected to show as "01:01".
        duration(video, 61000);
        // Wrapped in an ArrayList so the adapter gets a mutable list.
        CastHistoryAdapter history = new CastHistoryAdapter(new ArrayList<>(Arrays.asList(video, image, other, unreadable, noExtension)));
        RecyclerView recycler = list(history);
        // The unreadable video shows an empty duration. The file with no extension keeps its full
        // name with the duration hidden, and so does the image.
        assertEquals("", text(row(recycler, 3), R.id.tv_duration));
        assertEquals("notes", text(row(recycler, 4), R.id.tv_name));
        assertEquals(View.GONE, row(recycler, 4).findViewById(R.id.tv_duration).getVisibility());
        // Outside edit mode the check box is hidden.
        assertEquals(View.GONE, row(recycler, 0).findViewById(R.id.check_box).getVisibility());
        assertEquals("01:01", text(row(recycler, 0), R.id.tv_duration));
        assertEquals(View.GONE, row(recycler, 1).findViewById(R.id.tv_duration).getVisibility());

        history.setEditable(true);
        tick(row(recycler, 0).findViewById(R.id.check_box));
        tick(row(recycler, 1).findViewById(R.id.check_box));
        // Ticking row 0 twice leaves it unselected with no foreground, while row 1 stays selected
        // with a foreground and a checked box.
        tick(row(recycler, 0).findViewById(R.id.check_box));
        assertNull(((ImageView) row(recycler, 0).findViewById(R.id.iv_cover)).getForeground());
        assertNotNull(((ImageView) row(recycler, 1).findViewById(R.id.iv_cover)).getForeground());
        assertTrue(((CheckBox) row(recycler, 1).findViewById(R.id.check_box)).isChecked());

        ImageSelectAdapter images = new ImageSelectAdapter(Arrays.asList(image, other));
        recycler = list(images);
        images.setEditable(true);
        assertEquals(View.VISIBLE, row(recycler, 0).findViewById(R.id.check_box).getVisibility());
        // Both images can be selected at once, and each selected cover gets a foreground.
        tick(row(recycler, 0).findViewById(R.id.check_box));
        tick(row(recycler, 1).findViewById(R.id.check_box));
        assertNotNull(((ImageView) row(recycler, 0).findViewById(R.id.iv_cover)).getForeground());
        assertNotNull(((ImageView) row(recycler, 1).findViewById(R.id.iv_cover)).getForeground());
    }
}
