/*
 * Holds a configuration that Gson fills from JSON, and exposes it only through getters. Each
 * private field takes the value of the key named in its SerializedName annotation. The
 * configuration carries a list of OtherApps entries, several string ids and links, int and long
 * numeric settings and a live_status flag. Keys absent from the JSON leave Java defaults: null for
 * strings and the list, 0 for numbers and false for the boolean.
 */
package com.valrorel.hindienglishtranslation.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppStructureBase {
    /**
     * Returns the stored list itself, so BeanAdapter reads rows straight from it. The result is
     * null when the JSON has no other_apps key.
     */
    public ArrayList<OtherApps> getOther_apps() {
        return other_apps;
    }

    /**
     * One element of the other_apps JSON array. BeanAdapter shows site_name as text, loads image
     * with Glide, and parses site_id as the URI to open on tap.
     */
    public class OtherApps {
        @SerializedName("site_name")
        private String site_name;
        @SerializedName("image")
        private String image;
        @SerializedName("site_id")
        private String site_id;

        public String getSite_name() {
            return site_name;
        }

        public String getImage() {
            return image;
        }

        public String getSite_id() {
            return site_id;
        }
    }

    @SerializedName("other_apps")
    private ArrayList<OtherApps> other_apps;

    /**
     * Long and int fields take JSON numbers. For example, "amb_diff_sec": 30 gives 30, while a
     * fractional value such as 1.5 makes Gson's parse fail rather than truncate.
     */
    @SerializedName("amb_diff_sec")
    private long amb_diff_sec;
    public long getAmb_diff_sec() {
        return amb_diff_sec;
    }
    public long getFb_diff_sec() {
        return fb_diff_sec;
    }
    public String getInter_id() {
        return inter_id;
    }

    @SerializedName("inter_id")
    private String inter_id;
    @SerializedName("native_id")
    private String native_id;

    public String getFb_inter_id() {
        return fb_inter_id;
    }

    public String getFb_native_banner() {
        return fb_native_banner;
    }

    public String getFb_native_id() {
        return fb_native_id;
    }

    public String getUpdate_dialouge_text() {
        return update_dialouge_text;
    }

    public int getNative_fb_on_Speakactvity() {
        return native_fb_on_Speakactvity;
    }

    public int getNative_google_on_Speakactvity() {
        return native_google_on_Speakactvity;
    }

    @SerializedName("fb_native_id")
    private String fb_native_id;
    @SerializedName("update_dialouge_text")
    private String update_dialouge_text;
    
    /**
     * The blank line after the annotation changes nothing, because the annotation still applies to
     * the next declaration.
     */
    @SerializedName("native_fb_on_Speakactvity")

    private int native_fb_on_Speakactvity;
    @SerializedName("native_google_on_Speakactvity")
    private int native_google_on_Speakactvity;
    @SerializedName("fb_inter_id")
    private String fb_inter_id;
    @SerializedName("fb_native_banner")
    private String fb_native_banner;
    @SerializedName("privacy_link")
    private String privacy_link;
    /**
     * Read as a JSON boolean, so isLive_status returns false both for false and for a missing key.
     */
    @SerializedName("live_status")
    private boolean live_status;

    public String getPrivacy_link() {
        return privacy_link;
    }
    public boolean isLive_status() {
        return live_status;
    }
    public String getExtraapplink() {
        return extraapplink;
    }

    @SerializedName("extraapplink")
    private String extraapplink;
    @SerializedName("native_fb_on_Mainactivity")
    private int native_fb_on_Mainactivity;

    public int getNative_fb_on_Mainactivity() {
        return native_fb_on_Mainactivity;
    }

    public int getNative_google_on_Mainactivity() {
        return native_google_on_Mainactivity;
    }

    public int getNative_fb_on_Speak_hindi_actvity() {
        return native_fb_on_Speak_hindi_actvity;
    }

    public int getNative_google_on_Speak_hindi_actvity() {
        return native_google_on_Speak_hindi_actvity;
    }

    public int getNative_fb_on_Speak_english_actvity() {
        return native_fb_on_Speak_english_actvity;
    }

    public int getNative_google_on_Speak_english_actvity() {
        return native_google_on_Speak_english_actvity;
    }

    @SerializedName("native_google_on_Mainactivity")
    private int native_google_on_Mainactivity;
    @SerializedName("native_fb_on_Speak_hindi_actvity")
    private int native_fb_on_Speak_hindi_actvity;
    @SerializedName("native_google_on_Speak_hindi_actvity")
    private int native_google_on_Speak_hindi_actvity;
    @SerializedName("native_fb_on_Speak_english_actvity")
    private int native_fb_on_Speak_english_actvity;
    @SerializedName("native_google_on_Speak_english_actvity")
    private int native_google_on_Speak_english_actvity;
    @SerializedName("fb_diff_sec")
    private long fb_diff_sec;

    public String getNative_id() {
        return native_id;
    }
    @SerializedName("term_link")
    private String term_link;
    public String getTerm_link() {
        return term_link;
    }
}
