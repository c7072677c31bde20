/*
 * Implements a soft-keyboard input method that shows one of several layouts (Latin, an alternate
 * Latin layout chosen by the "easy_urdu" preference, symbols, Hindi, numbers, phone) in a
 * LatinKeyboardView and routes each key through onKey. Letters build up in composingText, which is
 * mirrored into the editor as composing text. Separators, close, emoji and suggestion picks commit
 * that text. After most edits, fetchSuggestions runs a background dictionary lookup whose result
 * fills the candidate strip. onInitializeInterface must build the layouts before onCreateInputView
 * and onStartInput use them, and onStartInput re-inflates the themed view and picks a layout from
 * the field's input class.
 */
package com.easy.hindikeyboard.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.easy.hindi.keyboard.R;
import com.easy.hindikeyboard.SettingsActivity;
import com.easy.hindikeyboard.ThemeActivity;
import com.easy.hindikeyboard.database.DictionaryDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoftKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {
    /**
     * Key code that cycles layouts through switchKeyboardMode; it has package visibility, unlike
     * the emoji code.
     */
    static final int KEYCODE_SWITCH_ALPHA_SYMBOL = -101;
    /**
     * Key code that opens the emoji popup; onPress also turns off the key preview for it.
     */
    private static final int KEYCODE_EMOJI = -10000;

    private InputMethodManager inputMethodManager;
    private LatinKeyboardView keyboardView;
    /**
     * Text the user is still composing, shown in the editor through setComposingText; it is
     * emptied on commit, on start and finish of input, and when the cursor leaves the composing
     * region.
     */
    private StringBuilder composingText = new StringBuilder();
    private DictionaryDatabase dictionary;
    /**
     * Filled from the word_separators string resource in onCreate; isWordSeparator treats each
     * character of it as a separator.
     */
    private String wordSeparators;

    /**
     * List shown in the candidate strip; pickSuggestion indexes into it, so it must stay in step
     * with what the candidate view displays.
     */
    private ArrayList<String> suggestions;

    private ActionKeyboard qwertyKeyboard;
    private ActionKeyboard urduKeyboard;
    private ActionKeyboard symbolsKeyboard;
    private ActionKeyboard symbolsShiftKeyboard;
    /**
     * Layout chosen by onStartInput, the Latin toggle key or the Hindi-to-Latin switch; it decides
     * the dictionary language, and it can differ from the view's keyboard because some switches
     * only call setKeyboard.
     */
    private ActionKeyboard currentKeyboard;
    private ActionKeyboard hindiKeyboard;
    private ActionKeyboard hindiShiftKeyboard;
    private ActionKeyboard numbersKeyboard;
    private ActionKeyboard phoneKeyboard;
    private CandidateView candidateView;
    private CompletionInfo[] completions;
    /**
     * True only for text fields with the auto-complete flag while the service is fullscreen;
     * pickSuggestion uses the editor's completions only then.
     */
    private boolean fullscreenMode;
    /**
     * Manual shift toggle; every shift check ORs it with the view's own shift state.
     */
    private boolean shifted;
    private long lastShiftTime;
    /**
     * Theme layouts indexed by the "theme_key" preference, so valid stored values are 0 to 9 and
     * the default 0 picks input_1.
     */
    int[] inputLayouts = {R.layout.input_1, R.layout.input_2, R.layout.input_3, R.layout.input_4, R.layout.input_5,
            R.layout.input_6, R.layout.input_7, R.layout.input_8, R.layout.input_9, R.layout.input_10};
    //Admob
    AdView adView;

    //Prefrence Manager
    SharedPreferences prefs;


    //vibrator
    private Vibrator vibrator;

    /**
     * Rebuilt on every showEmojiPopup call; it stays null until the first one, which is why
     * dismissEmojiPopup checks it.
     */
    private EmojiconsPopup emojiPopup = null;
    public LinearLayout inputView;
    /**
     * Recreated in each onCreateInputView; the settings and theme buttons record their clicks in
     * it.
     */
    private Bundle analyticsBundle;
    private ImageView settingsButton;
    private ImageView themeButton;

    /**
     * Calls adjustKeyWidths(true) on the layout before attaching it to the view; paths that call
     * setKeyboard directly skip this step.
     */
    private void switchKeyboard(ActionKeyboard keyboard) {

        inputMethodManager.shouldOfferSwitchingToNextInputMethod(getWindowToken());

        keyboard.adjustKeyWidths(true);

        keyboardView.setKeyboard(keyboard);
    }


    /**
     * Single-use background lookup: doInBackground queries the dictionary off the UI thread, and
     * onPostExecute runs back on the UI thread to publish the result, so fetchSuggestions creates
     * a new task for each request.
     */
    private class SuggestTask extends AsyncTask<String, Void, ArrayList<String>> {


        @Override
        protected ArrayList<String> doInBackground(String... params) {

            // language is null unless setDictionaryLanguage matched one of the two Latin layouts,
            // for example while the Hindi layout is current, and it is passed to getSuggestions
            // unchanged.
            return dictionary.getSuggestions(params[0], language);
        }

        private String language;

        /**
         * Must run before execute, because doInBackground reads the language field; the comparison
         * is by identity with the built layout objects.
         */
        void setDictionaryLanguage(ActionKeyboard keyboard) {
            if (keyboard == qwertyKeyboard) {
                language = "english";
            } else if (keyboard == urduKeyboard) {
                language = "easy_english";
            }
        }

        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            // Replaces the one-entry list that fetchSuggestions seeded with the typed word, so
            // later picks index the dictionary results.
            suggestions = strings;
            setSuggestions(suggestions, true, true);
        }
    }

    /**
     * With a non-empty composition it seeds suggestions with the typed word and starts a lookup
     * for the whole word. With an empty one it sends a null list to the candidate view, which
     * clears it.
     */
    private void fetchSuggestions() {
        if (composingText.length() > 0) {
            SuggestTask task = new SuggestTask();
            suggestions = new ArrayList<>();
            suggestions.add(composingText.toString());
            task.setDictionaryLanguage(currentKeyboard);
            task.execute(composingText.toString());
        } else {
            setSuggestions(null, false, false);
        }
    }

    /**
     * Changes only qwertyKeyboard's shift key, whatever layout is showing: its label is removed
     * and its icon shows the caps-on or caps-off drawable from either shift flag. The scan stops
     * before the last key and at the first shift key found.
     */
    private void updateShiftKeyIcon() {
        List<Keyboard.Key> keys = qwertyKeyboard.getKeys();
        for (int i = 0; i < keys.size() - 1; i++) {
            Keyboard.Key currentKey = keys.get(i);
            keyboardView.invalidateAllKeys();
            if (currentKey.codes[0] == Keyboard.KEYCODE_SHIFT) {

                currentKey.label = null;

                currentKey.icon = keyboardView.isShifted() || shifted ? getResources().getDrawable(R.drawable.ic_baseline_keyboard_capslock_on_24) : getResources().getDrawable(R.drawable.ic_baseline_keyboard_capslock__24);


                break;
            }
        }
    }

    /**
     * Acts only while the plain Latin layout is showing. The editor's cursor caps mode, for
     * example non-zero at a sentence start when the field asks for sentence caps, can turn shift
     * on even when the manual toggle is off.
     */
    private void updateShiftState(EditorInfo attr) {
        if (attr != null
                && keyboardView != null && qwertyKeyboard == keyboardView.getKeyboard()) {
            int caps = 0;
            EditorInfo ei = getCurrentInputEditorInfo();
            if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                // getCursorCapsMode returns the caps flags that apply at the cursor for the given
                // inputType, and 0 when none apply.
                caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
            }
            keyboardView.setShifted(shifted || caps != 0);

            // Update shift key icon.
            updateShiftKeyIcon();
        }
    }

    /**
     * Flips the manual flag and stamps the time; if the stored time is ahead of the clock, say
     * 5000 against now 3000, it resets to 0 instead.
     */
    private void toggleShift() {
        long now = System.currentTimeMillis();
        shifted = !shifted;
        lastShiftTime = lastShiftTime > now ? 0 : now;
    }

    /**
     * Does nothing when nothing is being composed. Otherwise it commits the whole buffer with the
     * cursor after it, empties the buffer, and clears the candidates through fetchSuggestions.
     */
    private void commitComposing(InputConnection ic) {

        if (this.composingText.length() > 0) {
            ic.commitText(this.composingText, 1);
            this.composingText.setLength(0);
            fetchSuggestions();
        }
    }


    /**
     * Token of the IME window, taken from the service's dialog; null before the dialog or its
     * window exists.
     */
    private IBinder getWindowToken() {
        Dialog dialog = getWindow();
        if (dialog == null) {
            return null;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return null;
        }
        return window.getAttributes().token;
    }

    private String getWordSeparators() {
        return wordSeparators;
    }


    /**
     * There are three cases. For "abc" the buffer becomes "ab" and is shown again. With an empty
     * buffer a DEL key event goes to the editor. With exactly one character the buffer empties and
     * the composing span is replaced. Shift state is re-read afterwards because deleting can move
     * the cursor to a sentence start.
     */
    private void handleBackspace() {

        final int length = composingText.length();

        if (length > 1) {

            composingText.delete(length - 1, length);

            getCurrentInputConnection().setComposingText(this.composingText, 1);
            fetchSuggestions();

        } else if (length <= 0) {
            sendKeyDownUp(KeyEvent.KEYCODE_DEL);

        } else {
            composingText.setLength(0);

            // Committing empty text replaces the composing span with nothing, which removes the
            // last composed character from the editor.
            getCurrentInputConnection().commitText("", 0);
            fetchSuggestions();
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * Uppercases the code when the input view is up and either shift flag is set, for example 97
     * 'a' becomes 65 'A'. Only letters refresh shift state and suggestions; other characters are
     * just appended to the composition.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {


        if (isInputViewShown()) {
            if (keyboardView.isShifted() || shifted) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }
        // Devanagari vowel signs and other combining marks are not letters for Character.isLetter,
        // so they take the else branch and do not trigger a lookup.
        if (isLetterCode(primaryCode)) {

            composingText.append((char) primaryCode);
            getCurrentInputConnection().setComposingText(this.composingText, 1);
            updateShiftState(getCurrentInputEditorInfo());
            fetchSuggestions();

        } else {

            composingText.append((char) primaryCode);
            getCurrentInputConnection().setComposingText(this.composingText, 1);
        }

    }

    /**
     * Commits the pending composition before hiding, so typed text is not left as an abandoned
     * composing span.
     */
    private void handleClose() {
        commitComposing(getCurrentInputConnection());

        requestHideSelf(0);
        keyboardView.closing();
    }

    /**
     * Cycles layouts: Hindi goes to the alternate or plain Latin layout depending on "easy_urdu",
     * either Latin layout goes to Hindi, Hindi-shift goes to Latin, symbols go to phone, and phone
     * goes to Hindi. Any other layout, such as numbers, is left unchanged. Only the Hindi-to-Latin
     * step updates currentKeyboard and clears the manual shift.
     */
    private void switchKeyboardMode() {
        if (keyboardView == null) {
            return;
        }
        Keyboard current = keyboardView.getKeyboard();
        if (current == hindiKeyboard) {
            ActionKeyboard next = prefs.getBoolean("easy_urdu", false) ? urduKeyboard : qwertyKeyboard;
            currentKeyboard = next;
            keyboardView.setKeyboard(next);
            shifted = false;

        } else if (current == qwertyKeyboard || current == urduKeyboard) {
            keyboardView.setKeyboard(hindiKeyboard);
        } else if (current == hindiShiftKeyboard) {
            keyboardView.setKeyboard(qwertyKeyboard);
        } else {
            if (current == symbolsKeyboard || current == symbolsShiftKeyboard) {

                keyboardView.setKeyboard(phoneKeyboard);
            } else if (current == phoneKeyboard) {
                keyboardView.setKeyboard(hindiKeyboard);
            }
        }
    }


    /**
     * On the two Latin layouts it toggles shift in place. On Hindi and symbols it swaps to the
     * paired layout through switchKeyboard. For example, if auto-caps already shifted the view,
     * the first press sets the manual flag to true, so the view stays shifted and the next press
     * clears both.
     */
    private void handleShift() {
        if (keyboardView == null) {
            return;
        }

        Keyboard currentKeyboard = keyboardView.getKeyboard();
        if (qwertyKeyboard == currentKeyboard) {
            // Alphabet keyboard
            toggleShift();
            keyboardView.setShifted(shifted || !keyboardView.isShifted());
        } else if (urduKeyboard == currentKeyboard) {
            toggleShift();
            keyboardView.setShifted(shifted || !keyboardView.isShifted());
        } else if (currentKeyboard == symbolsKeyboard) {
            symbolsKeyboard.setShifted(true);
            switchKeyboard(symbolsShiftKeyboard);
            symbolsShiftKeyboard.setShifted(true);
        } else if (currentKeyboard == hindiKeyboard) {
            symbolsKeyboard.setShifted(true);
            switchKeyboard(hindiShiftKeyboard);
            symbolsShiftKeyboard.setShifted(true);
        } else if (currentKeyboard == hindiShiftKeyboard) {
            symbolsKeyboard.setShifted(true);
            switchKeyboard(hindiKeyboard);
            symbolsShiftKeyboard.setShifted(true);
        } else if (currentKeyboard == symbolsShiftKeyboard) {
            symbolsShiftKeyboard.setShifted(false);
            switchKeyboard(symbolsKeyboard);
            symbolsKeyboard.setShifted(false);
        }


        // Runs after every branch, so the Latin shift icon matches both flags even when another
        // layout is showing.
        updateShiftKeyIcon();
    }

    private boolean isLetterCode(int primaryCode) {
        return Character.isLetter(primaryCode);
    }

    /**
     * Synthesises a full press by sending a down event and then an up event for the same code
     * through the current connection.
     */
    private void sendKeyDownUp(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * A newline becomes an Enter key event, so the editor can run its own action. A digit becomes
     * its key code, for example '7' (55) minus '0' (48) plus KEYCODE_0 gives KEYCODE_7. Anything
     * else is committed as a single char.
     */
    private void sendKey(int primaryCode) {

        switch (primaryCode) {
            case '\n':
                sendKeyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                // Untranslated key code just seems to return the ascii code.
                if (primaryCode >= '0' && primaryCode <= '9') {
                    sendKeyDownUp(primaryCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    getCurrentInputConnection().commitText(
                            String.valueOf((char) primaryCode), 1);
                }
                break;
        }
    }

    /**
     * Shows the candidate strip when there is at least one suggestion or the extract view is up,
     * but never hides it; hiding happens in onFinishInput. The completions parameter shadows the
     * field.
     */
    public void setSuggestions(List<String> suggestions, boolean completions,
                               boolean typedWordValid) {

        if ((suggestions != null && suggestions.size() > 0) || isExtractViewShown()) {

            setCandidatesViewShown(true);
        }

        if (candidateView != null) {
            candidateView.setSuggestions(suggestions, completions, typedWordValid);
        }
    }


    /**
     * Inflates a new popup on each call, sized to the current keyboard view's height and anchored
     * at the bottom of its root view. Does nothing if the inflater service is unavailable.
     */
    public void showEmojiPopup() {

        LayoutInflater inflater = (LayoutInflater) this.getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {

            // Rendering the Popup

            // The popup takes the current height of the keyboard view
            int height = this.keyboardView.getHeight();

            View popUpView = inflater.inflate(R.layout.emoji_listview_layout, null);
            this.emojiPopup = new EmojiconsPopup(popUpView, this);

            // Preparing the size and the position of the popup
            this.emojiPopup.setSizeForSoftKeyboard();
            this.emojiPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
            this.emojiPopup.showAtLocation(this.keyboardView.getRootView(), Gravity.BOTTOM, 0, 0);

            // Handlers
            this.emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {

                @Override
                public void onKeyboardOpen(int height) {

                }

                @Override
                public void onKeyboardClose() {
                    if (emojiPopup.isShowing()) {
                        emojiPopup.dismiss();
                    }

                }
            });

            this.emojiPopup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {

                @Override
                public void onEmojiconClicked(Emojicon emojicon) {

                    // Appending before committing means any pending composition is committed
                    // together with the emoji.
                    composingText.append(emojicon.getEmoji());
                    commitComposing(getCurrentInputConnection());

                }
            });

            this.emojiPopup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {

                @Override
                public void onEmojiconBackspaceClicked(View v) {

                    // Emoji backspace goes through the same three-case composition logic as the
                    // keyboard's delete key.
                    handleBackspace();
                }
            });

        }
    }


    /**
     * Safe to call before any popup exists, because the field is only set by showEmojiPopup.
     */
    public void dismissEmojiPopup() {

        if (this.emojiPopup != null) {
            this.emojiPopup.dismiss();
        }
    }


    /**
     * Sets up only the services and preferences; the layouts are built later in
     * onInitializeInterface, which must run before the input view is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        dictionary = new DictionaryDatabase(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        wordSeparators = getResources().getString(R.string.word_separators);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The candidate view gets a reference to this service so it can reach its public methods.
     */
    @Override
    public View onCreateCandidatesView() {

        candidateView = new CandidateView(this);
        candidateView.setService(this);
        return candidateView;
    }

    /**
     * Inflates the theme chosen by "theme_key", and a stored value outside 0 to 9 would throw. It
     * also loads a banner ad, wires the two toolbar buttons, and starts on the Hindi layout.
     */
    @Override
    public View onCreateInputView() {
        inputView = null;
        keyboardView = null;
        analyticsBundle = new Bundle();
        inputView = (LinearLayout) getLayoutInflater().inflate(inputLayouts[prefs.getInt("theme_key", 0)], null);
        keyboardView = inputView.findViewById(R.id.keyboard);
        keyboardView.setOnKeyboardActionListener(this);
        adView = inputView.findViewById(R.id.adlayout);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Close any open key popup when the keyboard view is touched
        keyboardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {

                    keyboardView.closing();

                }
                return false;
            }
        });

        settingsButton = inputView.findViewById(R.id.btn_settings);
        themeButton = inputView.findViewById(R.id.btn_theme);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftKeyboard.this, SettingsActivity.class);
                // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                analyticsBundle.putString("Setting", "Setting_openKeyboard");

            }
        });
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftKeyboard.this, ThemeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                analyticsBundle.putString("OpenKeyboard_theme", "them_openKeyboard");
            }
        });


        // Initial layout; onStartInput switches again to the layout suited to the field.
        switchKeyboard(hindiKeyboard);
        return inputView;
    }

    /**
     * Drops any composition without committing it, clears the candidates, and resets the language
     * layout to plain Latin for the next field.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        composingText.setLength(0);
        fetchSuggestions();
        setCandidatesViewShown(false);
        currentKeyboard = qwertyKeyboard;
        if (keyboardView != null) {
            keyboardView.closing();

        }

    }

    /**
     * Width used for the last layout build; 0 until the first width check.
     */
    private int lastMaxWidth;

    /**
     * The first call always builds the layouts. Later calls rebuild only when getMaxWidth changed,
     * for example after rotation, because the key geometry depends on the available width.
     */
    @Override
    public void onInitializeInterface() {
        if (qwertyKeyboard != null) {
            // Configuration changes can happen after the keyboard gets recreated,
            // so we need to be able to re-build the keyboards if the available
            // space has changed.
            int displayWidth = getMaxWidth();
            if (displayWidth == lastMaxWidth) {
                return;
            }
            lastMaxWidth = displayWidth;
        }
        qwertyKeyboard = new ActionKeyboard(this, R.xml.qwerty);
        ActionKeyboard qwertyKeyboardShift = new ActionKeyboard(this, R.xml.qwerty_shift);
        urduKeyboard = new ActionKeyboard(this, R.xml.qwerty2);
        symbolsKeyboard = new ActionKeyboard(this, R.xml.symbols);
        symbolsShiftKeyboard = new ActionKeyboard(this, R.xml.symbols_shift);
        hindiKeyboard = new ActionKeyboard(this, R.xml.hindi);
        hindiShiftKeyboard = new ActionKeyboard(this, R.xml.hindi_shift_keyboard_layout);
        numbersKeyboard = new ActionKeyboard(this, R.xml.numbers);
        phoneKeyboard = new ActionKeyboard(this, R.xml.phone);
    }

    /**
     * Gives haptic (45 ms) and click-sound feedback according to preferences, then dispatches the
     * code. The vibrator is looked up again on every key, so toggling the preference takes effect
     * immediately.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        vibrator = prefs.getBoolean("vibration", false) ? ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)) : null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrator != null) {
                vibrator.vibrate(VibrationEffect.createOneShot(45, VibrationEffect.DEFAULT_AMPLITUDE));
            }

        } else {
            if (vibrator != null) {
                vibrator.vibrate(45); // Deprecated in API 26
            }
        }
        if (prefs.getBoolean("sound", false)) {
            AudioManager
                    aManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            aManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
        }

        // Separators first commit the composed word, then send the separator itself, so the word
        // lands before it.
        if (isWordSeparator(primaryCode)) {
            if (composingText.length() > 0) {
                commitComposing(getCurrentInputConnection());

            }
            sendKey(primaryCode);
            updateShiftState(getCurrentInputEditorInfo());
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleBackspace();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {

            handleClose();
            return;
        } else if (primaryCode == KEYCODE_SWITCH_ALPHA_SYMBOL) {
            // Switch to the next keyboard layout.
            switchKeyboardMode();
        } else if (primaryCode == -100) {
            // No action for this key.
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && keyboardView != null) {

            Keyboard current = keyboardView.getKeyboard();
            if (current == symbolsKeyboard || current == symbolsShiftKeyboard) {
                switchKeyboard(hindiKeyboard);
                updateShiftKeyIcon();
            } else {
                switchKeyboard(symbolsKeyboard);
                symbolsKeyboard.setShifted(false);
            }

        } else if (primaryCode == 11109) {
            // Toggles between the two Latin layouts and persists the choice in "easy_urdu", which
            // switchKeyboardMode reads when leaving Hindi; commit() writes synchronously.
            Keyboard keyboard = keyboardView.getKeyboard();

            if (keyboard == qwertyKeyboard) {
                //easy_english_button
                Log.e("TAG", "Clicked");
                currentKeyboard = urduKeyboard;
                prefs.edit().putBoolean("easy_urdu", true).commit();
                keyboardView.setKeyboard(urduKeyboard);
            } else if (keyboard == this.urduKeyboard) {
                currentKeyboard = qwertyKeyboard;
                prefs.edit().putBoolean("easy_urdu", false).commit();
                keyboardView.setKeyboard(qwertyKeyboard);
            }
        } else if (primaryCode == KEYCODE_EMOJI) {
            showEmojiPopup();
        } else if (primaryCode == -10001) {
            //ZWNJ
            composingText.append("\u200C");
            // Fixed-character keys append straight to the composition, without shift handling or a
            // suggestion refresh.
            getCurrentInputConnection().setComposingText(this.composingText, 1);
        } else if (primaryCode == -10002) {
            // Latin small letter x with dot above
            composingText.append("\u1e8b");
            getCurrentInputConnection().setComposingText(this.composingText, 1);
        } else if (primaryCode == -10003) {
            // Latin capital letter X with dot above
            composingText.append("\u1e8A");
            getCurrentInputConnection().setComposingText(this.composingText, 1);
        } else if (primaryCode == 1567) {
            // Arabic question mark
            composingText.append("\u061F");
            getCurrentInputConnection().setComposingText(this.composingText, 1);
        } else {

            // All other codes, including letters from every layout, are treated as typed
            // characters.
            handleCharacter(primaryCode, keyCodes);
        }

    }

    /**
     * Handles hardware keys. Back closes an open keyboard popup on the first press only. Delete
     * edits the composition when there is one. Alt+Space types a fixed word as seven key presses.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0

                        ) {
                    // Let the keyboard view close any open popup first.


                    if (keyboardView != null
                            && keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DEL:
                // Special handling of the delete key: if we currently are
                // composing text for the user, we want to modify that instead
                // of let the application to the delete itself.
                if (composingText.length() > 0) {
                    // Routing through onKey also plays the configured vibration and click
                    // feedback.
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_ENTER:
                // Skips super and reports the event as unhandled, so it passes on to the
                // application.
                return false;

            default:
                // Alt+Space types "android".
                if (keyCode == KeyEvent.KEYCODE_SPACE
                        && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyDownUp(KeyEvent.KEYCODE_A);
                        sendKeyDownUp(KeyEvent.KEYCODE_N);
                        sendKeyDownUp(KeyEvent.KEYCODE_D);
                        sendKeyDownUp(KeyEvent.KEYCODE_R);
                        sendKeyDownUp(KeyEvent.KEYCODE_O);
                        sendKeyDownUp(KeyEvent.KEYCODE_I);
                        sendKeyDownUp(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }

                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Preview is re-enabled on every press and then switched off for function keys and space, so
     * the choice never sticks from the previous key.
     */
    @Override
    public void onPress(int primaryCode) {
        // No key preview for function keys and space
        keyboardView.setPreviewEnabled(true);
        if (primaryCode == Keyboard.KEYCODE_SHIFT ||
                primaryCode == Keyboard.KEYCODE_DELETE ||
                primaryCode == Keyboard.KEYCODE_MODE_CHANGE ||
                primaryCode == KEYCODE_EMOJI ||
                primaryCode == KEYCODE_SWITCH_ALPHA_SYMBOL ||
                primaryCode == ' ') {
            keyboardView.setPreviewEnabled(false);
        }

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    /**
     * Re-creates the input view on each new field so theme changes apply. It hides the ad for a
     * fixed list of app packages, resets the composition, and picks a layout from the field's
     * input class.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);

        setInputView(onCreateInputView());

      /* hide the ad if the input field is in an app in the blacklist */

        String blackList[] = {"com.google.android.youtube",
                "com.google.android.googlequicksearchbox",
                "com.google.android.apps.mapslite",
                "com.android.vending", //Play store
                "com.google.android.gm", //Gmail
                "com.google.android.apps.maps",
                "com.android.chrome"
        };

        // packageName is the package of the app that owns the focused editor.
        if (Arrays.asList(blackList).contains(attribute.packageName)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);

        }

        composingText.setLength(0);
        fetchSuggestions();

        fullscreenMode = false;
        completions = null;


        // Numbers, dates and phone fields get their own layouts; text and every other class get
        // Hindi.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
                // numbers default to the numbers keyboard
                currentKeyboard = numbersKeyboard;
                break;

            case InputType.TYPE_CLASS_DATETIME:
                // dates default to the symbols keyboard
                currentKeyboard = symbolsKeyboard;
                break;

            case InputType.TYPE_CLASS_PHONE:
                // phones default to the phone keyboard
                currentKeyboard = phoneKeyboard;
                break;

            case InputType.TYPE_CLASS_TEXT:
                // This is general text editing.  We will default to the
                // Hindi keyboard.


                currentKeyboard = hindiKeyboard;
                // E-mail, URI and filter fields also use the Hindi keyboard
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                        variation == InputType.TYPE_TEXT_VARIATION_URI ||
                        variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    currentKeyboard = hindiKeyboard;
                }


                // If AUTO_COMPLETE is set, the editor's own completions are used in fullscreen mode.


                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {

                    // Completions are only relevant if the service is actually fullscreen, so the
                    // flag copies isFullscreenMode instead of being set to true.
                    fullscreenMode = isFullscreenMode();
                }
                updateShiftState(attribute);
                break;

            default:
                currentKeyboard = hindiKeyboard;
                updateShiftState(attribute);
                break;
        }

        // Sets the enter key's label or icon from the field's imeOptions, for example Search or
        // Send.
        if (currentKeyboard == hindiKeyboard || currentKeyboard == qwertyKeyboard) {
            currentKeyboard.updateActionKey(getResources(), attribute.imeOptions);
        }

        switchKeyboard(currentKeyboard);


    }

    /**
     * Runs each time the view is shown: closes the emoji popup and any key popup, then labels the
     * space key with the current subtype.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        dismissEmojiPopup();
        keyboardView.closing();
        InputMethodSubtype subType = inputMethodManager.getCurrentInputMethodSubtype();
        keyboardView.setSubtypeOnSpaceKey(subType);
    }

    /**
     * Multi-character key text. The batch edit makes the commit of the pending word and the new
     * text reach the editor as one update.
     */
    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.beginBatchEdit();
        if (composingText.length() > 0) {
            commitComposing(ic);
        }
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * If the cursor moves away from the end of the composing region, the composition is abandoned:
     * the buffer empties and finishComposingText keeps the typed text as plain text. For example,
     * composing "abc" at 10 to 13 keeps working while the cursor is at 13, but a tap at 5 ends it.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);


        if (composingText.length() > 0 && (newSelStart != candidatesEnd
                || newSelEnd != candidatesEnd)) {


            composingText.setLength(0);
            fetchSuggestions();

            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }

        }

    }

    /**
     * Swiping down closes the keyboard the same way the cancel key does.
     */
    @Override
    public void swipeDown() {
        handleClose();
    }

    /**
     * Swiping left acts like the delete key.
     */
    @Override
    public void swipeLeft() {
        handleBackspace();
    }

    @Override
    public void swipeRight() {

    }


    @Override
    public void swipeUp() {

    }

    /**
     * @param keyCode
     * @return true if the key is a word separator or false otherwise
     */
    public boolean isWordSeparator(int keyCode) {
        String separators = getWordSeparators();
        return separators.contains(String.valueOf((char) keyCode));
    }

    /**
     * In fullscreen with editor completions, the completion at index is committed. Otherwise the
     * composition is replaced by the chosen suggestion plus a space and committed. For example,
     * with ["hel","hello"] and index 1 it commits "hello ". The index must be below suggestions'
     * size.
     */
    public void pickSuggestion(int index) {


        Log.e("jdoe", "index: " + index);

        if (fullscreenMode && completions != null &&
                index >= 0 && index < completions.length) {

            CompletionInfo ci = completions[index];
            getCurrentInputConnection().commitCompletion(ci);

            if (candidateView != null) {
                candidateView.clear();
            }

            updateShiftState(getCurrentInputEditorInfo());
        } else if (composingText.length() > 0) {

            composingText.setLength(index);

            composingText= new StringBuilder(suggestions.get(index)+ " ");

            commitComposing(getCurrentInputConnection());
        }


    }


}
