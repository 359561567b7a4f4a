/*
 * Wraps up to two MixpanelAPI clients behind one process-wide singleton. The main client is always
 * created, and the disha client only when a non-empty disha token is passed. Companion flags gate
 * most calls; the main flag starts on and the disha flag starts off. These flags apply to
 * whichever instance is current. Every method checks its client for null, so disha calls do
 * nothing when that client is absent.
 */
package com.fsn.mixpanel

import android.app.Application
import android.content.Context
import com.fsn.mixpanel.helper.MixPanelSuperPropertyHelper
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

class MixPanelManager private constructor(
    context: Application,
    projectToken: String,
    dishaProjectToken: String,
) {
    private val TAG = MixPanelManager::class.java.simpleName
    private var superStoreMixPanelApi: MixpanelAPI? = null
    private var dishaMixPanelApi: MixpanelAPI? = null

    companion object {
        private const val AGENT_ID = "agent_id"

        /**
         * Written only by the synchronized init overloads, and volatile so that getInstance, which
         * is not synchronized, sees the new manager from any thread.
         */
        @Volatile
        private var instance: MixPanelManager? = null
        private var isMixPanelEnabled = true
        private var isDishaMixPanelEnabled = false

        @JvmStatic
        @Synchronized
        fun init(
            context: Application,
            projectToken: String,
            dishaProjectToken: String
        ): MixPanelManager {
            // Each call builds a new manager and replaces any existing one, so a second init does
            // not return the first instance.
            instance = MixPanelManager(context, projectToken, dishaProjectToken)
            return instance as MixPanelManager
        }

        @JvmStatic
        @Synchronized
        fun init(context: Application, projectToken: String): MixPanelManager {
            // An empty disha token makes the constructor create only the main client.
            instance = MixPanelManager(context, projectToken, "")
            return instance as MixPanelManager
        }

        @JvmStatic
        fun getInstance(): MixPanelManager? {
            // Null until one of the init overloads has run.
            return instance
        }

        @JvmStatic
        fun setIsDishaMixPanelEnabled(isEnabled: Boolean) {
            isDishaMixPanelEnabled = isEnabled
        }

        @JvmStatic
        fun setIsMixPanelEnabled(isEnabled: Boolean) {
            isMixPanelEnabled = isEnabled
        }
    }

    init {
        // An empty token leaves dishaMixPanelApi null, so every disha method below becomes a
        // no-op.
        if (dishaProjectToken.isEmpty()) {
            initMixPanelAPI(context, projectToken)
        } else {
            initMixPanelAPI(context, projectToken, dishaProjectToken)
        }
    }

    private fun initMixPanelAPI(
        context: Context,
        projectToken: String,
    ) {
        superStoreMixPanelApi =
            MixpanelAPI.getInstance(context, projectToken, true)
    }

    private fun initMixPanelAPI(
        context: Context,
        projectToken: String,
        dishaProjectToken: String,
    ) {
        superStoreMixPanelApi =
            MixpanelAPI.getInstance(context, projectToken, true)
        dishaMixPanelApi =
            MixpanelAPI.getInstance(context, dishaProjectToken, false)
    }

    fun getDistinctId(): String {
        // Returns an empty string, not null, when the main flag is off or the client is missing.
        return if (isMixPanelEnabled && superStoreMixPanelApi != null) {
            superStoreMixPanelApi!!.getDistinctId()
        } else {
            ""
        }
    }

    fun identifyDishaPerson(id: String) {
        if (isDishaMixPanelEnabled && dishaMixPanelApi != null) {
            dishaMixPanelApi!!.identify(id)
        }
    }

    /**
     * Unlike most main-client calls, identify ignores isMixPanelEnabled and runs whenever the
     * client exists.
     */
    fun identifyPerson(id: String) {
        if (superStoreMixPanelApi != null) {
            superStoreMixPanelApi!!.identify(id)
        }
    }

    fun registerDishaSuperProperties(propertyJsonObject: JSONObject) {
        if (isDishaMixPanelEnabled && dishaMixPanelApi != null) {
            dishaMixPanelApi!!.registerSuperProperties(propertyJsonObject)
        }
    }

    fun registerSuperProperties(propertyJsonObject: JSONObject) {
        if (isMixPanelEnabled && superStoreMixPanelApi != null) {
            superStoreMixPanelApi!!.registerSuperProperties(propertyJsonObject)
        }
    }

    /**
     * Ignores isMixPanelEnabled and runs whenever the main client exists.
     */
    fun reset() {
        if (superStoreMixPanelApi != null) {
            superStoreMixPanelApi!!.reset()
            // The disha instance is not reset
        }
    }

    fun setDishaUserProperty(keyName: String, value: Any) {
        if (isDishaMixPanelEnabled && dishaMixPanelApi != null) {
            val peopleObject: MixpanelAPI.People? =
                dishaMixPanelApi!!.getPeople()
            if (peopleObject != null) {
                peopleObject.set(keyName, value)
            }
        }
    }

    fun setUserProperty(keyName: String, value: Any) {
        if (isMixPanelEnabled && superStoreMixPanelApi != null) {
            val peopleObject: MixpanelAPI.People? =
                superStoreMixPanelApi!!.getPeople()
            if (peopleObject != null) {
                peopleObject.set(keyName, value)
            }
        }
    }

    fun trackDishaMixPanelEvent(eventName: String, jsonObject: JSONObject) {
        if (isDishaMixPanelEnabled && dishaMixPanelApi != null) {
            dishaMixPanelApi!!.track(eventName, jsonObject)
        }
    }

    fun trackMixPanelEvent(eventName: String, jsonObject: JSONObject) {
        if (isMixPanelEnabled && superStoreMixPanelApi != null) {
            superStoreMixPanelApi!!.track(eventName, jsonObject)
        }
    }

    fun unregisterDishaSuperProperty(propertyName: String) {
        // Runs regardless of isDishaMixPanelEnabled, so a property can be removed while disha
        // tracking is switched off.
        if (dishaMixPanelApi != null)
            dishaMixPanelApi!!.unregisterSuperProperty(propertyName)
    }

    fun unregisterSuperProperty(propertyName: String) {
        // Every name except agent_id goes to MixPanelSuperPropertyHelper first. This happens even
        // when the main client is null or isMixPanelEnabled is off.
        if (propertyName != AGENT_ID) {
            MixPanelSuperPropertyHelper.trackSuperPropertyExpiry(propertyName)
        }
        if (superStoreMixPanelApi != null)
            superStoreMixPanelApi!!.unregisterSuperProperty(propertyName)
    }
}
