package bramemex

import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles

@u80.d_2
interface BrameMexTextStyleProvider {

    /**
     * The title and the count are styled separately.
     */
    fun getTitle(): TextStyles

    fun getCount(): TextStyles
}
