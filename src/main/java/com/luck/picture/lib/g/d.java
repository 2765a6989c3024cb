package com.luck.picture.lib.g;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.b.e;
import com.luck.picture.lib.b.f;
import com.luck.picture.lib.b.g;
import com.luck.picture.lib.e.w;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.entity.b_2;
import com.luck.picture.lib.l.m;
import com.luck.picture.lib.l.o;
import com.luck.picture.lib.l.p;
import com.luck.picture.lib.l.t;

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
     * Lists the plain files directly inside directoryPath as LocalMedia. Returns null for an empty
     * path, and an empty list when the directory is missing or cannot be listed.
     */
    public static ArrayList<LocalMedia> a(Context context, String directoryPath) {
        if(TextUtils.isEmpty(directoryPath)){
            return null;
        }
        ArrayList<LocalMedia> result = new ArrayList<LocalMedia>();
        File directory = new File(directoryPath);
        if(!directory.exists()) return result;
        // Only files are kept. Subdirectories are not descended into.
        File[] files = directory.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        });
        if(files == null) return result;

        f config = g.c().d();

        MessageDigest messageDigest = null;
        try {
            // MD5 is used only to derive a stable id from the path. If it is unavailable, the id
            // falls back to the modification time in seconds.
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            // 理论上不可能
            e1.printStackTrace();
        }


        for (File file : files) {
            String filePath = file.getAbsolutePath();
            String mimeType = m.i(filePath);

            // When config.a selects one media kind, files of any other kind are skipped. Any other
            // config.a value lets every kind through to the later filters.
            if (config.a == e.c()) {
                if (!com.luck.picture.lib.b.d.h(mimeType)) {
                    continue;
                }


            } else if (config.a == e.d()) {
                if (!com.luck.picture.lib.b.d.i(mimeType)) {
                    continue;
                }
            } else if (config.a == e.b()) {
                if (!com.luck.picture.lib.b.d.d(mimeType)) {
                    continue;
                }
            }

            // A non-empty config.Q works as a whitelist of MIME types. A null or empty Q accepts
            // all types.
            if (config.Q != null && config.Q.size() > 0) {
                if (!config.Q.contains(mimeType)) {
                    continue;
                }
            }

            if (!config.E && com.luck.picture.lib.b.d.f(mimeType)) {
                continue;
            }


            String mediaPath = file.getAbsolutePath();
            long currentMediaTime = 0;
            long len = file.length();

            //如果长度无效不再添加在result中
            if(len <= 0)continue;

            if(messageDigest != null) {
                messageDigest.update(mediaPath.getBytes());
                // The digest is positive (signum 1), but longValue() keeps only its low 64 bits,
                // so the id can still come out negative. digest() resets the MessageDigest, so
                // each path is hashed on its own.
                currentMediaTime = new BigInteger(1, messageDigest.digest()).longValue();
            }else{
                currentMediaTime = file.lastModified() / 1000;
            }

            // Every file in the same directory gets the same id, derived from the directory name's
            // hash.
            long id = t.e(directory.getName().hashCode());
            long addDate = file.lastModified() / 1000;
            long duration = 0;
            int width = 0;
            int height = 0;
            if (com.luck.picture.lib.b.d.i(mimeType)) {
                b_2 b = m.l(context, mediaPath);
                width = b.c();
                height = b.b();
                duration = b.a();
            } else if (com.luck.picture.lib.b.d.d(mimeType)) {
                b_2 b = m.d(context, mediaPath);
                width = b.c();
                height = b.b();
                duration = b.a();
            } else {
                b_2 b = m.f(context, mediaPath);
                width = b.c();
                height = b.b();
            }


            // 如果是视频或音频,按时长过滤,时长为0的文件也过滤掉
            if (com.luck.picture.lib.b.d.i(mimeType) || com.luck.picture.lib.b.d.d(mimeType)) {
                // A limit of 0 disables that bound. Durations are compared in the same unit the
                // b_2 metadata reports.
                if (config.r > 0 && duration < config.r) {
                    continue;
                }

                if (config.q > 0 && duration > config.q) {
                    continue;
                }
                if (duration == 0) {
                    continue;
                }
            }




            LocalMedia image = LocalMedia.a();

            image.b0(currentMediaTime);
            image.i0(mediaPath);
            image.k0(mediaPath);

            image.Z(file.getName());
            image.h0(directory.getName());
            image.X(duration);
            image.N(config.a);
            image.d0(mimeType);
            image.setWidth(width);
            image.setHeight(height);
            image.m0(len);
            image.K(id);
            image.W(addDate);

            w listener = config.k1;
            if(listener != null) {
                // A listener that returns true drops the item before it is added.
                if (listener.a(image)) {
                    continue;
                }
            }

            // This path is set only when o.f() holds, and is null otherwise.
            image.l0(o.f() ? mediaPath : null);
            result.add(image);

        }

        return result;
    }

    /**
     * Builds a folder from the files directly in directoryPath. The folder takes its name, path
     * and cover from the first item after p.d sorts the list. Returns null when there is nothing
     * to show.
     */
    public static LocalMediaFolder b(Context context, String directoryPath) {
        ArrayList<LocalMedia> list = a(context, directoryPath);
        LocalMediaFolder folder = null;
        if(list != null && list.size() > 0) {
            p.d(list);
            LocalMedia firstImage = list.get(0);
            folder = new LocalMediaFolder();
            folder.o(firstImage.s());
            folder.m(firstImage.t());
            folder.n(firstImage.p());
            folder.j(firstImage.e());
            folder.p(list.size());
            folder.l(list);
        }
        return folder;
    }





}
