/*
 * Draws a second, smaller hint character on certain keys of a soft keyboard, and makes
 * long-pressing certain keys send a replacement character code instead of the default popup.
 * onDraw lets the framework paint the keys first, then overlays one hint per matched label using a
 * single shared Paint. onLongPress checks the pressed key's primary code against a fixed set and
 * forwards a replacement code to the registered action listener. setSubtypeOnSpaceKey forces a
 * full redraw, so the hints are painted again.
 */
package com.easy.hindikeyboard.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

import com.easy.hindi.keyboard.R;

import java.util.List;

public class LatinKeyboardView extends KeyboardView {
    /**
     * Reused on every draw; its alignment, size and color are set at the start of each onDraw, so
     * values left from a previous pass never matter.
     */
    Paint paint = new Paint();
    /**
     * The two-argument constructor used when the view is inflated from a layout, passing the XML
     * attributes on to KeyboardView.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //do this onDraw to draw 2 text per key
    @Override
    public void onDraw(Canvas canvas){
        // Framework drawing runs first, so the hint text lands on top of the already painted keys
        // rather than under them.
        super.onDraw(canvas);
        // Center alignment makes the x passed to drawText the middle of the text, not its left
        // edge.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDimension(R.dimen.canvasTextSize));

        // The vertical offset from each key's top edge to the hint's baseline, read as whole
        // pixels.
        int y = getResources().getDimensionPixelSize(R.dimen.canvasKeyY);
        
        // A keyboard must already be attached, because its key list is read without a check.
        List<Keyboard.Key> keys = getKeyboard().getKeys();

        // Color is set once for all hints, since nothing inside the loop changes it.
        paint.setColor(getResources().getColor(R.color.white));
        for (Keyboard.Key key : keys) {
            // Keys without a text label, such as icon-only keys, get no hint.
            if(key.label!=null) {
                // Each label is compared as an exact string and the first match wins, so a key
                // shows at most one hint and unlisted labels show none. The hint is centered 10
                // pixels right of the key's center: a key at x=100 with width 80 gets its hint at
                // 100+40+10=150, and its baseline at key.y plus the dimension offset.
                if (key.label.toString().equals("1")){
                	canvas.drawText("१", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("2")){
                    canvas.drawText("२", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("3")){
                    canvas.drawText("३", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("4")){
                    canvas.drawText("४", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("5")){
                    canvas.drawText("५", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("6")){
                    canvas.drawText("६", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("7")){
                    canvas.drawText("७", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("8")){
                    canvas.drawText("८", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("9")){
                    canvas.drawText("९", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("0")){
                    canvas.drawText("०", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("\u0627")){
                	canvas.drawText("\u0622 \u0621", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals(".")){
                	canvas.drawText("...", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("द")){
                	canvas.drawText("ञ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("ड")){
                	canvas.drawText("ध", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("़")){
                	canvas.drawText("्", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("प")){
                	canvas.drawText("फ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("र")){
                	canvas.drawText("ऋ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("क")){
                	canvas.drawText("ख", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("त")){
                	canvas.drawText("थ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("च")){
                	canvas.drawText("छ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("ट")){
                	canvas.drawText("ठ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("ॉ")){
                	canvas.drawText("ढ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("ं")){
                	canvas.drawText("ँ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("न")){
                	canvas.drawText("ङ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("स")){
                	canvas.drawText("ष", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("ॅ")){
                	canvas.drawText("\u0929", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
                else if (key.label.toString().equals("ॐ")) {
                    canvas.drawText("ऱ", key.x + (key.width / 2) + 10, key.y + y, paint);
                }
            }
        }
    }

    // Long press sends the alternate code of the key
    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        // Only the first entry of the key's code array is examined, so that array must be
        // non-empty, and a listener must be registered because each match calls it directly. Every
        // matching branch returns true, which marks the press as handled and keeps the default
        // long-press behavior from running.
        if (popupKey.codes[0]==Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(-100, null);
            return true;
        } else if (popupKey.codes[0]==83 || popupKey.codes[0]==115){
            getOnKeyboardActionListener().onKey(976, null);
            return true;
        } else if (popupKey.codes[0]==49){
            getOnKeyboardActionListener().onKey(2407, null);
            return true;
        } else if (popupKey.codes[0]==50){
            getOnKeyboardActionListener().onKey(2408, null);
            return true;
        } else if (popupKey.codes[0]==51){
            getOnKeyboardActionListener().onKey(2409, null);
            return true;
        } else if (popupKey.codes[0]==52){
            getOnKeyboardActionListener().onKey(2410, null);
            return true;
        } else if (popupKey.codes[0]==53){
            getOnKeyboardActionListener().onKey(2411, null);
            return true;
        } else if (popupKey.codes[0]==54){
            getOnKeyboardActionListener().onKey(2412, null);
            return true;
        } else if (popupKey.codes[0]==55){
            getOnKeyboardActionListener().onKey(2413, null);
            return true;
        } else if (popupKey.codes[0]==56){
            getOnKeyboardActionListener().onKey(2414, null);
            return true;
        } else if (popupKey.codes[0]==57){
            getOnKeyboardActionListener().onKey(2415, null);
            return true;
        } else if (popupKey.codes[0]==48){
            getOnKeyboardActionListener().onKey(2406, null);
            return true;
        } else if (popupKey.codes[0]==2332){
            getOnKeyboardActionListener().onKey(0x0922, null);
            return true;
        } else if (popupKey.codes[0]==2346){
            getOnKeyboardActionListener().onKey(0x092B, null);
            return true;
        } else if (popupKey.codes[0]==2325){
            getOnKeyboardActionListener().onKey(0x0916, null);
            return true;
        } else if (popupKey.codes[0]==2330){
            getOnKeyboardActionListener().onKey(0x091B, null);
            return true;
        } else if (popupKey.codes[0]==2335){
            getOnKeyboardActionListener().onKey(0x0920, null);
            return true;
        } else if (popupKey.codes[0]==2377){
            getOnKeyboardActionListener().onKey(0x0922, null);
            return true;
        } else if (popupKey.codes[0]==46){
            getOnKeyboardActionListener().onKey(63, null);
            return true;
        } else if (popupKey.codes[0]==2384){
            getOnKeyboardActionListener().onKey(0x0931, null);
            return true;
        } else if (popupKey.codes[0]==2373){
            getOnKeyboardActionListener().onKey(0x0929, null);
            return true;
        }
        else {
            // Any key not listed falls back to the framework's long-press handling, such as
            // opening the key's popup keyboard if it has one.
            return super.onLongPress(popupKey);
        }
    }
    // Redraws all keys after a subtype change
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        // The subtype argument is not read; invalidating all keys schedules a full onDraw, which
        // repaints the hint overlay for the current keyboard.
        invalidateAllKeys();
    }
}
