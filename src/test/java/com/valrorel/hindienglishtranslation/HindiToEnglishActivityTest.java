/*
 * Robolectric tests that start HindiToEnglishActivity from the launch intent and drive it through
 * its views. They cover translation over HTTP, the on-screen Hindi keyboard, voice input, speech
 * output, clipboard and share, the remote config with its other-apps list, and the back-press ad
 * logic. forgetEarlierConfig clears the static config before each test, and start() is called
 * where a screen is needed. idleUntil alternates looper pumping with real sleeps, so replies from
 * network threads can reach main-thread callbacks. Results are read back through Robolectric
 * shadows: toasts, started intents, dialogs, speech and clipboard.
 */
package com.valrorel.hindienglishtranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;
import com.valrorel.hindienglishtranslation.Tools.AppAdOrganizer;
import com.valrorel.hindienglishtranslation.Tools.AppTimeHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The app's jobs, started as Android starts it: the manifest's launcher activity in the manifest's
 * Application. Translation and the app config come from the stand-in server in stubs/, which must
 * be running.
 */
@RunWith(RobolectricTestRunner.class)
public class HindiToEnglishActivityTest {
    private Application app;
    private HindiToEnglishActivity activity;

    @Before
    public void forgetEarlierConfig() {
        // Each test's Application loads the config anew; the static field outlives a test.
        AppTimeHandler.appStructureBase = null;
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() takes the activity through create, start and resume, so every listener is wired
     * before a test taps anything.
     */
    private HindiToEnglishActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activity = (HindiToEnglishActivity) Robolectric.buildActivity(
                HindiToEnglishActivity.class, launch).setup().get();
        return activity;
    }

