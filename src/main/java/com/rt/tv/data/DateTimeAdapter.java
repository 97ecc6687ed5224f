/*
 * Lets Gson read and write Joda DateTime values as compact strings such as yyyyMMdd'T'HHmmss,
 * always interpreted and printed in UTC. The same pattern is used in both directions, so a value
 * that is written can be read back. Only an empty string is treated as "no date".
 */
package com.rt.tv.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeAdapter
        implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        String dateString = json.getAsString();

        // An empty string gives null instead of reaching the parser, which would throw on it.
        if ("".equals(dateString)) {
            return null;
        }

        // The parser expects exactly four-digit year, month, day, a literal T, then hours, minutes
        // and seconds, with no separators. The result carries the UTC zone.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss").withZoneUTC();
        return format.parseDateTime(dateString);
    }

    @Override
    public JsonElement serialize(DateTime dateTime, Type typeOfSrc, JsonSerializationContext context) {
        // The formatter converts the value to UTC before printing, so a DateTime in another zone
        // is written as its UTC equivalent.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss").withZoneUTC();
        String dateString = format.print(dateTime);
        return new JsonPrimitive(dateString);
    }
}
