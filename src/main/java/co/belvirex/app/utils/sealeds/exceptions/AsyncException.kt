/*
 * A sealed exception family; FetchFailedException is nested inside it and takes a nullable
 * message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AsyncException(message: String?) : Exception(message) {
    class FetchFailedException(message: String?) : AsyncException(message)
}
