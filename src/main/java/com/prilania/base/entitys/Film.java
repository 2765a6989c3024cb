/*
 * A film record that Gson fills from the asset JSON by field name, so the field names must match
 * the file's keys, and there are no setters. It and its nested types are Serializable, so a Film
 * can be put in an Intent extra as ClassifyFilmFragment does.
 */
package com.prilania.base.entitys;

import java.io.Serializable;

/**
 * A film as the asset files hold it.
 */
public class Film implements Serializable {

    private String title;
    private String coverUrl;
    private String description;
    private Rating rating;
    private Pic pic;
    private String cardSubtitle;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public Rating getRating() {
        return rating;
    }

    public Pic getPic() {
        return pic;
    }

    public String getCardSubtitle() {
        return cardSubtitle;
    }

    public String getUrl() {
        return url;
    }

    public static class Rating implements Serializable {
        /**
         * A boxed Double, so a missing rating stays null; check for null before unboxing.
         */
        private Double value;

        public Double getValue() {
            return value;
        }
    }

    public static class Pic implements Serializable {
        private String normal;

        public String getNormal() {
            return normal;
        }
    }
}
