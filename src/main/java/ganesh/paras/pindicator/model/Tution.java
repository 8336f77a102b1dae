/*
 * Gson parses the tuition list reply into this class: the outer "tutions" array becomes nested
 * Tution entries with name, description, contact number, website and address, all plain strings.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One tuition class, and also the API reply holding the list under "tutions".
 * Text fields hold "NA" when unknown.
 */
public class Tution implements Serializable {

    /**
     * The JSON key is plural, unlike the other model wrappers. It must match the server reply
     * exactly, or the list parses as null.
     */
    @SerializedName("tutions")
    private List<Tution> tutions;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("contactNumber")
    private String contactNumber;
    @SerializedName("website")
    private String website;
    @SerializedName("address")
    private String address;

    public List<Tution> getTutions() {
        return tutions;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }
}
