/*
 * An immutable holder for one country string, which Gson fills from the JSON key "country" through
 * the @SerializedName mapping; @Keep keeps the class for that reflective use.
 */
package dorneria.soft.evvafen.network.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class IpInfoModel {
    public static final int $stable = 0;

    @SerializedName("country")
    private final String country;

    public IpInfoModel(String country) {
        this.country = country;
    }

    public final String getCountry() {
        return country;
    }
}
