/*
 * Lets the user enter Hindi text through a custom on-screen Devanagari keyboard, speech
 * recognition or the clipboard, and passes it with the direction "hi-en" to
 * TranslatorBackgroundTaskHindi; setData is the public entry that writes a translation into the
 * output field. The keyboard is 32 KeyboardButton letter keys plus five control keys. The row
 * methods size them from the screen width, and onClick appends each key's tag, which is swapped
 * among three 32-entry string tables. Speak, share and one copy button act on the output, while
 * paste and the other copy button act on the input, and many buttons hide the custom keyboard
 * first. Back, from the system or the back icon, skips the default handling and runs loadAmbAd,
 * which shows an AdMob interstitial or falls through to loadFBAd for a Facebook one. Each path is
 * gated by its own timestamp in the "shareddiff" preferences, and the activity is finished there
 * or from the ad callbacks.
 */
package com.valrorel.hindienglishtranslation;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.valrorel.hindienglishtranslation.Adapter.BeanAdapter;
import com.valrorel.hindienglishtranslation.Tools.AppAdOrganizer;
import com.valrorel.hindienglishtranslation.Tools.AppTimeHandler;
import com.valrorel.hindienglishtranslation.widget.KeyboardButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements OnClickListener so the activity itself receives clicks from every keyboard key;
 * onClick tells the control keys apart by identity and treats any other view as a letter key.
 */
