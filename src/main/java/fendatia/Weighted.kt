/*
 * Gives items an integer weight used by weighted picking and shuffling.
 */
package fendatia

interface Weighted {
    val weight: Int
}
