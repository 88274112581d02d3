package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the pin field library's underlined pin field (see PinField). */
public class LinePinField extends PinField {

    /**
     * Unlike the library's version, draws no line under each digit.
     */
    public LinePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
