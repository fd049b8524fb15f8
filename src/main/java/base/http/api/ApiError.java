package base.http.api;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Base of every request, response and bean class: no fields of its own, Serializable so its
 * subclasses travel in intents and bundles, and toString() gives the JSON that stores read back.
 */
public class ApiError implements Serializable {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
