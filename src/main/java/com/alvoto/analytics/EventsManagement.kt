/*
 * Persists analytics events in SharedPreferences through the context taken from PJGlobalContext
 * when this object is first used. Events build up as a Gson JSON array under EVENTS_COLLECTION in
 * EVENTS_PREF: passEventObjectToDataSet reads the list, appends one event and rewrites the whole
 * array, and clearEventsData empties that file. A second file holds one in-progress event as a
 * JSON string, and a third holds an id set from the current time. Most methods dereference the
 * context with !!, so they throw if it was null at initialization.
 */
package com.alvoto.analytics

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.alvoto.analytics.models.PJGlobalContext
import com.alvoto.analytics.models.eventsmodel.Event

import java.lang.reflect.Type

internal object EventsManagement {

    var EVENTS_PREF = "EVENTS_PREF"
    var EVENTS_ID_PREF = "EVENTS_ID_PREF"
    var EVENTS_ID = "EVENTS_ID"

    /**
     * Assigned once in init on first access of the object; a context set on PJGlobalContext later
     * is not picked up.
     */
    val context: Context?
    var EVENTS_COLLECTION = "EVENTS_COLLECTION"

    var TEMP_EVENTS_PREF = "TEMP_EVENTS_PREF"
    var EVENT_DATA = "EVENT_DATA"

    fun changeEventsPreferenceId() {
        val sharedpreferences = context!!.getSharedPreferences(EVENTS_ID_PREF, Context.MODE_PRIVATE)
        val editor = sharedpreferences.edit()
        // The id is the wall-clock time in milliseconds at the moment of the change. apply writes
        // it asynchronously.
        editor.putLong(EVENTS_ID, System.currentTimeMillis())
        editor.apply()
    }

    fun clearEventsData() {
        val sharedpreferences = context!!.getSharedPreferences(EVENTS_PREF, Context.MODE_PRIVATE)
        val editor = sharedpreferences.edit()
        editor.clear()
        editor.commit()
    }

    fun getEventsPreferenceId(): Long? {
        val sharedpreferences = context!!.getSharedPreferences(EVENTS_ID_PREF, Context.MODE_PRIVATE)
        // Returns 0 if no id was ever stored.
        return sharedpreferences.getLong(EVENTS_ID, 0)
    }

    val savedEventsListFromPreference: MutableList<Event>
        get() {
            var eventsList: MutableList<Event>?
            val sharedpreferences = context?.getSharedPreferences(EVENTS_PREF, Context.MODE_PRIVATE)
            val eventListObj = sharedpreferences?.getString(EVENTS_COLLECTION, "")
            // A missing or empty entry, or JSON that Gson reads as null, gives a new empty list,
            // so callers always receive a mutable list.
            if (eventListObj != null && eventListObj.isNotEmpty()) {
                val gson =
                    GsonBuilder().create()
                // The TypeToken keeps the element type, so Gson builds Event objects instead of
                // generic maps.
                val type: Type = object : TypeToken<MutableList<Event>>() {}.type
                eventsList = gson.fromJson<MutableList<Event>>(eventListObj, type)
                if (eventsList != null)
                    return eventsList
                else
                    eventsList = ArrayList()
            } else {
                eventsList = ArrayList()
            }
            return eventsList
        }


    val tempEventObjectFromPreference: Event
        get() {
            val savedPref = context!!.getSharedPreferences(TEMP_EVENTS_PREF, Context.MODE_PRIVATE)
            val objString = savedPref.getString(EVENT_DATA, "")
            return if (objString != null && objString.isNotEmpty()) {
                val gson =
                    GsonBuilder().create()
                gson.fromJson(objString, Event::class.java)
            } else {
                // When nothing is saved, a default Event is returned rather than null.
                Event()
            }
        }

    fun passEventObjectToDataSet(eventModel: Event?) {

        val savedEvents = savedEventsListFromPreference
        // Both branches end with the stored list plus the new event written back. eventModel must
        // be non-null, or the !! throws.
        if (savedEvents != null && savedEvents.isNotEmpty()) {
            savedEvents.add(eventModel!!)
            saveEventsListInPreference(savedEvents)
        } else {
            val eventsList = ArrayList<Event>()
            eventsList.add(eventModel!!)
            saveEventsListInPreference(eventsList)
        }
    }

    fun saveEventsListInPreference(eventsList: List<Event>) {
        val gson = Gson()
        val tempEventModel = gson.toJson(eventsList)
        val sharedpreferences = context!!.getSharedPreferences(EVENTS_PREF, Context.MODE_PRIVATE)
        val editor = sharedpreferences.edit()
        editor.putString(EVENTS_COLLECTION, tempEventModel)
        // commit is synchronous, so a read right after this sees the new list.
        editor.commit()
        Log.d("TEMP_A", tempEventModel)
    }

    fun saveTEMPEventObjectInPref(eventObject: String) {
        val sharedpreferences = context!!.getSharedPreferences(TEMP_EVENTS_PREF, Context.MODE_PRIVATE)
        val editor = sharedpreferences.edit()
        editor.putString(EVENT_DATA, eventObject)
        // Uses apply, so unlike the event list this write finishes in the background.
        editor.apply()
    }

    fun updateTEMPEventObjectInPref(eventObject: String) {
        val sharedpreferences = context!!.getSharedPreferences(TEMP_EVENTS_PREF, Context.MODE_PRIVATE)
        val editor = sharedpreferences.edit()
        // Overwrites EVENT_DATA exactly as the save method does, so the earlier temp event is
        // replaced, not merged.
        editor.putString(EVENT_DATA, eventObject)
        editor.apply()
    }

    init {
        // Reads the global context once, at first use of this object.
        context = PJGlobalContext.context
    }
}
