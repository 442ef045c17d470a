package com.valdano.top.player.mocks

import com.valdano.top.std.blockcodable.BlockCodable

/**
 * MockMessage is responsible for containing a mock message format
 *
 * @property {MockMessageType} type A mock message type
 * @property {Map<MockMessageTriggerName, Any>} triggers A collection of triggers with properties
 * @property {Map<MockMessageTriggerName, Any>} retriggers A collection of re-triggers with properties
 * @property {IMockMessageData} data A dataset corresponding to mock data type
 */
data class MockMessage<D : IMockMessageData>(
    val type: MockMessageType,
    val triggers: Map<MockMessageTriggerName, Any>,
    val retriggers: Map<MockMessageTriggerName, Any>,
    val data: D
) : BlockCodable {
    /**
     * fromMap never fails on missing or mistyped fields. A missing or non-string type becomes
     * UNKNOWN, absent triggers or retriggers become empty maps, and absent data reaches
     * dataHandler as an empty map, so the handler must accept one. Every unrecognised trigger name
     * becomes the same UNKNOWN key, and mapKeys keeps only the last value, so several unknown
     * triggers collapse into one entry. toMap then writes that key as "unknown", so their original
     * names never round-trip.
     */
    companion object {
        /**
        Desc: Converts map to [ MockMessage ]

        Params:
        - map : A mock message map
        - dataHandler : A data handler function to allow to generate concrete mock data

        Unknown types and trigger names fall back to UNKNOWN.

        Expected map format:
        {
            "type": "type",
            "triggers": {
                "model.contentTime": 0.0
            },
            "retriggers": {
                "model.adTime": 0.0
            },
            "data": {
                ...
            }
        }
        */
        fun <D : IMockMessageData> fromMap(
            map: Map<String, Any>,
            dataHandler: (map: Map<String, Any>) -> D
        ): MockMessage<D>
        =
            MockMessage(
                type = MockMessageType.findByValue((map["type"] as? String) ?: "") ?: MockMessageType.UNKNOWN,
                triggers = (map["triggers"] as? Map<String, Any>)?.mapKeys {
                    (name, _) -> MockMessageTriggerName.findByValue(name) ?: MockMessageTriggerName.UNKNOWN
                } ?: mapOf(),
                retriggers =  (map["retriggers"] as? Map<String, Any>)?.mapKeys {
                    (name, _) -> MockMessageTriggerName.findByValue(name) ?: MockMessageTriggerName.UNKNOWN
                } ?: mapOf(),
                data = dataHandler((map["data"] as? Map<String, Any>) ?: mapOf())
            )
    }

    /**
    Desc: Converts [ MockMessage ] to map

    Returns map in the following format:
    {
        "type": "type",
        "triggers": {
            "model.contentTime": 0.0
        },
        "retriggers": {
            "model.adTime": 0.0
        },
        "data": {
            ...
        }
    }
     */
    fun toMap(): Map<String, Any> =
        mapOf(
            "type" to type.value,
            "triggers" to triggers
                .mapKeys {
                    (name) -> name.value
                },
            "retriggers" to retriggers
                .mapKeys {
                    (name) -> name.value
                },
            "data" to data.toMap()
        )
}
