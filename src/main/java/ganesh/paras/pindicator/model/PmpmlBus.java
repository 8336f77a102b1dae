/*
 * Immutable bus route row built from four strings and only read through getters; nothing is
 * validated.
 */
package ganesh.paras.pindicator.model;

/**
 * One bus route row: its number, end stops and bus type.
 */
public class PmpmlBus {
    private String busno;
    private String source;
    private String destination;
    private String type;

    /**
     * The argument order is number, source, destination, type; swapping the two stops would
     * silently reverse the route shown.
     */
    public PmpmlBus(String busno, String source, String destination, String type) {
        this.busno = busno;
        this.source = source;
        this.destination = destination;
        this.type = type;
    }

    public String getBusno() {
        return busno;
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    public String getType() {
        return type;
    }
}
