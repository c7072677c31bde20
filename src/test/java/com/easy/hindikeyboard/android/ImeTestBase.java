package com.easy.hindikeyboard.android;

import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.easy.hindi.keyboard.R;
import com.easy.hindikeyboard.HindiTextTranslateActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives SoftKeyboard as an editor app would: a focused EditText in HindiTextTranslateActivity,
 * its InputConnection bound to the input method, then startInput and onStartInputView.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ImeTestBase {
    protected ActivityController<HindiTextTranslateActivity> editor;
    protected EditText editText;
    protected InputConnection ic;
    protected SoftKeyboard ime;

    @Before
    public void openEditor() {
        editor = Robolectric.buildActivity(HindiTextTranslateActivity.class).setup();
        editText = editor.get().findViewById(R.id.hindi_text);
        editText.requestFocus();
        editor.windowFocusChanged(true);
        idle();
        ic = editText.onCreateInputConnection(new EditorInfo());
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        InputMethod im = (InputMethod) ime.onCreateInputMethodInterface();
        // The system hands the input method a window token; SDK 35's window context can't
        // attach to a display area here, so the token goes straight to the soft input window.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        im.bindInput(new InputBinding(ic, null, Process.myUid(), Process.myPid()));
    }

    /** Starts input in a field of the given type, imeOptions and editor package. */
    protected EditorInfo startInput(int inputType, int imeOptions, String packageName) {
        EditorInfo ei = new EditorInfo();
        ei.inputType = inputType;
        ei.imeOptions = imeOptions;
        ei.packageName = packageName;
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, ei);
        ime.onStartInputView(ei, false);
        idle();
        return ei;
    }

    protected void type(int... codes) {
        for (int code : codes) {
            ime.onKey(code, null);
        }
        idle();
    }

    protected String text() {
        return editText.getText().toString();
    }

    protected LatinKeyboardView keyboardView() {
        return ime.inputView.findViewById(R.id.keyboard);
    }

    protected Keyboard shown() {
        return keyboardView().getKeyboard();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
