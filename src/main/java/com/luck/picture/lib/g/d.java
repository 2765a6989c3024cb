/*
 * Scans one directory without going into subdirectories and turns each file that passes the
 * current SelectorConfig's filters into a LocalMedia. a does the scan and filtering, reading the
 * shared config from SelectorProviders. b calls a, sorts the result and wraps it in a
 * LocalMediaFolder. The filters run in a fixed order: media kind, MIME whitelist, GIF switch, zero
 * length, duration limits and then the optional query listener. Each check therefore only sees
 * files that passed the earlier ones, and size metadata is read only after the kind, type, GIF and
 * length checks.
 */
package com.luck.picture.lib.g;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.interfaces.OnQueryFilterListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.SortUtils;
import com.luck.picture.lib.utils.ValueOf;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class d {

    public d() {

    }

    /**
     * Returns null for an empty path, but an empty list when the directory is missing or cannot be
     * listed, so callers must handle both.
     */
    public static ArrayList<LocalMedia> a(Context context, String directoryPath) {
        if(TextUtils.isEmpty(directoryPath)){
            return null;
        }
        ArrayList<LocalMedia> result = new ArrayList<LocalMedia>();
        File directory = new File(directoryPath);
        if(!directory.exists()) return result;
        // The filter drops only subdirectories, so hidden and non-media files still reach the MIME
        // checks below.
        File[] files = directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        });
        if(files == null) return result;

        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();

        // One MD5 instance serves the whole loop. digest() resets it after each file, so every id
        // is hashed from that file's path alone.
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            // 理论上不可能
            e1.printStackTrace();
        }


        for (File file : files) {
            String mimeType = MediaUtils.getMimeTypeFromMediaUrl(file.getAbsolutePath());

            // When config.chooseMode selects one media kind, files of any other kind are skipped. Any other
            // config.chooseMode value lets every kind through to the later filters.
            if (config.chooseMode == SelectMimeType.ofImage()) {
                if (!PictureMimeType.isHasImage(mimeType)) {
                    continue;
                }


            } else if (config.chooseMode == SelectMimeType.ofVideo()) {
                if (!PictureMimeType.isHasVideo(mimeType)) {
                    continue;
                }
            } else if (config.chooseMode == SelectMimeType.ofAudio()) {
                if (!PictureMimeType.isHasAudio(mimeType)) {
                    continue;
                }
            }

            // A non-empty config.queryOnlyList works as a whitelist of MIME types. A null or empty list accepts
            // all types.
            if (config.queryOnlyList != null && config.queryOnlyList.size() > 0) {
                if (!config.queryOnlyList.contains(mimeType)) {
                    continue;
                }
            }

            // When isGif is off, GIFs are dropped even in image mode, which otherwise accepts
            // them.
            if (!config.isGif && PictureMimeType.isHasGif(mimeType)) {
                continue;
            }


            String mediaPath = file.getAbsolutePath();
            long mediaId = 0;
            // File.length returns 0 for a missing or unreadable file, so such files are dropped
            // just below along with empty ones.
            long len = file.length();

            //如果长度无效不再添加在result中
            if(len <= 0)continue;

            if(messageDigest != null) {
                messageDigest.update(mediaPath.getBytes());
                // The digest is read as a positive BigInteger, and longValue keeps only its low 64
                // bits, so the id can come out negative.
                mediaId = new BigInteger(1, messageDigest.digest()).longValue();
            }else{
                // Without MD5 the id falls back to the modification time in seconds; for example,
                // 12345 ms becomes 12. Files changed within the same second then share an id.
                mediaId = file.lastModified() / 1000;
            }

            // Every file in the same directory gets the same bucket id, derived from the directory
            // name's hash.
            long bucketId = ValueOf.toLong(directory.getName().hashCode());
            // lastModified is in milliseconds, so dividing by 1000 stores seconds.
            long addDate = file.lastModified() / 1000;
            long duration = 0;
            int width = 0;
            int height = 0;
            // Video and audio get width, height and duration from their own MediaUtils readers.
            // Every other file is read as an image and keeps a duration of 0.
            if (PictureMimeType.isHasVideo(mimeType)) {
                MediaExtraInfo extraInfo = MediaUtils.getVideoSize(context, mediaPath);
                width = extraInfo.getWidth();
                height = extraInfo.getHeight();
                duration = extraInfo.getDuration();
            } else if (PictureMimeType.isHasAudio(mimeType)) {
                MediaExtraInfo extraInfo = MediaUtils.getAudioSize(context, mediaPath);
                width = extraInfo.getWidth();
                height = extraInfo.getHeight();
                duration = extraInfo.getDuration();
            } else {
                MediaExtraInfo extraInfo = MediaUtils.getImageSize(context, mediaPath);
                width = extraInfo.getWidth();
                height = extraInfo.getHeight();
            }


            // 如果是视频或音频,按时长过滤,时长为0的文件也过滤掉
            if (PictureMimeType.isHasVideo(mimeType) || PictureMimeType.isHasAudio(mimeType)) {
                // A limit of 0 disables that bound. Durations are compared in the same unit the
                // MediaExtraInfo metadata reports.
                if (config.filterVideoMinSecond > 0 && duration < config.filterVideoMinSecond) {
                    continue;
                }

                // These video limits apply to audio files as well.
                if (config.filterVideoMaxSecond > 0 && duration > config.filterVideoMaxSecond) {
                    continue;
                }
                if (duration == 0) {
                    continue;
                }
            }




            // chooseModel records the config's mode, not the file's own kind, so every item
            // carries whatever mode the config currently holds.
            LocalMedia image = LocalMedia.create();

            image.setId(mediaId);
            image.setPath(mediaPath);
            // Path and real path are the same absolute file path, because the item comes straight
            // from the file system.
            image.setRealPath(mediaPath);

            image.setFileName(file.getName());
            image.setParentFolderName(directory.getName());
            image.setDuration(duration);
            image.setChooseModel(config.chooseMode);
            image.setMimeType(mimeType);
            image.setWidth(width);
            image.setHeight(height);
            image.setSize(len);
            image.setBucketId(bucketId);
            image.setDateAddedTime(addDate);

            // The listener sees the fully filled item, and returning true drops it. The sandbox
            // path below is therefore set only on items that are kept.
            OnQueryFilterListener listener = config.onQueryFilterListener;
            if(listener != null) {
                if (listener.onFilter(image)) {
                    continue;
                }
            }

            // This path is set only when SdkVersionUtils.isQ() holds, and is null otherwise.
            image.setSandboxPath(SdkVersionUtils.isQ() ? mediaPath : null);
            result.add(image);

        }

        return result;
    }

    /**
     * Builds a folder from the files directly in directoryPath. The folder takes its name, path
     * and cover from the first item after SortUtils.sortLocalMediaAddedTime sorts the list. Returns null when there is nothing
     * to show.
     */
    public static LocalMediaFolder b(Context context, String directoryPath) {
        // A null list from an empty path and an empty list both end in a null folder.
        ArrayList<LocalMedia> list = a(context, directoryPath);
        LocalMediaFolder folder = null;
        if(list != null && list.size() > 0) {
            SortUtils.sortLocalMediaAddedTime(list);
            LocalMedia firstImage = list.get(0);
            folder = new LocalMediaFolder();
            folder.setFolderName(firstImage.getParentFolderName());
            folder.setFirstImagePath(firstImage.getPath());
            folder.setFirstMimeType(firstImage.getMimeType());
            folder.setBucketId(firstImage.getBucketId());
            // The total counts only the files that passed every filter in a.
            folder.setFolderTotalNum(list.size());
            folder.setData(list);
        }
        return folder;
    }





}
