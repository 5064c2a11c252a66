/*
 * A single-method callback that hands one boolean outcome to its implementer.
 */
package com.alterel.widerpay.myutils.listeners

interface ResponseListener {
    fun responseReceived(bool: Boolean)

}
