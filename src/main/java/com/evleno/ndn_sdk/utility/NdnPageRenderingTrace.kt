/*
 * Collects timestamped start and end markers in a shared list and, when the page load process
 * stops, hands a copy to a listener. Each change is posted as a coroutine on a one-thread
 * executor, so changes run in the order they were posted, off the caller's thread. Exceptions
 * inside those jobs go to the error listener, if one is set.
 */
package com.evleno.ndn_sdk.utility

import com.evleno.ndn_sdk.NdnSDK
import com.evleno.ndn_sdk.ng.utility.NdnNgUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

object NdnPageRenderingTrace {

    /**
     * Shared by all posted jobs; entries stay until the page load process stops or
     * clearTraceLogList runs.
     */
    private val ndnTraceLogList: MutableList<NdnPageLoadTracePojo> = mutableListOf()

    // Single thread so that all log list changes run in order
    private val ndnRenderingTraceExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Lazy, so neither the executor thread nor the scope exists until the first trace or clear
     * call.
     */
    private val ndnRenderingScope: CoroutineScope by lazy {
        CoroutineScope(ndnRenderingTraceExecutor.asCoroutineDispatcher())
    }

    private var ndnTraceLogListener: NdnSDK.NdnPageRenderingTraceLogListener? = null
    private var errorLogListener: NdnSDK.NdnErrorLogger? = null

    fun setErrorListener(listener: NdnSDK.NdnErrorLogger?) {
        errorLogListener = listener
    }

    fun setPageRenderingLogDataListener(listener: NdnSDK.NdnPageRenderingTraceLogListener?) {
        this.ndnTraceLogListener = listener
    }

    fun startTrace(methodName: NdnTraceMethod) {
        ndnRenderingScope.launch {
            try {
                // The name gets a _start suffix, e.g. a method named X gives X_start, paired with
                // X_end from stopTrace.
                ndnTraceLogList.add(
                    NdnPageLoadTracePojo(
                        ndnTraceMethodName = "${methodName.name}_start",
                        logTime = NdnNgUtils.getTimeInDecimalFormat()
                    )
                )
            } catch (ex: Exception) {
                errorLogListener?.ndnErrorLog(Throwable("NdnPageRenderingTrace startTrace fun exception- ${ex.localizedMessage}"))
            }
        }
    }

    fun stopTrace(methodName: NdnTraceMethod) {
        ndnRenderingScope.launch {
            try {
                ndnTraceLogList.add(
                    NdnPageLoadTracePojo(
                        ndnTraceMethodName = "${methodName.name}_end",
                        logTime = NdnNgUtils.getTimeInDecimalFormat()
                    )
                )
                // Only the end of the page load process flushes the list; other stop calls just
                // append their marker.
                if (NdnTraceMethod.NdnPageLoadProcess == methodName) {
                    ndnTraceLogListener?.getNdnPageRenderingTraceLog(getLogList())
                    // Cleared within this same job, once the listener already has its copy.
                    ndnTraceLogList.clear()
                }
            } catch (ex: Exception) {
                errorLogListener?.ndnErrorLog(Throwable("NdnPageRenderingTrace stopTrace fun exception- ${ex.localizedMessage}"))
            }
        }
    }

    /**
     * Returns a copy, so the listener's list is not changed by later additions or by the clear
     * that follows.
     */
    fun getLogList(): List<NdnPageLoadTracePojo> = ndnTraceLogList.toList()

    internal fun clearTraceLogList() {
        ndnRenderingScope.launch {
            try {
                ndnTraceLogList.clear()
            } catch (ex: Exception) {
                errorLogListener?.ndnErrorLog(Throwable("NdnPageRenderingTrace clearTraceLogList fun exception- ${ex.localizedMessage}"))
            }
        }
    }
}
