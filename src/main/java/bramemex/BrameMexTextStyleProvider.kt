/*
 * Supplies the text styles for a title and a count.
 */
package bramemex

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles

interface BrameMexTextStyleProvider {

    fun getTitle(): TextStyles

    fun getCount(): TextStyles
}
