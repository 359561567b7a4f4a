/*
 * Keys for agent, phone and merchant user and super properties.
 */
package com.fsn.mixpanel

enum class DishaUserPropertiesConstant(val value: String) {

    Phone("\$phone"),
    AgentId("agent_id"),
    AgentName("agent_name"),
    MerchantId("merchant_id")

}
