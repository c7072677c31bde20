/*
 * Extends the framework keyboard so that, while the layout XML is parsed, it keeps the enter,
 * mode-change and symbol/alphabet switch keys in fields. For the last two it also keeps an
 * untouched copy to use as a template. The input method then calls updateActionKey to relabel the
 * enter key and adjustKeyWidths to resize the mode and language keys. Both depend on the keys
 * captured during construction.
 */
package com.easy.hindikeyboard.android;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.view.inputmethod.EditorInfo;

import com.easy.hindi.keyboard.R;

class ActionKeyboard extends Keyboard {
	private Key modeKey;
	private Key modeKeyTemplate;
	private Key enterKey;
	private Key languageKey;
	private Key languageKeyTemplate;

	ActionKeyboard(Context context, int layoutTemplateResId) {
		super(context, layoutTemplateResId);
	}


	void updateActionKey(Resources res, int imeOptions) {
		if (enterKey == null) return;
		// Masking keeps the action bits plus the no-enter-action flag, so when that flag is set
		// the value matches no case and the default return icon is used.
		int actionId = imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		switch (actionId) {
			// Go, Next and Send show a text label and clear the icons; Search and the default show
			// an icon and clear the label.
			case EditorInfo.IME_ACTION_GO:
				enterKey.iconPreview = null;
				enterKey.icon = null;
				enterKey.label = res.getText(R.string.label_go_key);
				break;
			case EditorInfo.IME_ACTION_NEXT:
				enterKey.iconPreview = null;
				enterKey.icon = null;
				enterKey.label = res.getText(R.string.label_next_key);
				break;
			case EditorInfo.IME_ACTION_SEARCH:
				enterKey.icon = res.getDrawable(R.drawable.ic_baseline_search_24);
				enterKey.label = null;
				break;
			case EditorInfo.IME_ACTION_SEND:
				enterKey.iconPreview = null;
				enterKey.icon = null;
				enterKey.label = res.getText(R.string.label_send_key);
				break;
			default:
				enterKey.icon = res.getDrawable(R.drawable.ic_baseline_keyboard_return_24);
				enterKey.label = null;
				break;
		}
	}

	// When compact, the language key keeps the template's size and icon; otherwise
	// the mode key takes over the language key's width and the language key is hidden.
	void adjustKeyWidths(boolean isCompact) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			if (isCompact) {
				modeKey.width = modeKeyTemplate.width;
				languageKey.width = languageKeyTemplate.width;
				languageKey.icon = languageKeyTemplate.icon;
				languageKey.iconPreview = languageKeyTemplate.iconPreview;
				return;
			}
		} else if (isCompact) {
			modeKey = modeKeyTemplate;
			languageKey = languageKeyTemplate;
			return;
		}
		// Example: template widths 100 and 80 give the mode key 180 and leave a zero-width
		// language key with no icon.
		modeKey.width = modeKeyTemplate.width + languageKeyTemplate.width;
		languageKey.width = 0;
		languageKey.icon = null;
		languageKey.iconPreview = null;
	}

	@Override
	protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
		Key key =  new ActionKey(res, parent, x, y, parser);
		switch (key.codes[0]) {
			case '\n':
				enterKey = key;
				break;
			case ' ':
				break;
			case KEYCODE_MODE_CHANGE:
				modeKey = key;
				// A second key is parsed from the same parser position as a template, so the
				// original width and icons survive later edits to the live key.
				modeKeyTemplate = new ActionKey(res, parent, x, y, parser);
				break;
			case SoftKeyboard.KEYCODE_SWITCH_ALPHA_SYMBOL:
				languageKey = key;
				languageKeyTemplate = new ActionKey(res, parent, x, y, parser);
				break;
		}
		return key;
	}

	private static class ActionKey extends Key {

		ActionKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
			super(res, parent, x, y, parser);
		}


		/**
		 * A touch at y is tested as y - 10, so the cancel key reacts to touches up to 10 pixels
		 * below its drawn bounds.
		 */
		@Override
		public boolean isInside(int x, int y) {
			// The cancel key's touch area is shifted up by 10 pixels
			return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
		}

	}
}
