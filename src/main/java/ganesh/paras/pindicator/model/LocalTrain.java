/*
 * Immutable timetable row that the caller builds from four strings and afterwards only reads
 * through getters; none of the values are checked or parsed.
 */
package ganesh.paras.pindicator.model;

/**
 * One row of a local timetable: a station (or a train) with its time, and the delayed time shown
 * when the flag is "show".
 */
public class LocalTrain {
    private String trainName;
    /**
     * Times stay as text in whatever format the caller gave; no format is enforced.
     */
    private String traintime;
    private String delayedTime;
    private String flag;

    public LocalTrain(String trainName, String traintime, String delayedTime, String flag) {
        this.trainName = trainName;
        this.traintime = traintime;
        this.delayedTime = delayedTime;
        this.flag = flag;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTraintime() {
        return traintime;
    }

    public String getDelayedTime() {
        return delayedTime;
    }

    public String getFlag() {
        return flag;
    }
}
