/*
 * Receives either a result or an error string, each tagged with a callCode.
 */
package com.alterel.widerpay.myutils.listeners

interface MyCallBackListener {
    fun onProcessComplete(result: String,callCode:Int)
    fun onErrorOccur(error: String,callCode:Int)
}
