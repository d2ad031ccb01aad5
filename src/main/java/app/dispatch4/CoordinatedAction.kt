/*
 * Generic contract: a suspending run that receives a ReadContext and produces a T.
 */
package app.dispatch4

interface CoordinatedAction<T> {
    suspend fun run(context: ReadContext): T
}
