/*
 * Stand-in for the io.github.xxmd list library, which no registry serves: a small working
 * replacement written from its callers in this project.
 */
package io.github.xxmd;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** History lists kept as JSON in SharedPreferences, one list per key. */
public class HistoryUtil {

    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        String json = context.getSharedPreferences("HistoryUtil", Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
