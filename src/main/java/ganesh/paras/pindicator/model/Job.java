/*
 * Gson parses a page of jobs into this class: the outer object's "job" array becomes nested Job
 * entries. Each entry carries title, company, location, experience, salary, skills, description,
 * publish date and apply link as raw strings. Serializable, so an entry can be passed in an Intent
 * extra or a Bundle.
 */
package ganesh.paras.pindicator.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One job opening, and also the API reply holding a page of them under "job".
 */
public class Job implements Serializable {

    /**
     * Set only on the page wrapper; the entries inside it leave this null.
     */
    @SerializedName("job")
    private List<Job> job;
    @SerializedName("jobName")
    private String jobName;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("jobLocation")
    private String jobLocation;
    /**
     * Experience and salary stay as the server's text, not numbers, so no parsing can fail here.
     */
    @SerializedName("totalExp")
    private String totalExp;
    @SerializedName("salary")
    private String salary;
    @SerializedName("keySkills")
    private String keySkills;
    @SerializedName("jobDescription")
    private String jobDescription;
    @SerializedName("pubDate")
    private String pubDate;
    // "NA" for a walk-in job
    @SerializedName("applyLink")
    private String applyLink;

    public List<Job> getJob() {
        return job;
    }

    public String getJobName() {
        return jobName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getJobLocation() {
        return jobLocation;
    }

    public String getTotalExp() {
        return totalExp;
    }

    public String getSalary() {
        return salary;
    }

    public String getKeySkills() {
        return keySkills;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getApplyLink() {
        return applyLink;
    }
}
