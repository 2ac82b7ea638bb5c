/*
 * For model classes, reads each value into a JsonElement tree first. An empty array or string
 * becomes null; any other tree is decoded by Gson's next adapter.
 */
package com.ixmeza.fantasy.di

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads the server's empty values into the app's models: where a model object is expected, an
 * empty array ([]) or an empty string ("") reads as null. Any other value, and every type outside
 * com.ixmeza.fantasy.models, goes to Gson's own adapter.
 */
class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null makes Gson try the next factory. The check uses the raw type, so an
        // ArrayList of models is not covered and [] still reads as an empty list. Nested classes
        // such as WinningPrizeResponseModel$WinningPrizeModel are covered.
        if (!type.rawType.name.startsWith("com.ixmeza.fantasy.models.")) return null
        // getDelegateAdapter skips this factory, which would otherwise hand back itself and
        // recurse.
        val delegate = gson.getDelegateAdapter(this, type)
        val elements = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                val element = elements.read(reader)
                val empty = (element.isJsonArray && element.asJsonArray.isEmpty) ||
                    (element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.isEmpty())
                // A JSON null is not counted as empty here; it goes to the delegate as a JsonNull
                // tree.
                return if (empty) null else delegate.fromJsonTree(element)
            }
        }
    }
}
