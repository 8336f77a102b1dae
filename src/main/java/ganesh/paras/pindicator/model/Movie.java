/*
 * Gson parses a page of movies into this class: the outer "movie" array becomes nested Movie
 * entries with id, name, credits, duration, description and cover URL. Serializable, so an entry
 * can be handed to MovieInformationActivity in the "MovieObject" extra, as ApiTest does.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One movie, and also the API reply holding a page of them under "movie".
 */
public class Movie implements Serializable {

    /**
     * Filled only on the page wrapper; the entries inside it leave this null.
     */
    @SerializedName("movie")
    private List<Movie> movie;
    /**
     * The Java names carry a movie prefix, but the JSON keys are the plain ones in the
     * annotations. Renaming a field is therefore harmless, while changing an annotation breaks
     * parsing.
     */
    @SerializedName("id")
    private String movieId;
    @SerializedName("name")
    private String movieName;
    @SerializedName("director")
    private String movieDirector;
    @SerializedName("producer")
    private String movieProducer;
    @SerializedName("stars")
    private String movieStars;
    // "NA" when unknown
    @SerializedName("duration")
    private String movieDuration;
    @SerializedName("description")
    private String movieDescription;
    @SerializedName("coverUrl")
    private String coverURL;

    public List<Movie> getMovie() {
        return movie;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getMovieDirector() {
        return movieDirector;
    }

    public String getMovieProducer() {
        return movieProducer;
    }

    public String getMovieStars() {
        return movieStars;
    }

    public String getMovieDuration() {
        return movieDuration;
    }

    public String getMovieDescription() {
        return movieDescription;
    }

    public String getCoverURL() {
        return coverURL;
    }
}
