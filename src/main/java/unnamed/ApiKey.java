/*
 * Identifies an API client by its api, options and tag, so it can serve as a map key. Equality
 * compares all three, and the hash is computed once at construction.
 */
package unnamed;

import java.util.Arrays;

public final class ApiKey<O extends GoogleApi.ApiOptions> {
    public final GoogleApi<O> api;
    public final int hash;
    public final O options;
    public final String tag;

    public ApiKey(GoogleApi<O> googleApi, O o, String str) {
        this.api = googleApi;
        this.options = o;
        this.tag = str;
        // All three fields are final, so the precomputed hash stays consistent with equals.
        // Arrays.hashCode hashes a null options or tag as 0.
        this.hash = Arrays.hashCode(new Object[]{googleApi, o, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return ObjectUtils.equal(this.api, apiKey.api) && ObjectUtils.equal(this.options, apiKey.options) && ObjectUtils.equal(this.tag, apiKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
