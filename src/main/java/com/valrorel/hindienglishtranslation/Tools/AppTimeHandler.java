/*
 * Starts one asynchronous fetch of the config URL when the process starts and parses a 2xx body
 * with Gson into the static appStructureBase. It then runs the one action registered through
 * whenConfigArrives. An action registered before arrival runs from the response callback, and one
 * registered after runs at once. A failed call, a non-2xx status or an unreadable body only logs,
 * so the field stays null and the action never runs. Nothing retries.
 */
package com.valrorel.hindienglishtranslation.Tools;

import android.app.Application;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valrorel.hindienglishtranslation.R;
import com.valrorel.hindienglishtranslation.datamodel.AppStructureBase;
import com.valrorel.hindienglishtranslation.retrofit.ApiiInterface;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's Application. It loads the remote app config once when the app starts and keeps it in
 * appStructureBase for every screen. The field stays null until the config arrives, and for good
 * when it can't be had.
 */
public class AppTimeHandler extends Application {
    public static AppStructureBase appStructureBase;
    private static Runnable onConfigArrived;

    @Override
    public void onCreate() {
        super.onCreate();
        // The same URL serves two purposes. resolve("/") keeps only its scheme, host and port,
        // giving Retrofit a base URL that ends in a slash, while the full URL is handed to
        // getAppStructure.
        String url = getString(R.string.config_url);
        // Callbacks run on the main thread, so the screen can be updated from them.
        ApiiInterface apiiInterface = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build().create(ApiiInterface.class);
        apiiInterface.getAppStructure(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read whole into a string before mapping. A read error or a
                        // JSON mismatch goes to the catch and leaves the field as it was.
                        appStructureBase = new Gson().fromJson(response.body().string(), AppStructureBase.class);
                        // The action runs only after the field is set, so it can read the config.
                        if (onConfigArrived != null) {
                            onConfigArrived.run();
                        }
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Runs the action now if the config is here, else once it arrives. Only the latest action is
     * kept.
     */
    public static void whenConfigArrives(Runnable action) {
        // The action is stored before the check, so a later registration replaces an earlier one
        // that is still waiting, and that earlier action never runs.
        onConfigArrived = action;
        if (appStructureBase != null) {
            action.run();
        }
    }
}
