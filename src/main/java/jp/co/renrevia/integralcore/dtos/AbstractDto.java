package jp.co.renrevia.integralcore.dtos;

import java.util.List;

import org.json.JSONObject;

/**
 * Base of the DTOs exchanged with the server. Its fields live here so that the reflection over a
 * DTO's own declared fields, which builds the requests, never sends them.
 */
public abstract class AbstractDto {
    /** The "errors" array of an error reply. */
    public List<JSONObject> errors = null;
    /** True once the SDK could not get a usable reply. */
    public boolean sdkConnectionError = false;

    public void setSdkConnectionError() {
        sdkConnectionError = true;
    }
}
