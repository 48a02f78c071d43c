/*
 * Runs one GET on AsyncTask's background thread and hands the body to the activity on the main
 * thread. execute must get the text first and the direction second. Both are URL-encoded as query
 * parameters onto translate_url from resources. A non-2xx status and an I/O error both become
 * null, which onPostExecute drops.
 */
package com.valrorel.hindienglishtranslation;

import android.os.AsyncTask;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the text and the direction ("hi-en") to the translation server in the background, and hands
 * the translation to the activity's output. When the server can't be reached the output stays as
 * it was.
 */
public class TranslatorBackgroundTaskHindi extends AsyncTask<String, Void, String> {
    private final HindiToEnglishActivity activity;
    private final String url;

    public TranslatorBackgroundTaskHindi(HindiToEnglishActivity activity) {
        this.activity = activity;
        this.url = activity.getString(R.string.translate_url);
    }

    @Override
    protected String doInBackground(String... params) {
        HttpUrl request = HttpUrl.get(url).newBuilder()
                .addQueryParameter("text", params[0])
                .addQueryParameter("lang", params[1])
                .build();
        // try-with-resources closes the response, and with it the connection, even when reading
        // the body throws.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(request).build()).execute()) {
            return response.isSuccessful() ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            activity.setData(result);
        }
    }
}
