package app.serialization

// The argument is not stored; element always starts at 0.
class IntHolder(i: Int) {
    @JvmField
    var element: Int = 0

    constructor() : this(0)

    /**
     * The label reads IntRef, followed by the identity hash in hexadecimal.
     */
    override fun toString(): String {
        return "IntRef(element = " + element + ")@" + hashCode().toString(16)
    }
}
