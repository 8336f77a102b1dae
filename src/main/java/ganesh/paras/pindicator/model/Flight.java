/*
 * Gson maps the flight reply onto this class twice over. The outer object's "flight" array becomes
 * a list of Flight entries, and each entry holds airline, flight number, place, time and status as
 * plain strings. Because the class is Serializable, an entry can be put in an Intent extra or a
 * Bundle.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One arriving or departing flight, and also the API reply holding the list under "flight".
 */
public class Flight implements Serializable {

    /**
     * Set only on the reply wrapper; an entry whose JSON has no "flight" key leaves it null.
     */
    @SerializedName("flight")
    private List<Flight> flight;
    @SerializedName("airline")
    private String airline;
    @SerializedName("flightNo")
    private String flightNo;
    // origin for an arrival, destination for a departure
    @SerializedName("place")
    private String place;
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;

    public List<Flight> getFlight() {
        return flight;
    }

    public String getAirline() {
        return airline;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getPlace() {
        return place;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
