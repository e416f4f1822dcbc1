/*
 * Holds one match's text values behind getters only. It has no setters and no constructor, so its
 * fields can be filled only by writing them directly, as DataSnapshot.getValue does by reflection
 * after calling the default constructor.
 */
package com.norrerex.indiavswestindies2019.Time_P;

/** One match under "match"; the fields are named as its keys. */
public class Upload {
    private String match_no;
    private String match_date;
    private String match_time;
    private String match_stadium;
    private String match_score;
    private String match_win;
    private String flag_1;
    private String flag_2;
    /**
     * Renaming any field, even this capital S, breaks that mapping, because keys are matched to
     * fields by exact name.
     */
    private String live_Score;
    private String team_name;

    public String getMatch_no() { return match_no; }
    public String getMatch_date() { return match_date; }
    public String getMatch_time() { return match_time; }
    public String getMatch_stadium() { return match_stadium; }
    public String getMatch_score() { return match_score; }
    public String getMatch_win() { return match_win; }
    public String getFlag_1() { return flag_1; }
    public String getFlag_2() { return flag_2; }
    public String getLive_Score() { return live_Score; }
    public String getTeam_name() { return team_name; }
}
