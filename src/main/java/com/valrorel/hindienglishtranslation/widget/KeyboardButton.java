/*
 * A Button subclass whose constructors pass straight through to Button. Its int-argument
 * setLayoutParams sizes the button with LinearLayout parameters, then applies the keyboard_btn
 * background and a one-pixel padding on every side.
 */
package com.valrorel.hindienglishtranslation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrorel.hindienglishtranslation.R;

public class KeyboardButton extends Button {
    public KeyboardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardButton(Context context) {
        super(context);
    }

    public void setLayoutParams(int weight, int height) {
        // The first argument becomes the width in pixels, the second the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(weight, height);
        // This resolves to the inherited View.setLayoutParams, because this method is an overload
        // with int arguments, not an override.
        setLayoutParams(params);
        setBackgroundResource(R.drawable.keyboard_btn);
        // Runs after setBackgroundResource, because setting a background can replace the padding
        // with the drawable's own padding.
        setPadding(1,1,1,1);
    }
}
