/*
 * ObjectBox property converter that keeps a list of strings as JSON text. A null value stays null
 * in both directions; any other list is written with Gson and read back through a TypeToken.
 * Example: the list a, b is stored as ["a","b"].
 */
package com.tormeren.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a list of strings in one database column as its JSON array text.
 */
public class StringListConverter implements PropertyConverter<List<String>, String> {
    /**
     * One Gson instance serves every conversion.
     */
    private static final Gson GSON = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken gives Gson the element type, so the JSON is read back as a List<String>.
        return GSON.fromJson(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GSON.toJson(entityProperty);
    }
}
