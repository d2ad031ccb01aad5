/*
 * Stores four optional color ints (branding, background, header, ticket) in one private
 * SharedPreferences file and reads them back with fallbacks. Each setter writes one key and logs
 * an error when the context is null. The branding, header and ticket getters fall back to a color
 * resource when their key is unset, and to a fixed literal when there is no context. The hex and
 * plain helpers both build on getBrandingColor.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.util.Log
import com.dranotix.tickets.R

object TMTicketsBrandingColor {

    private const val BRANDING_COLOR_FILE = "presence_sdk_branding_color_file"
    private const val CUSTOM_BRANDING_COLOR = "custom_branding_color"
    private const val CUSTOM_BACKGROUND_COLOR = "custom_background_color"
    private const val CUSTOM_HEADER_COLOR = "custom_header_color"
    private const val CUSTOM_TICKET_COLOR = "custom_ticket_color"

    private const val TAG = "TMTicketsBrandingColor"
    private const val CONTEXT_TAG = "context is null."
    private const val COLOR_MASK: Int = 0xffffff

    /**
     * Inside the scope block, apply() is the editor's asynchronous commit; the elvis branch runs
     * only when the context is null, so nothing is logged on success.
     */
    fun setBrandingColor(context: Context?, brandingColor: Int) {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.edit()?.apply {
            putInt(CUSTOM_BRANDING_COLOR, brandingColor)
            apply()
        } ?: Log.e(TAG, CONTEXT_TAG)
    }

    fun setBackgroundColor(context: Context?, backgroundColor: Int) {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.edit()?.apply {
            putInt(CUSTOM_BACKGROUND_COLOR, backgroundColor)
            apply()
        } ?: Log.e(TAG, CONTEXT_TAG)
    }

    fun setHeaderColor(context: Context?, headerColor: Int) {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.edit()?.apply {
            putInt(CUSTOM_HEADER_COLOR, headerColor)
            apply()
        } ?: Log.e(TAG, CONTEXT_TAG)
    }

    fun setTicketColor(context: Context?, ticketColor: Int) {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.edit()?.apply {
            putInt(CUSTOM_TICKET_COLOR, ticketColor)
            apply()
        } ?: Log.e(TAG, CONTEXT_TAG)
    }

    @JvmStatic
    fun getBrandingColor(context: Context?): Int {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.let {
            // contains() chooses the fallback, so the getInt default is not reached here; an unset
            // key gives the resource color, and the literal below the block serves only a null
            // context.
            return if (it.contains(CUSTOM_BRANDING_COLOR)) {
                it.getInt(CUSTOM_BRANDING_COLOR, -14735827)
            } else {
                context.getColor(R.color.tickets_black_pearl)
            }
        }
        return -14735827
    }

    fun getBackgroundColor(context: Context?): Int {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.let {
            // There is no contains() check, so an unset key and a null context both return the
            // same literal.
            return it.getInt(CUSTOM_BACKGROUND_COLOR, 0xFFFFFFFF.toInt())
        }
        return 0xFFFFFFFF.toInt()
    }

    fun getHeaderColor(context: Context?): Int {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.let {
            return if (it.contains(CUSTOM_HEADER_COLOR)) {
                it.getInt(CUSTOM_HEADER_COLOR, -14735827)
            } else {
                context.getColor(R.color.tickets_black_pearl)
            }
        }
        return -14735827
    }

    fun getTicketColor(context: Context?): Int {
        context?.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE)?.let {
            return if (it.contains(CUSTOM_TICKET_COLOR)) {
                it.getInt(CUSTOM_TICKET_COLOR, -16618273)
            } else {
                context.getColor(R.color.tickets_tm_brand_blue)
            }
        }
        return -16618273
    }

    fun getHexBrandingColor(context: Context?): String {
        val brandingColor = getBrandingColor(context)
        // Masking keeps only the low 24 bits, so 0x80123456 becomes "#123456"; only an exact 0
        // gives an empty string.
        return if (brandingColor != 0)
            String.format("#%06X", COLOR_MASK and brandingColor)
        else
            ""
    }

    fun getBrandingOrTMColor(context: Context) : Int {
        return getBrandingColor(context)
    }
}
