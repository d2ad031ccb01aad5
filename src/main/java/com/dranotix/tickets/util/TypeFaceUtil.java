/*
 * Loads a custom font once into the shared static typeface and applies it to lists of views. When
 * no font is cached, setTypeFace loads it from the first non-null view. A config value of "system"
 * leaves views unchanged. A failed load keeps typeface null, so the next call tries again.
 */
package com.dranotix.tickets.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dranotix.tickets.R;
import com.dranotix.tickets.login.ConfigManager;

import java.util.List;

/**
 * Util class to help with font setting and management.
 */
public class TypeFaceUtil {
    public static final String TAG = TypeFaceUtil.class.getSimpleName();
    public static final String TYPEFACE_AVERTA = "presence_sdk_averta";
    public static final String TYPEFACE_SYSTEM = "system";
    /**
     * Shared by every caller, and null until a load succeeds.
     */
    public static Typeface typeface;

    /**
     * Load a font style to be used.
     */
    public static boolean loadTypeface(View view) {
        ConfigManager configManager = ConfigManager.getInstance(view.getContext());

        String typeStyle = configManager.mTypeFace;

        // Any other value, including null, goes on to load the same font resource. The averta
        // check below only logs.
        if(TYPEFACE_SYSTEM.equalsIgnoreCase(typeStyle)) {
            Log.d(TAG, "typeface specified is system. So no custom type face required.");
            return false;
        }

        if(TYPEFACE_AVERTA.equalsIgnoreCase(typeStyle)) {
            Log.d(TAG, "typeface specified is averta.");
        }

        final int fontResId = R.font.tickets_averta;

        if(fontResId == 0){
            Log.e(TAG, "Invalid resource id value for font typeface.");
            return false;
        }

        // If the resource is not found, typeface keeps its previous value and false is returned.
        try {
            typeface = ResourcesCompat.getFont(view.getContext(), fontResId);
            return true;
        } catch(Resources.NotFoundException nfe) {
            Log.e(TAG, "Failed to load custom font.");
            return false;
        }
    }

    /**
     * Set a new typeface for all UI in the list.
     *
     * @param uiObjList list of UI to set the style on.
     */
    public static void setTypeFace(List<View> uiObjList) {

        if (uiObjList == null || uiObjList.isEmpty()) {
            Log.e(TAG, "UI object list is null or empty.");
            return;
        }

        for (View uiObj : uiObjList) {
            if (uiObj == null) {
                continue;
            }

            // If no font is cached and loading fails, the loop stops for every remaining view, but
            // the list is still cleared below.
            if (typeface == null && !loadTypeface(uiObj)) {
                break;
            }

            if (uiObj instanceof TextView || uiObj instanceof Button) {
                TextView tv = (TextView) uiObj;
                // Keeps the view's current style, such as bold or italic, and uses NORMAL when the
                // view has no typeface yet.
                tv.setTypeface(typeface, tv.getTypeface() == null ? Typeface.NORMAL : tv.getTypeface().getStyle());
            } else if (uiObj instanceof EditText) {
                ((EditText) uiObj).setTypeface(typeface);
            } else if (uiObj instanceof RadioButton) {
                RadioButton rb = (RadioButton) uiObj;
                rb.setTypeface(typeface, rb.getTypeface().getStyle());
            }
        }
        // The caller's list is emptied after every call, including after an early stop.
        uiObjList.clear();
    }
}
