/*
 * Starts HomeActivity under Robolectric and checks its six-tab list. Tapping the first tab starts
 * LatestActivity. Tapping the fifth tab starts ClassifyFilmActivity and passes that tab's title
 * and data file name as extras.
 */
package com.prilania.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.base.ui.HomeActivity;
import com.prilania.base.ui.mime.flim.ClassifyFilmActivity;
import com.prilania.base.ui.mime.flim.LatestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xiaoy.lsrlpwchsjr.wtgy.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsOpenTheirScreens() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(6, recycler.getAdapter().getItemCount());

        TestSupport.row(recycler, 0).performClick();
        Intent latest = shadowOf(activity).getNextStartedActivity();
        assertEquals(LatestActivity.class.getName(), latest.getComponent().getClassName());

        // Row 4 is expected to be the category tab whose data file is film4.json.
        View classify = TestSupport.row(recycler, 4);
        assertEquals("剧情片", TestSupport.text(classify, R.id.tv_title));
        classify.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassifyFilmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("剧情片", intent.getStringExtra(ClassifyFilmActivity.EXTRA_CLASSIFY_NAME));
        assertEquals("film4.json", intent.getStringExtra(ClassifyFilmActivity.EXTRA_FILE_NAME));
    }
}
