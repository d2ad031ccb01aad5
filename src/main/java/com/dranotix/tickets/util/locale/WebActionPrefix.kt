package com.dranotix.tickets.util.locale

//All account URL starts quoite same but each action have their own prefix.
enum class WebActionPrefix {
    /**
     * On production hosts ORDERS turns "www" into "my" and IOMEDIA turns it into "am". OTHERS
     * keeps "www".
     */
    ORDERS, IOMEDIA, OTHERS
}