public class HindiToEnglishActivity extends AppCompatActivity implements
        OnClickListener {
    /**
     * Output field; setData is the only place in this class that writes it, and speak, share and
     * the second copy button read it.
     */
    private TextView txtTranslatedText;
    /**
     * Input field for the Hindi source; the custom keyboard, speech results and paste fill it, and
     * the go and first copy buttons read it.
     */
    private EditText txtOriginalText;
    TextToSpeech textToSpeech;
    SpeechRecognizer mSpeechRecognizer;
    ImageView speakiconbtn1, shareiconbtn, copyiconbtn, copyiconbtn1, pastebtn, btngo;
    ClipboardManager clipboardManager;
    RelativeLayout relativeLayout;
    /**
     * Read once when the activity is constructed and compared against HONEYCOMB in the paste
     * handler to choose the clipboard API.
     */
    int sdk = Build.VERSION.SDK_INT;
    ImageView backbtn;
    private ClipboardManager myClipboard;
    private SharedPreferences settings;
    private View v;
    private boolean isEdit = false;
    private boolean isEdit1 = false;

    /**
     * enableKeyboard and disableKeyboard toggle mLayout and mKLayout together, and most buttons
     * hide both before acting.
     */
    private RelativeLayout mLayout;
    private RelativeLayout mKLayout;
    /**
     * Tag values stored on mBChange; onClick compares against them to pick which letter table to
     * load next.
     */
    private String mUpper = "upper";
    private String mLower = "lower";
    /**
     * Default letter table; each of its 32 entries becomes the label and tag of the mB key at the
     * same index, so its length must not exceed mB's 32 slots.
     */
    private String[] sL = {"क", "ख", "ग", "घ", "ङ",
            "च", "छ", "ज", "झ", "ञ", "ट", "ठ", "ड",
            "ढ", "ण", "त", "थ", "द", "ध", "न", "ा",
            "ि", "ी", "ु", "ू", "े", "ै", "ो", "\u0901", "\u0902", "अ", "इ"};
    /**
     * Alternate table loaded by the change key or by leaving symbol mode; it has the same 32-slot,
     * index-for-index mapping onto mB.
     */
    private String[] cL = {"प", "फ", "ब", "भ", "म", "य", "र",
            "ल", "व", "श", "ष", "स", "ह", "व", "ह", "ब", "भ", "य", "फ", "इ", "आ", "ई", "उ", "ऋ", "ए",
            "ऐ", "ओ", "औ", "श्र", "क्ष", "ऊ", "ऋ"};
    /**
     * Digit and symbol table loaded when mNum holds the tag "num"; it also has 32 entries, one per
     * mB key.
     */
    private String[] nS = {"१", "२", "३", "४", "५"
            , "६", "७", "८", "९", "०", "!", ")", "'", "#",
            "$", "%", "&", "*", "?", "/", "+", "-", "@", "(",
            "\"", "_", "=", "]", "[", "<", ">", "|"};

    /**
     * Letter keys filled by setKeys from layout ids; every table loop and row method indexes into
     * this array, so none of them may run before setKeys.
     */
    private KeyboardButton[] mB = new KeyboardButton[32];
    private KeyboardButton mBSpace;
    private KeyboardButton mBdone;
    private KeyboardButton mBack;
    private KeyboardButton mBChange;
    private KeyboardButton mNum;

    /**
     * Recomputed as mWindowWidth / 10 by each row method; for example, a 1080-pixel-wide display
     * gives 108 per key.
     */
    private int keyWidth;
    private int mWindowWidth;
    /**
     * Picks the branch of enableHindiKeyboard: listeners on the custom keys when true, or plain
     * text input with the custom keyboard hidden when false.
     */
    boolean hindiKeyboardEnabled = true;

    @Override
    public void onBackPressed() {
        try {
            loadAmbAd(HindiToEnglishActivity.this);
        } catch (Exception e){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_to_english);


        relativeLayout = findViewById(R.id.fullscreen);

        // Tapping the background closes the custom keyboard.
        relativeLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mLayout.setVisibility(View.INVISIBLE);
                mKLayout.setVisibility(View.INVISIBLE);
            }
        });

        backbtn = findViewById(R.id.back);
        // The back icon takes the same ad route as the system back key.
        backbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // setKeys must run first because it binds mB and the control keys and measures
        // mWindowWidth, which the four row methods divide by ten; together those row methods size
        // all 32 letter keys.
        setKeys();
        setFrow();
        setSrow();
        setTrow();
        setForow();
        // Letters must come before tags: changeSmallLetters leaves mNum tagged "12#", which
        // onClick ignores, and changeSmallTags then replaces that with "num" and tags mBChange as
        // lower.
        changeSmallLetters();
        changeSmallTags();
        // Its try block logs any exception as a warning and lets onCreate continue; the click
        // listener set on txtOriginalText just below is the one that stays in force.
        enableHindiKeyboard();

        mLayout = findViewById(R.id.xK1);
        mKLayout = findViewById(R.id.xKeyBoard);
        txtOriginalText = findViewById(R.id.edit_english_input);
        // Tapping the input field swaps the system keyboard for the custom one: the soft input is
        // hidden first, then both keyboard layouts are made visible.
        txtOriginalText.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                hideDefaultKeyboard();
                enableKeyboard();
            }
        });
        txtTranslatedText = findViewById(R.id.edit_english_output);


        // Sets the process default locale and the base context's resource configuration to Hindi,
        // so resources resolve with the "hi" locale from here on.
        Locale mLocale = new Locale("hi");
        Locale.setDefault(mLocale);
        Configuration mConfiguration = new Configuration();
        mConfiguration.locale = mLocale;
        getBaseContext().getResources().updateConfiguration(mConfiguration,
                getBaseContext().getResources().getDisplayMetrics());

        // The language is set to US English only in the asynchronous init callback; a failed init
        // just shows a toast.
        textToSpeech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            textToSpeech.setLanguage(Locale.US);
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "TTS Initialization failed!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        speakiconbtn1 = findViewById(R.id.speakiconbtn1);
        // Reads the translated text aloud; QUEUE_FLUSH drops whatever was still queued, so
        // repeated taps restart speech instead of stacking it.
        speakiconbtn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayout.setVisibility(View.INVISIBLE);
                mKLayout.setVisibility(View.INVISIBLE);
                String data = txtTranslatedText.getText().toString();

                int speechStatus = textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH,
                        null);

                if (speechStatus == TextToSpeech.ERROR) {
                    mLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The listener below and the touch handler on the mic icon drive this recognizer, and
        // onDestroy releases it.
        mSpeechRecognizer = SpeechRecognizer
                .createSpeechRecognizer(this);

        Intent mSpeechRecognizerIntent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form language model with the language "hi-IN", so recognition expects Hindi
        // speech.
        mSpeechRecognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                "hi-IN");
        RecognitionListener listener = new RecognitionListener() {
            public void onResults(Bundle results) {
                ArrayList<String> voiceResults = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the first hypothesis is used, and it replaces the input text; a null result
                // list leaves the field as it is.
                if (voiceResults != null) {
                    txtOriginalText.setText(voiceResults.get(0));
                }
            }

            // These callbacks, onError included, do nothing, so a failed recognition leaves the
            // "Listening..." hint in the emptied field.
            public void onReadyForSpeech(Bundle params) {
            }

            public void onError(int error) {
            }

            public void onBeginningOfSpeech() {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {

            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {

            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }
        };

        mSpeechRecognizer.setRecognitionListener(listener);

        // Push-to-talk: pressing the icon starts listening and releasing it stops.
        findViewById(R.id.speakiconbtn).setOnTouchListener(
                new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // When RECORD_AUDIO is missing, Dexter asks for it; the request does not
                        // block, so this same touch still goes on to start listening.
                        if (ContextCompat.checkSelfPermission(HindiToEnglishActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            Dexter.withActivity(HindiToEnglishActivity.this)
                                    .withPermission(Manifest.permission.RECORD_AUDIO)
                                    .withListener(new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted(PermissionGrantedResponse response) {
                                        }

                                        @Override
                                        public void onPermissionDenied(PermissionDeniedResponse response) {
                                            response.isPermanentlyDenied();
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                            // Continuing without a custom rationale lets the
                                            // system permission dialog appear.
                                            token.continuePermissionRequest();
                                        }
                                    }).check();
                        }
                        mLayout.setVisibility(View.INVISIBLE);
                        mKLayout.setVisibility(View.INVISIBLE);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mSpeechRecognizer
                                        .startListening(mSpeechRecognizerIntent);
                                // The field is cleared right after listening begins, so the result
                                // from onResults lands in an empty field under the hint.
                                txtOriginalText.setText("");
                                txtOriginalText.setHint("Listening...");
                                break;
                            case MotionEvent.ACTION_UP:
                                mSpeechRecognizer.stopListening();
                                break;
                        }
                        // Returning false does not consume the event, so the view's own touch
                        // handling still runs.
                        return false;
                    }
                });
        shareiconbtn = findViewById(R.id.shareiconbtn1);
        shareiconbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed length also catches whitespace-only output: "  " trims to "" and
                // shows the toast.
                if (txtTranslatedText.getText().toString().trim().length() <= 0) {
                    Toast.makeText(HindiToEnglishActivity.this, "First Enter a Text ", Toast.LENGTH_SHORT).show();
                } else {
                    mLayout.setVisibility(View.INVISIBLE);
                    mKLayout.setVisibility(View.INVISIBLE);
                    String data = txtTranslatedText.getText().toString();


                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, data);
                    // Wraps a plain-text send intent in a chooser titled "Share text via"; the
                    // subject extra is a fixed string.
                    startActivity(Intent.createChooser(sendIntent, "Share text via"));

                }
            }
        });

        pastebtn = findViewById(R.id.pasteiconbtn);
        // Paste replaces the whole input instead of inserting at the cursor.
        pastebtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mLayout.setVisibility(View.INVISIBLE);
                mKLayout.setVisibility(View.INVISIBLE);
                // Below Honeycomb only the legacy text clipboard exists. From Honeycomb on, the
                // first item of the primary clip is read, and an empty clipboard or a clip without
                // text shows a toast instead.
                if (sdk < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboardManager1 = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    txtOriginalText.setText(clipboardManager1.getText().toString());
                } else {
                    android.content.ClipboardManager clipboardManager2 = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    CharSequence clipText = clipboardManager2.hasPrimaryClip() ? clipboardManager2.getPrimaryClip().getItemAt(0).getText() : null;
                    if (clipText != null) {
                        txtOriginalText.setText(clipText.toString());
                    } else {
                        Toast.makeText(getApplicationContext(), "Nothing to Paste", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        copyiconbtn = findViewById(R.id.copyiconbtn);
        copyiconbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txtOriginalText.getText().toString().trim().length() <= 0) {
                    Toast.makeText(HindiToEnglishActivity.this, "First Enter a Text ", Toast.LENGTH_SHORT).show();
                } else {
                    mLayout.setVisibility(View.INVISIBLE);
                    mKLayout.setVisibility(View.INVISIBLE);
                    // Uses the content ClipboardManager's text setter; this button copies the
                    // Hindi input, while copyiconbtn1 below copies the translation.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setText(txtOriginalText.getText());
                    Toast.makeText(getApplicationContext(), " Copy Successfully", Toast.LENGTH_LONG).show();

                }
            }
        });
        copyiconbtn1 = findViewById(R.id.copyiconbtn1);
        copyiconbtn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same blank check as the share button, applied to the translation.
                if (txtTranslatedText.getText().toString().trim().length() <= 0) {
                    Toast.makeText(HindiToEnglishActivity.this, "First Enter a Text ", Toast.LENGTH_SHORT).show();
                } else {
                    mLayout.setVisibility(View.INVISIBLE);
                    mKLayout.setVisibility(View.INVISIBLE);
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setText(txtTranslatedText.getText());
                    Toast.makeText(getApplicationContext(), " Copy Successfully", Toast.LENGTH_LONG).show();

                }
            }
        });


        btngo = findViewById(R.id.go);
        btngo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is refused with a toast; otherwise the untrimmed
                // text is sent with the direction "hi-en".
                if (txtOriginalText.getText().toString().trim().length() <= 0) {
                    Toast.makeText(HindiToEnglishActivity.this, "First Enter a Text ", Toast.LENGTH_SHORT).show();
                } else {
                    mLayout.setVisibility(View.INVISIBLE);
                    mKLayout.setVisibility(View.INVISIBLE);
                    String data = txtOriginalText.getText().toString();
                    translate(data, "hi-en");
                }
            }
        });

        // The other apps of the app config: listed once the config has arrived.
        RecyclerView otherApps = findViewById(R.id.other_apps);
        AppTimeHandler.whenConfigArrives(() -> otherApps.setAdapter(new BeanAdapter(AppTimeHandler.appStructureBase, this)));
    }

    /**
     * Sets this activity as click listener on every key when hindiKeyboardEnabled is true;
     * otherwise it restores plain text input on the field, clears its touch, focus and click
     * listeners, and hides the custom keyboard.
     */
    private void enableHindiKeyboard() {
        if (hindiKeyboardEnabled) {
            try {
                for (int i = 0; i < mB.length; i++) {
                    mB[i].setOnClickListener(this);
                }

                mBSpace.setOnClickListener(this);
                mBdone.setOnClickListener(this);
                mBack.setOnClickListener(this);
                mBChange.setOnClickListener(this);
                mNum.setOnClickListener(this);
                txtOriginalText.setOnTouchListener((View.OnTouchListener) this);
                txtOriginalText.setOnFocusChangeListener((View.OnFocusChangeListener) this);

                txtOriginalText.setOnClickListener(this);

            } catch (Exception e) {
                Log.w(getClass().getName(), e.toString());
            }
        } else {
            txtOriginalText.setInputType(InputType.TYPE_CLASS_TEXT);
            txtOriginalText.setOnTouchListener(null);
            txtOriginalText.setOnFocusChangeListener(null);
            txtOriginalText.setOnClickListener(null);
            disableKeyboard();
        }
    }

    /**
     * Hides both keyboard layouts; the done key and the disabled-keyboard path use it.
     */
    private void disableKeyboard() {
        mLayout.setVisibility(View.INVISIBLE);
        mKLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads sL into the mB tags by index, and resets the change key to lower and mNum to "num",
     * which is the state onClick reads to pick the next table.
     */
    private void changeSmallTags() {
        for (int i = 0; i < sL.length; i++) {
            mB[i].setTag(sL[i]);
        }
        mBChange.setTag(mLower);
        mNum.setTag("num");
    }

    /**
     * Puts sL on the key labels and shows the change key again, which symbol mode hides; the "12#"
     * tag it gives mNum matches no branch in onClick, so changeSmallTags must follow to set "num".
     */
    private void changeSmallLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < sL.length; i++) {
            mB[i].setText(sL[i]);
        }
        mNum.setTag("12#");
    }

    /**
     * Bottom row: space gets four key widths (432 when keyWidth is 108), three letter keys and
     * mNum get one each, and done and change get a fixed 60 by 60 plus their icons.
     */
    private void setForow() {
        keyWidth = mWindowWidth / 10;
        mBSpace.setLayoutParams(keyWidth * 4, 60);
        mB[29].setLayoutParams(keyWidth, 60);
        mB[30].setLayoutParams(keyWidth, 60);
        mB[31].setLayoutParams(keyWidth, 60);
        mNum.setLayoutParams(keyWidth, 60);
        mBdone.setLayoutParams(60, 60);
        mBChange.setLayoutParams(60, 60);
        mBChange.setBackgroundResource(R.drawable.change);
        mBdone.setBackgroundResource(R.drawable.hide_high);
    }

    /**
     * Each row method lists keys by their mB index, so the order here goes by row, not by array
     * position; backspace gets a fixed 60 by 60 and its icon.
     */
    private void setTrow() {
        keyWidth = mWindowWidth / 10;

        mB[25].setLayoutParams(keyWidth, 60);

        mB[23].setLayoutParams(keyWidth, 60);

        mB[2].setLayoutParams(keyWidth, 60);

        mB[21].setLayoutParams(keyWidth, 60);

        mB[1].setLayoutParams(keyWidth, 60);

        mB[13].setLayoutParams(keyWidth, 60);

        mB[12].setLayoutParams(keyWidth, 60);

        mB[27].setLayoutParams(keyWidth, 60);

        mB[28].setLayoutParams(keyWidth, 60);

        mBack.setLayoutParams(60, 60);
        mBack.setBackgroundResource(R.drawable.back_top_layout_hover);

    }

    /**
     * Sizes the second group of letter keys to keyWidth each.
     */
    private void setSrow() {
        keyWidth = mWindowWidth / 10;

        mB[0].setLayoutParams(keyWidth, 60);
        mB[18].setLayoutParams(keyWidth, 60);
        mB[3].setLayoutParams(keyWidth, 60);
        mB[5].setLayoutParams(keyWidth, 60);
        mB[6].setLayoutParams(keyWidth, 60);
        mB[7].setLayoutParams(keyWidth, 60);
        mB[26].setLayoutParams(keyWidth, 60);
        mB[9].setLayoutParams(keyWidth, 60);
        mB[10].setLayoutParams(keyWidth, 60);
        mB[11].setLayoutParams(keyWidth, 60);
        mB[26].setLayoutParams(keyWidth, 60);

    }

    /**
     * Sizes ten letter keys to one tenth of the window width each.
     */
    private void setFrow() {
        keyWidth = mWindowWidth / 10;

        mB[16].setLayoutParams(keyWidth, 60);
        mB[22].setLayoutParams(keyWidth, 60);
        mB[4].setLayoutParams(keyWidth, 60);
        mB[17].setLayoutParams(keyWidth, 60);
        mB[19].setLayoutParams(keyWidth, 60);
        mB[24].setLayoutParams(keyWidth, 60);
        mB[20].setLayoutParams(keyWidth, 60);
        mB[8].setLayoutParams(keyWidth, 60);
        mB[14].setLayoutParams(keyWidth, 60);
        mB[15].setLayoutParams(keyWidth, 60);

    }

    /**
     * Binds mB[0..31] and the five control keys by id, then sets this activity as their click
     * listener; every other keyboard method depends on these references.
     */
    private void setKeys() {

        // The width is in pixels and is read only here, so a rotation after onCreate does not
        // change the key sizes.
        mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();


        mB[0] = findViewById(R.id.xQ);
        mB[1] = findViewById(R.id.xW);
        mB[2] = findViewById(R.id.xE);
        mB[3] = findViewById(R.id.xR);
        mB[4] = findViewById(R.id.xT);
        mB[5] = findViewById(R.id.xY);
        mB[6] = findViewById(R.id.xU);
        mB[7] = findViewById(R.id.xI);
        mB[8] = findViewById(R.id.xO);
        mB[9] = findViewById(R.id.xP);
        mB[10] = findViewById(R.id.xL);
        mB[11] = findViewById(R.id.xA);
        mB[12] = findViewById(R.id.xS);
        mB[13] = findViewById(R.id.xD);
        mB[14] = findViewById(R.id.xF);
        mB[15] = findViewById(R.id.xG);
        mB[16] = findViewById(R.id.xH);
        mB[17] = findViewById(R.id.xJ);
        mB[18] = findViewById(R.id.xK);
        mB[19] = findViewById(R.id.xS1);
        mB[20] = findViewById(R.id.xS2);
        mB[21] = findViewById(R.id.xZ);
        mB[22] = findViewById(R.id.xX);
        mB[23] = findViewById(R.id.xC);
        mB[24] = findViewById(R.id.xV);
        mB[25] = findViewById(R.id.xB);
        mB[26] = findViewById(R.id.xN);
        mB[27] = findViewById(R.id.xM);
        mB[28] = findViewById(R.id.xS3);
        mB[29] = findViewById(R.id.xS4);
        mB[30] = findViewById(R.id.xS5);
        mB[31] = findViewById(R.id.xS6);

        mBSpace = findViewById(R.id.xSpace);
        mBdone = findViewById(R.id.xDone);
        mBChange = findViewById(R.id.xChange);
        mBack = findViewById(R.id.xBack);
        mNum = findViewById(R.id.xNum);

        for (int i = 0; i < mB.length; i++) {
            mB[i].setOnClickListener(this);
        }

        mBSpace.setOnClickListener(this);
        mBdone.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBChange.setOnClickListener(this);
        mNum.setOnClickListener(this);

    }

    /**
     * Shows both keyboard layouts; the input field click calls it after hiding the system
     * keyboard.
     */
    private void enableKeyboard() {

        mLayout.setVisibility(View.VISIBLE);
        mKLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the soft input for the input field's window; flag 0 adds no extra conditions.
     */
    private void hideDefaultKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtOriginalText.getWindowToken(), 0);
    }

    /**
     * Builds the task with this activity and passes the text and the direction code, such as
     * "hi-en" from the go button, as the execute arguments.
     */
    private void translate(String text, String direction) {
        new TranslatorBackgroundTaskHindi(this)
                .execute(text, direction);

    }

    /**
     * Public setter for the output field.
     */
    public void setData(String translation) {
        txtTranslatedText.setText(translation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBChange) {
            // Precondition: mBChange has a tag, as changeSmallTags sets in onCreate, because
            // equals is called on it.
            if (mBChange.getTag().equals(mUpper)) {
                changeSmallLetters();
                changeSmallTags();
            } else if (mBChange.getTag().equals(mLower)) {
                changeCapitalLetters();
                changeCapitalTags();

            }
        } else if (v == mBdone || v == mBack || v == mBChange || v == mNum) {
            if (v == mBdone) {
                disableKeyboard();
            } else if (v == mBack) {
                deleteLastCharacter(v);

            } else if (v == mNum) {
                // A tag other than "num" or "ABC", such as the "12#" that changeSmallLetters alone
                // leaves, makes the mNum key do nothing.
                String tag = (String) mNum.getTag();
                if (tag.equals("num")) {
                    changeSyNuLetters();
                    changeSyNuTags();
                    mBChange.setVisibility(View.INVISIBLE);
                }
                // Leaving symbol mode goes to the cL table, not back to sL, and shows the change
                // key again.
                if (tag.equals("ABC")) {
                    changeCapitalLetters();
                    changeCapitalTags();
                }
            }
        } else {
            // isEdit becomes true on the first character key and is never reset. Until then,
            // the backspace key does nothing even if the field already holds pasted or spoken
            // text.
            isEdit = true;
            addText(v);
        }
    }

    /**
     * Overwrites every mB tag with nS and tags mNum "ABC" so its next press leaves symbol mode.
     */
    private void changeSyNuTags() {
        for (int i = 0; i < nS.length; i++) {
            mB[i].setTag(nS[i]);
        }
        mNum.setTag("ABC");
    }

    /**
     * Labels every key with nS and relabels mNum "ABC"; changeSyNuTags sets the tags separately.
     */
    private void changeSyNuLetters() {
        for (int i = 0; i < nS.length; i++) {
            mB[i].setText(nS[i]);
        }
        mNum.setText("ABC");
    }

    /**
     * Rebuilds the field from all but the last char, so "नमस" becomes "नम", and the append leaves
     * the cursor at the end. Each press removes one char value, so a key whose tag holds several
     * chars, such as श्र, needs that many presses. Nothing happens before the first letter key
     * press or on an empty field.
     */
    private void deleteLastCharacter(View v) {
        if (isEdit) {
            CharSequence text = txtOriginalText.getText();
            if (text != null && text.length() > 0) {

                txtOriginalText.setText("");
                txtOriginalText.append(text.subSequence(0, text.length() - 1));

            }
        }
    }

    /**
     * Appends the pressed key's tag, not its label, at the end of the field whatever the cursor
     * position; a view without a tag adds nothing.
     */
    private void addText(View v) {
        if (isEdit) {
            String tag = (String) v.getTag();

            if (tag != null) {
                txtOriginalText.append(tag);
            }
        }
    }

    /**
     * Tags every mB key with cL and sets mNum back to "num" so its next press opens symbols.
     */
    private void changeCapitalTags() {
        for (int i = 0; i < cL.length; i++) {
            mB[i].setTag(cL[i]);
        }

        mNum.setTag("num");
    }

    /**
     * Labels the keys with cL, shows the change key and tags it upper so the next change press
     * returns to sL, and relabels mNum "12#".
     */
    private void changeCapitalLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < cL.length; i++) {
            mB[i].setText(cL[i]);
        }
        mBChange.setTag(mUpper);
        mNum.setText("12#");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    Context context = this;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The AdMob path is taken only when the config object exists and the time since the
     * "sptimediff" stamp exceeds getAmb_diff_sec seconds. A missing stamp reads as 0, so the first
     * check passes whenever the config is present. Otherwise control falls through to loadFBAd.
     */
    private void loadAmbAd(final Activity activity) {
        // Both ad paths share the "shareddiff" file but use separate keys, so their intervals run
        // independently; for example, a stamp of 1,000,000, a current time of 1,020,000 and
        // getAmb_diff_sec of 30 give a difference of 20,000, which is not over 30,000, so the
        // Facebook path is tried.
        SharedPreferences prefs = getSharedPreferences("shareddiff", MODE_PRIVATE);
        long sptimediff = prefs.getLong("sptimediff", 0);
        long currentTimeDifference = System.currentTimeMillis() - sptimediff;
        if (AppTimeHandler.appStructureBase != null && currentTimeDifference > AppTimeHandler.appStructureBase.getAmb_diff_sec() * 1000) {
            // A loaded interstitial is shown, and the activity finishes only once it closes; the
            // close listener replaces itself with a plain AdListener, starts loading the next ad
            // and stamps the time.
            if (AppAdOrganizer.getInstance().getAdMobInstance(HindiToEnglishActivity.this).isLoaded()) {
                AppAdOrganizer.getInstance().getAdMobInstance(HindiToEnglishActivity.this).setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        try {
                            AppAdOrganizer.getInstance().getAdMobInstance(activity).setAdListener(new AdListener());
                            AppAdOrganizer.getInstance().loadAdMobAd();

                            long currentTime = System.currentTimeMillis();
                            SharedPreferences pedspref = getSharedPreferences("shareddiff", MODE_PRIVATE);
                            SharedPreferences.Editor prefedit = pedspref.edit();
                            prefedit.putLong("sptimediff", currentTime);
                            prefedit.apply();

                            activity.finish();
                        } catch (Exception e) {

                        }
                    }
                });
                AppAdOrganizer.getInstance().getAdMobInstance(HindiToEnglishActivity.this).show();
            } else {
                // With no ad ready, the stamp is still refreshed, so a back press within the
                // interval goes to the Facebook path; a load starts unless one is already running,
                // and the activity finishes without an ad.
                long currentTime = System.currentTimeMillis();
                SharedPreferences pedspref = getSharedPreferences("shareddiff", MODE_PRIVATE);
                SharedPreferences.Editor prefedit = pedspref.edit();
                prefedit.putLong("sptimediff", currentTime);
                prefedit.apply();
                if (!AppAdOrganizer.getInstance().getAdMobInstance(HindiToEnglishActivity.this).isLoading()) {
                    AppAdOrganizer.getInstance().getAdMobInstance(HindiToEnglishActivity.this).setAdListener(new AdListener());
                    AppAdOrganizer.getInstance().loadAdMobAd();
                }
                activity.finish();
            }
        } else {
            // Reached when the config is missing or the AdMob interval has not passed.
            loadFBAd(activity);
        }
    }

    /**
     * Applies the same interval check against "fbsptimediff" and getFb_diff_sec and finishes at
     * once when it fails. Otherwise a non-cancelable progress dialog covers the wait while the ad
     * loads with the listener below, and the dismissed or error callback finishes the activity. An
     * exception anywhere is printed and leaves the activity open.
     */
    private void loadFBAd(final Activity activity) {
        try {
            SharedPreferences prefs = getSharedPreferences("shareddiff", MODE_PRIVATE);
            long sptimediff = prefs.getLong("fbsptimediff", 0);
            long currentTimeDifference = System.currentTimeMillis() - sptimediff;
            if (AppTimeHandler.appStructureBase != null && currentTimeDifference > AppTimeHandler.appStructureBase.getFb_diff_sec() * 1000) {
                final CustomProgressDialog customProgressDialog = new CustomProgressDialog(activity);
                customProgressDialog.setCancelable(false);
                customProgressDialog.show();
                AppAdOrganizer.getInstance().getFbAdInstance(activity).buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // The Facebook time is stamped only after the ad closes, then the activity
                        // finishes; onAdLoaded has already dismissed the dialog.
                        long currentTime = System.currentTimeMillis();
                        SharedPreferences pedspref = getSharedPreferences("shareddiff", MODE_PRIVATE);
                        SharedPreferences.Editor prefedit = pedspref.edit();
                        prefedit.putLong("fbsptimediff", currentTime);
                        prefedit.apply();
                        try {
                            activity.finish();
                        } catch (Exception e) {

                        }
                        // Interstitial dismissed callback
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A load failure also stamps the time, so no new attempt is made until the
                        // interval passes; the activity finishes and the waiting dialog is
                        // dismissed.
                        long currentTime = System.currentTimeMillis();
                        SharedPreferences pedspref = getSharedPreferences("shareddiff", MODE_PRIVATE);
                        SharedPreferences.Editor prefedit = pedspref.edit();
                        prefedit.putLong("fbsptimediff", currentTime);
                        prefedit.apply();
                        activity.finish();
                        // Ad error callback
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The dialog is dismissed and then the ad shown; if either throws, the
                        // exception is swallowed and nothing here finishes the activity.
                        try {
                            customProgressDialog.dismiss();
                            // Interstitial ad is loaded and ready to be displayed
                            AppAdOrganizer.getInstance().getFbAdInstance(activity).show();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                }).build();
                // Starts the load; the callbacks above report the outcome.
                AppAdOrganizer.getInstance().getFbAdInstance(activity).loadAd();
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
