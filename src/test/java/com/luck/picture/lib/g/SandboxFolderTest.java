/*
 * Checks, under Robolectric, what d.a and d.b return for a temporary directory that holds a photo,
 * a video, a song, a subfolder and an empty file. Before each call, the test puts a SelectorConfig
 * on the shared SelectorProviders queue. It then reads the config's chooseMode again after
 * changing it. Durations come from Robolectric's shadow metadata retriever, keyed by file path.
 * The tearDown step resets the shared providers so a queued config does not reach another test.
 */
package com.luck.picture.lib.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SandboxFolderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SelectorProviders.getInstance().reset();
    }

    /**
     * Creates a 100-byte file with the given modification time and returns its absolute path. When
     * a duration is given, it is registered for that path with the shadow retriever, so a duration
     * read of the file returns it. With no duration, nothing is registered.
     */
    private String media(String name, long lastModified, String duration) throws Exception {
        File file = folder.newFile(name);
        // Writes 100 bytes so the file is not empty, unlike empty.jpg, which newFile leaves at
        // zero bytes.
        Files.write(file.toPath(), new byte[100]);
        file.setLastModified(lastModified);
        if (duration != null) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        }
        return file.getAbsolutePath();
    }

    /**
     * Turns each entry into "name mime duration", for example "clip.mp4 video/mp4 5000", and sorts
     * the strings so the assertion does not depend on the order of the list.
     */
    private static List<String> names(List<LocalMedia> list) {
        List<String> names = new ArrayList<>();
        for (LocalMedia media : list) {
            names.add(media.getFileName() + " " + media.getMimeType() + " " + media.getDuration());
        }
        names.sort(null);
        return names;
    }

    @Test
    public void listsTheMediaFilesOfADirectory() throws Exception {
        String dir = folder.getRoot().getAbsolutePath();
        String photo = media("photo.jpg", 3_000_000L, null);
        media("clip.mp4", 1_000_000L, "5000");
        media("song.mp3", 2_000_000L, "7000");
        // The subfolder and the zero-byte empty.jpg are both absent from the three entries the
        // next assertion expects.
        folder.newFolder("sub");
        folder.newFile("empty.jpg");
        SelectorConfig config = new SelectorConfig();
        config.chooseMode = SelectMimeType.ofAll();
        SelectorProviders.getInstance().addSelectorConfigQueue(config);

        List<LocalMedia> all = d.a(context, dir);
        // photo.jpg is expected with duration 0 because no duration was registered for it.
        assertEquals(List.of("clip.mp4 video/mp4 5000", "photo.jpg image/jpeg 0", "song.mp3 audio/mpeg 7000"), names(all));
        assertEquals(photo, all.stream().filter(m -> m.getFileName().equals("photo.jpg")).findFirst().get().getPath());
        assertEquals(folder.getRoot().getName(), all.get(0).getParentFolderName());

        LocalMediaFolder mediaFolder = d.b(context, dir);
        assertEquals(3, mediaFolder.getFolderTotalNum());
        assertEquals(photo, mediaFolder.getFirstImagePath());
        assertEquals(folder.getRoot().getName(), mediaFolder.getFolderName());

        // Changes the mode on the config object that is already queued, with no new enqueue, and
        // then expects only the image.
        config.chooseMode = SelectMimeType.ofImage();
        assertEquals(List.of("photo.jpg image/jpeg 0"), names(d.a(context, dir)));
        // An empty directory path is expected to give null, not an empty list.
        assertNull(d.a(context, ""));
    }
}