    /**
     * Runs at most 200 rounds of 50 ms looper time plus 50 ms real sleep, about 10 s in all, then
     * fails with "waited 10 s". The condition is checked before each round, so one that is already
     * true returns at once.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("waited 10 s", condition.getAsBoolean());
    }

    /**
     * performClick runs the click listener synchronously on the test thread, so asserting right
     * after is enough unless the work moved to a background thread.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private EditText input() {
        return activity.findViewById(R.id.edit_english_input);
    }

    private TextView output() {
        return activity.findViewById(R.id.edit_english_output);
    }

    /**
     * Key labels change with the layout shown, so tests read a label to tell which layout is up.
     */
    private String keyLabel(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheScreenWithTheKeyboardHidden() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HindiToEnglishActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(app instanceof AppTimeHandler);
        start();
        assertNotNull(input());
        assertNotNull(output());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.go).getVisibility());
        // The keyboard and its first panel xK1 start INVISIBLE, yet xQ already carries the first
        // letter layout's label.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xKeyBoard).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xK1).getVisibility());
        assertEquals("क", keyLabel(R.id.xQ));
    }

    // Translation

    @Test
    public void goSendsTheHindiAndTheEnglishLandsInTheOutput() throws Exception {
        // The reply is produced on a background thread, so the output stays empty until the task's
        // onPostExecute runs on the looper.
        start();
        input().setText("मेरा नाम राम है");
        tap(R.id.go);
        idleUntil(() -> output().length() > 0);
        // Each word is mapped on its own and in order: मेरा gives my, नाम gives name and है gives
        // is, while राम is kept as typed.
        assertEquals("my name राम is", output().getText().toString());
    }

    @Test
    public void goWithBlankInputAsksForTextAndSendsNothing() throws Exception {
        start();
        // Input of spaces only counts as blank.
        input().setText("   ");
        tap(R.id.go);
        assertEquals("First Enter a Text ", ShadowToast.getTextOfLatestToast());
        // The half-second sleep and the idle give any request that had been started time to land,
        // so an empty output shows that none was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", output().getText().toString());
    }

    // The on-screen Hindi keyboard

    @Test
    public void keyboardTypesTagsSwitchesSetsDeletesAndHides() {
        start();
        // Tapping the input opens the custom keyboard on its first panel.
        tap(R.id.edit_english_input);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xKeyBoard).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xK1).getVisibility());

        // Backspace does nothing until a key has been typed.
        input().setText("अ");
        tap(R.id.xBack);
        assertEquals("अ", input().getText().toString());

        // The typed keys append after the existing अ: xQ gives क, xSpace a space and xS6 इ.
        tap(R.id.xQ);
        tap(R.id.xSpace);
        tap(R.id.xS6);
        assertEquals("अक इ", input().getText().toString());

        // xChange flips between two letter layouts, with xQ showing प in the second. The sequence
        // types प there, flips back and types क.
        tap(R.id.xChange);
        assertEquals("प", keyLabel(R.id.xQ));
        tap(R.id.xQ);
        tap(R.id.xChange);
        assertEquals("क", keyLabel(R.id.xQ));
        tap(R.id.xQ);
        assertEquals("अक इपक", input().getText().toString());

        // xNum shows digits, relabels itself ABC and hides xChange. Leaving digits comes back on
        // the प layout, even though the क layout was showing before.
        tap(R.id.xNum);
        assertEquals("१", keyLabel(R.id.xQ));
        assertEquals("ABC", keyLabel(R.id.xNum));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xChange).getVisibility());
        tap(R.id.xS6);
        tap(R.id.xNum);
        assertEquals("प", keyLabel(R.id.xQ));
        assertEquals("12#", keyLabel(R.id.xNum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xChange).getVisibility());

        // The text is "अक इपक" followed by the digit from xS6. Each tap removes one character,
        // first the digit and then क, leaving "अक इप".
        tap(R.id.xBack);
        tap(R.id.xBack);
        assertEquals("अक इप", input().getText().toString());

        // xDone hides the keyboard. After reopening it, a tap on the fullscreen view hides both
        // the keyboard and its panel.
        tap(R.id.xDone);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xKeyBoard).getVisibility());
        tap(R.id.edit_english_input);
        tap(R.id.fullscreen);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xKeyBoard).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.xK1).getVisibility());
    }

    // Voice input, speech output, share, copy and paste

    private void touchMic(int action) {
        // Builds a touch at (0, 0) stamped with the current uptime and dispatches it to the mic,
        // so its touch handling sees a press or a release as a finger would make.
        View mic = activity.findViewById(R.id.speakiconbtn);
        long now = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void holdingTheMicAsksForThePermissionThenListensInHindi() {
        start();
        // Without RECORD_AUDIO, the first press starts Dexter's permission activity instead of
        // listening.
        touchMic(MotionEvent.ACTION_DOWN);
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), asked.getComponent().getClassName());
        // The user grants it: Dexter's own activity ends the request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(DexterActivity.class, asked).setup();
        touchMic(MotionEvent.ACTION_UP);

        // Once the permission is held, a press clears the old input, sets the hint and starts a
        // SpeechRecognizer in place, so no activity is started.
        input().setText("पुराना");
        touchMic(MotionEvent.ACTION_DOWN);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", input().getText().toString());
        assertEquals("Listening...", input().getHint().toString());
        // The latest recognizer is the one the press created, and its intent asks for Hindi as
        // spoken in India.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent listening = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals("hi-IN", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        touchMic(MotionEvent.ACTION_UP);

        // Results come ranked. Only the first alternative is written to the input, and the second
        // is ignored.
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("नमस्ते दोस्त", "नमस्ते")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("नमस्ते दोस्त", input().getText().toString());
    }

    @Test
    public void speakReadsTheOutputInUsEnglish() {
        start();
        // The activity builds its TextToSpeech during setup. It can only speak after onInit
        // reports SUCCESS, which the next line delivers.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The device's speech engine reports that it is ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // setData fills the output as a finished translation would. speakiconbtn1 speaks the
        // output, not the input, after setting Locale.US on the engine.
        activity.setData("hello friend");
        tap(R.id.speakiconbtn1);
        assertEquals("hello friend", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
    }

    @Test
    public void shareSendsTheOutputThroughAChooserUnlessBlank() {
        start();
        // With the output empty, share only shows the blank-text toast and starts nothing.
        tap(R.id.shareiconbtn1);
        assertEquals("First Enter a Text ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.setData("thanks");
        tap(R.id.shareiconbtn1);
        // The ACTION_SEND intent travels inside a chooser, under EXTRA_INTENT, with the output as
        // EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("thanks", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsInputOrOutputOnTheClipboardUnlessBlank() {
        start();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // copyiconbtn copies the input and copyiconbtn1 copies the output. With the input empty,
        // the clipboard is left without a clip.
        tap(R.id.copyiconbtn);
        assertEquals("First Enter a Text ", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());

        input().setText("पानी");
        tap(R.id.copyiconbtn);
        assertEquals("पानी", clipboard.getText().toString());
        assertEquals(" Copy Successfully", ShadowToast.getTextOfLatestToast());

        activity.setData("water");
        tap(R.id.copyiconbtn1);
        assertEquals("water", clipboard.getText().toString());
    }

    @Test
    public void pastePutsTheClipboardInTheInputOrSaysThereIsNothing() {
        start();
        tap(R.id.pasteiconbtn);
        assertEquals("Nothing to Paste", ShadowToast.getTextOfLatestToast());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip holding only a URI carries no text, so paste shows a second toast instead of
        // writing. Only the toast count is checked, not its wording.
        clipboard.setPrimaryClip(ClipData.newRawUri("image", Uri.parse("content://media/external/images/1")));
        tap(R.id.pasteiconbtn);
        assertEquals(2, ShadowToast.shownToastCount());

        // A plain-text clip lands in the input.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "किताब"));
        tap(R.id.pasteiconbtn);
        assertEquals("किताब", input().getText().toString());
    }

    // The remote app config and the other apps list

    @Test
    public void theServedConfigArrivesWhenTheAppStarts() throws Exception {
        // No activity is needed here, because the Application built for this test has already sent
        // the fetch; pumping the looper delivers the reply.
        idleUntil(() -> AppTimeHandler.appStructureBase != null);
        // The values must match the served config.json: an AdMob interval of 60 s, an Audience
        // Network interval of 30 s, and two other apps in file order.
        assertEquals("ca-app-pub-3940256099942544/1033173712", AppTimeHandler.appStructureBase.getInter_id());
        assertEquals(60, AppTimeHandler.appStructureBase.getAmb_diff_sec());
        assertEquals(30, AppTimeHandler.appStructureBase.getFb_diff_sec());
        assertEquals(2, AppTimeHandler.appStructureBase.getOther_apps().size());
        assertEquals("Voice Notes", AppTimeHandler.appStructureBase.getOther_apps().get(1).getSite_name());
        assertEquals("https://example.org/apps/voicenotes", AppTimeHandler.appStructureBase.getOther_apps().get(1).getSite_id());
    }

    @Test
    public void otherAppsAreListedAndATapOpensTheirSite() throws Exception {
        start();
        RecyclerView list = activity.findViewById(R.id.other_apps);
        // The rows appear only after the config has arrived and the RecyclerView has laid out.
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("English Dictionary", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Tapping a row opens that app's site_id as an ACTION_VIEW URI.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/apps/dictionary", opened.getDataString());
    }

    // Leaving through an interstitial ad

    private SharedPreferences stamps() {
        // The activity keeps its last ad times here in epoch milliseconds: sptimediff for AdMob
        // and fbsptimediff for Audience Network.
        return app.getSharedPreferences("shareddiff", Context.MODE_PRIVATE);
    }

    /**
     * Sends a full down and up pair, as a hardware back key does, so the activity's back handling
     * runs.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void withoutConfigTheBackIconJustCloses() throws Exception {
        start();
        idleUntil(() -> AppTimeHandler.appStructureBase != null);
        // Clearing the field after arrival makes the back icon act as if no config had come: the
        // screen finishes and neither timestamp is written.
        AppTimeHandler.appStructureBase = null;
        tap(R.id.back);
        assertTrue(activity.isFinishing());
        assertFalse(stamps().contains("sptimediff"));
        assertFalse(stamps().contains("fbsptimediff"));
    }

    @Test
    public void pastTheAdMobIntervalWithNoAdLoadedAStampIsSavedALoadStartsAndTheScreenCloses() throws Exception {
        start();
        idleUntil(() -> AppTimeHandler.appStructureBase != null);
        // With no saved stamp the AdMob interval counts as passed, and no AdMob ad is loaded yet.
        // The activity saves the current time, starts a load and finishes, so the stamp is at
        // least before.
        long before = System.currentTimeMillis();
        pressBack();
        assertTrue(stamps().getLong("sptimediff", 0) >= before);
        // isLoading on the shared AppAdOrganizer ad shows the load the activity started.
        assertTrue(AppAdOrganizer.getInstance().getAdMobInstance(app).isLoading());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withinTheAdMobIntervalTheAudienceNetworkAdLoadsBehindAProgressDialog() throws Exception {
        start();
        idleUntil(() -> AppTimeHandler.appStructureBase != null);
        // Five seconds ago: within the AdMob interval of 60 seconds.
        stamps().edit().putLong("sptimediff", System.currentTimeMillis() - 5000).apply();
        // The stamp is 5 s old, inside the 60 s AdMob window, and no fbsptimediff exists yet. The
        // activity therefore tries the Audience Network ad behind a CustomProgressDialog and does
        // not finish yet.
        pressBack();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CustomProgressDialog);
        assertTrue(progress.isShowing());
        assertFalse(activity.isFinishing());

        // No ad service here: the load fails, which saves the stamp and closes the screen.
        idleUntil(() -> activity.isFinishing());
        // The failure path also dismisses the dialog.
        assertTrue(stamps().contains("fbsptimediff"));
        assertFalse(progress.isShowing());
    }

    @Test
    public void withinBothIntervalsTheScreenJustCloses() throws Exception {
        start();
        idleUntil(() -> AppTimeHandler.appStructureBase != null);
        // Both stamps are 5 s old, inside the 60 s and 30 s windows, so back neither shows a
        // dialog nor loads an ad and simply finishes.
        long fiveSecondsAgo = System.currentTimeMillis() - 5000;
        stamps().edit().putLong("sptimediff", fiveSecondsAgo).putLong("fbsptimediff", fiveSecondsAgo).apply();
        pressBack();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }
}
